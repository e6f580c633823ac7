/*
 * Stand-in for LZY ImagePicker's image loader hook (not served): the app hands in its own loader,
 * which the grid uses for its cells.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

	void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
