/*
 * Drives the photo upload loop. Each finished upload stores its server path and calls uploadNext.
 * Either error closes the upload loading, shows a message and stops the loop.
 */
package com.belnevex.hdb.activity.auth;

import app.api.service.listener.UploadImageListener;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;

/**
 * 一张认证照片上传完：记下服务器的路径，接着传下一张；出错时停下
 */
class UploadCallback implements UploadImageListener {

	final ApplyAuthenticationActivity activity;

	UploadCallback(ApplyAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBeginConnect() {
	}

	@Override
	public void onComplete(String path) {
		// index still points at the file just sent, so that local entry maps to the returned path.
		// For example, index 0 stores file 0, becomes 1, and uploadNext then handles file 1.
		activity.newMap.put(activity.uploadFileList.get(activity.index), path);
		activity.index++;
		activity.uploadNext();
	}

	@Override
	public void onDataError(ResultErrorEntity errorEntity) {
		activity.dismissUploadLoading();
		activity.showErrorDialog(errorEntity);
	}

	@Override
	public void onNetError(String msg) {
		activity.dismissUploadLoading();
		activity.showToast(R.string.send_error_later, 0);
	}
}
