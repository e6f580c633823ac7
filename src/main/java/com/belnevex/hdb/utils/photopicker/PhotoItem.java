/*
 * Holds one photo's file path; PhotoGridAdapter creates one for each tap it reports to
 * PhotoItemCallback.
 */
package com.belnevex.hdb.utils.photopicker;

/**
 * 相册中的一张图片
 */
public class PhotoItem {

	private final String path;

	public PhotoItem(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
