/*
 * Stand-in for LZY ImagePicker's crop view (not served): only its crop shapes are named by the app.
 */
package com.lzy.imagepicker.view;

public class CropImageView {

	/**
	 * Only RECTANGLE is defined in this stub; ImagePicker's Style also has CIRCLE.
	 */
	public enum Style {
		RECTANGLE
	}
}
