/*
 * For the first-step page: the request code is stored as viewId, and a picked photo is handed to
 * that page before the next button is rechecked.
 */
package com.belnevex.hdb.activity.auth;

/**
 * 拍照或从相册选好了证照照片（已压缩），再看下一步能否点击
 */
class PhotoPickedListener extends PhotoPickCallback {

	PhotoPickedListener(ApplyAuthenticationFirstTipActivity activity, int requestCode) {
		super(activity, requestCode);
	}

	@Override
	void onPhotoPicked(String path) {
		((ApplyAuthenticationFirstTipActivity) activity).onPhotoPicked(viewId, path);
		((ApplyAuthenticationFirstTipActivity) activity).updateNextButtonState();
	}
}
