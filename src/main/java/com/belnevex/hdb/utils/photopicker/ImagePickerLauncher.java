/*
 * Collects picker options as extras on one Intent through chained setters; start() then points
 * that Intent at PhotoPickerActivity and launches it for a result under the caller's request code.
 */
package com.belnevex.hdb.utils.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开相册选择（PhotoPickerActivity），选中的图片在结果的 "SELECTED_PHOTOS" 里
 */
public class ImagePickerLauncher {

	/**
	 * Every setter writes into this one Intent, so calling a setter twice overwrites that extra,
	 * and start() sends it as it stands.
	 */
	private final Intent intent = new Intent();

	public static ImagePickerLauncher builder() {
		return new ImagePickerLauncher();
	}

	public ImagePickerLauncher setShowCamera(boolean showCamera) {
		intent.putExtra("SHOW_CAMERA", showCamera);
		return this;
	}

	/** 最多选几张 */
	public ImagePickerLauncher setPhotoCount(int count) {
		intent.putExtra("MAX_COUNT", count);
		return this;
	}

	public ImagePickerLauncher setMultiSelect(boolean multiSelect) {
		intent.putExtra("ISMULTISELECT", multiSelect);
		return this;
	}

	public ImagePickerLauncher setShowGif(boolean showGif) {
		intent.putExtra("SHOW_GIF", showGif);
		return this;
	}

	public void start(Activity activity, int requestCode) {
		// The target class is set only here, so the setters may be called in any order before
		// start().
		intent.setClass(activity, PhotoPickerActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}
}
