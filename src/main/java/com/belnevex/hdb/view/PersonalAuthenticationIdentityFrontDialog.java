/*
 * The same tip dialog, with the text for a photo of the user holding the ID card.
 */
package com.belnevex.hdb.view;

import android.app.Activity;

/**
 * 上传认证照片前的说明：手持身份证
 */
public class PersonalAuthenticationIdentityFrontDialog extends PersonalAuthenticationFrontDialog {

	public PersonalAuthenticationIdentityFrontDialog(Activity activity) {
		super(activity, "上传手持身份证照片", "请本人手持身份证拍摄，面部和证件信息清晰可见。");
	}
}
