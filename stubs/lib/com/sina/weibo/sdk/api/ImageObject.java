/*
 * Stand-in for the Sina Weibo Android SDK: com.sina.weibo.sdk.api.ImageObject, the picture of a
 * post.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

	private Bitmap bitmap;

	public void setImageObject(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
