/*
 * The same tip dialog, with the text asking for the certification letter to be downloaded, stamped
 * and photographed.
 */
package com.belnevex.hdb.view;

import android.app.Activity;

import app.api.service.result.entity.ShareEntity;

/**
 * 上传认证照片前的说明：认证公函（公函模板由页面的下载链接分享，shareEntity 为其内容）
 */
public class PersonalAuthenticationLetterDialog extends PersonalAuthenticationFrontDialog {

	public PersonalAuthenticationLetterDialog(Activity activity, ShareEntity shareEntity) {
		super(activity, "上传认证公函", "请下载《认证公函》，填写并加盖公章后拍照上传。");
	}
}
