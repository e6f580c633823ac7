/*
 * Stand-in for LZY ImagePicker's picked image (not served). The app's copy also keeps url, the
 * path the server gave after the upload.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

	/** The local file, or a full address for an image already on the server. */
	public String path;
	/** The server's path of the uploaded image. */
	public String url;
}
