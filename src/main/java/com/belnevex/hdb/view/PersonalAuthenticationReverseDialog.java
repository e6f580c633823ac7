/*
 * The same tip dialog, with the text for the back of the ID card.
 */
package com.belnevex.hdb.view;

import android.app.Activity;

/**
 * 上传认证照片前的说明：身份证反面
 */
public class PersonalAuthenticationReverseDialog extends PersonalAuthenticationFrontDialog {

	public PersonalAuthenticationReverseDialog(Activity activity) {
		super(activity, "上传身份证反面", "请拍摄或选择身份证国徽面的照片，四角完整、文字清晰。");
	}
}
