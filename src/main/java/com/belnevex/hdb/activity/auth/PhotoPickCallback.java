/*
 * Receives a compressed photo from the picker. onStart shows the loading dialog, and a failure
 * dismisses it and shows a toast. A success goes to onPhotoPicked, which subclasses override to
 * send the path and the button check to their own page.
 */
package com.belnevex.hdb.activity.auth;

import com.belnevex.hdb.base.BaseAppCompatActivity;
import com.belnevex.hdb.utils.photopicker.PhotoPickerHelper;

import java.util.ArrayList;

/**
 * 拍照或从相册选好了一张认证照片（已压缩）：放到点过的位置上，再看提交按钮能否点击
 */
class PhotoPickCallback implements PhotoPickerHelper.PhotoPickerCallback {

	final BaseAppCompatActivity activity;
	final int viewId;

	/**
	 * The cast calls the other constructor; without it, this(...) would select this same
	 * constructor again.
	 */
	PhotoPickCallback(ApplyAuthenticationActivity activity, int viewId) {
		this((BaseAppCompatActivity) activity, viewId);
	}

	PhotoPickCallback(BaseAppCompatActivity activity, int viewId) {
		this.activity = activity;
		this.viewId = viewId;
	}

	@Override
	public void onStart() {
		activity.showLoadingDialog(false);
	}

	@Override
	public void onSingleResult(String filePath, String errorMessage) {
		// A null path means the pick failed. On success the loading dialog is not dismissed here.
		if (filePath == null) {
			activity.dismissLoadingDialog();
			activity.showToast(errorMessage, 0);
		} else {
			onPhotoPicked(filePath);
		}
	}

	@Override
	public void onMultiResult(ArrayList<String> filePathArray, String errorMessage) {
		// Only the first path is used, and a null or empty list is treated like a failed single
		// pick.
		onSingleResult(filePathArray == null || filePathArray.isEmpty() ? null : filePathArray.get(0), errorMessage);
	}

	void onPhotoPicked(String path) {
		((ApplyAuthenticationActivity) activity).onPhotoPicked(viewId, path);
		((ApplyAuthenticationActivity) activity).updateSubmitState();
	}
}
