/*
 * Picks the title and message from applyType before calling the parent dialog, then exposes the
 * parent's confirmButton as uploadButton.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.widget.TextView;

/**
 * 上传证照前的说明：企业（"2"）为营业执照，组织为登记证书。上传按钮（uploadButton）的点击由页面设置
 */
public class CompanyAuthenticationDialog extends PersonalAuthenticationFrontDialog {

	public TextView uploadButton;

	public CompanyAuthenticationDialog(Activity activity, String applyType) {
		// Only exactly "2" selects the business-licence text; null or any other value gives the
		// organization-certificate text.
		super(activity, "2".equals(applyType) ? "上传工商营业执照" : "上传组织登记证书",
				"2".equals(applyType) ? "请上传清晰完整的工商营业执照照片。" : "请上传清晰完整的组织登记证书照片。");
		uploadButton = confirmButton;
	}
}
