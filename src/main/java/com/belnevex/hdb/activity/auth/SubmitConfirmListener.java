/*
 * Confirm button of the submit dialog: it shows the upload loading and starts uploading the
 * photos, and the form data follows the uploads.
 */
package com.belnevex.hdb.activity.auth;

import android.view.View;

/**
 * 确认提交认证：先上传照片，再提交资料
 */
class SubmitConfirmListener implements View.OnClickListener {

	final ApplyAuthenticationActivity activity;

	SubmitConfirmListener(ApplyAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showUploadLoading(false, "正在提交");
		activity.uploadImages();
	}
}
