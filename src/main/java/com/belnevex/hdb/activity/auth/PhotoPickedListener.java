package com.belnevex.hdb.activity.auth;

/**
 * 拍照或从相册选好了证照照片（已压缩）
 */
class PhotoPickedListener extends PhotoPickCallback {

	PhotoPickedListener(ApplyAuthenticationFirstTipActivity activity, int requestCode) {
		super(activity, requestCode);
	}

	@Override
	void onPhotoPicked(String path) {
		((ApplyAuthenticationFirstTipActivity) activity).onPhotoPicked(viewId, path);
	}
}
