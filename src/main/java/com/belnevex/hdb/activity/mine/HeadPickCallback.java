/*
 * Carries a head-picture change from the photo picker, through upload, to saving. onStart shows
 * the loading dialog. onSingleResult, or onMultiResult through its first path, either reports the
 * picker error or remembers the local file and starts the upload with this object as listener.
 * onSuccess then hands the uploaded path plus that local file to PersonalProfileActivity.saveHead.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.ImageUploadRequest;
import app.api.service.listener.UploadImageListener;

import com.belnevex.hdb.base.LoadingCallback;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.photopicker.PhotoPickerHelper;

import java.util.ArrayList;

/**
 * 个人资料里选好了一张头像（已压缩）：上传，再交给页面保存为头像
 */
class HeadPickCallback extends LoadingCallback<String> implements PhotoPickerHelper.PhotoPickerCallback, UploadImageListener {

	final PersonalProfileActivity activity;
	/**
	 * The local file, set before the upload starts so onSuccess can pass it on.
	 */
	private String filePath;

	HeadPickCallback(PersonalProfileActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoadingDialog(false);
	}

	@Override
	public void onSingleResult(String filePath, String errorMessage) {
		// A null path means the picker failed, so the dialog opened in onStart is closed here.
		if (filePath == null) {
			activity.dismissLoadingDialog();
			activity.showToast(errorMessage, 0);
		} else {
			this.filePath = filePath;
			new ImageUploadRequest("?uploadType=head").upload(AppConfig.getUploadUrl(), "head", "head", filePath, this);
		}
	}

	@Override
	public void onMultiResult(ArrayList<String> filePathArray, String errorMessage) {
		// A null or empty list takes the error path; otherwise only the first photo is used.
		onSingleResult(filePathArray == null || filePathArray.isEmpty() ? null : filePathArray.get(0), errorMessage);
	}

	/**
	 * 加载框从 onStart 起已显示
	 */
	@Override
	public void onBeginConnect() {
	}

	@Override
	protected void onSuccess(String path) {
		activity.saveHead(path, filePath);
	}
}
