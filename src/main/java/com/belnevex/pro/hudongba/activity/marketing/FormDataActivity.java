/*
 * Reuses the sign-up data screen with its own title and empty text, and requests the "form" kind.
 */
package com.belnevex.pro.hudongba.activity.marketing;

/**
 * 活动收集到的表单数据（extras promotionId36，from "h5" 或 "form"）：提交的人，点一位看他填写的内容
 */
public class FormDataActivity extends SignUpDataActivity {

	public FormDataActivity() {
		super("表单数据", "还没有人提交", "form");
	}
}
