/*
 * CustomLoadingDialog whose showLoading simply shows it, for long operations such as uploads.
 */
package com.belnevex.hdb.view;

import android.content.Context;

/**
 * 上传、进入直播间等较长操作的加载弹窗
 */
public class UploadImageLoadingDialog extends CustomLoadingDialog {

	public UploadImageLoadingDialog(Context context) {
		super(context);
	}

	public void showLoading() {
		show();
	}
}
