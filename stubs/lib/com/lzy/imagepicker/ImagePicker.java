/*
 * Stand-in for LZY ImagePicker (com.lzy.imagepicker, not served): the picker's settings, the calls
 * the app makes. ImageGridActivity lists the device's image files and, with crop on and multi mode
 * off, crops the picked one to outPutX x outPutY.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

	/** The preview's result code when it goes back with the images it kept. */
	public static final int RESULT_CODE_BACK = 1005;

	private static final ImagePicker INSTANCE = new ImagePicker();

	public ImageLoader imageLoader;
	public boolean multiMode = true;
	public boolean crop = true;
	public int selectLimit = 9;
	public int outPutX = 800;
	public int outPutY = 800;

	public static ImagePicker getInstance() {
		return INSTANCE;
	}

	public void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	/** There is no camera here, so the grid has no camera cell either way. */
	public void setShowCamera(boolean showCamera) {
	}

	public void setCrop(boolean crop) {
		this.crop = crop;
	}

	/** A crop is always saved as the rectangle of the output size. */
	public void setSaveRectangle(boolean saveRectangle) {
	}

	public void setSelectLimit(int selectLimit) {
		this.selectLimit = selectLimit;
	}

	public void setMultiMode(boolean multiMode) {
		this.multiMode = multiMode;
	}

	/** The crop box is the output's shape; only the rectangle is drawn by the app. */
	public void setStyle(CropImageView.Style style) {
	}

	/** The crop box follows the output's aspect, so its size on screen is not kept. */
	public void setFocusWidth(int focusWidth) {
	}

	public void setFocusHeight(int focusHeight) {
	}

	public void setOutPutX(int outPutX) {
		this.outPutX = outPutX;
	}

	public void setOutPutY(int outPutY) {
		this.outPutY = outPutY;
	}
}
