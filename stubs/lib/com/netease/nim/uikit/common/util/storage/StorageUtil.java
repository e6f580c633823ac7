/*
 * Stand-in for NetEase NIM UIKit's StorageUtil (not served): files of a type under nim/<type>/ on
 * the external storage.
 */
package com.netease.nim.uikit.common.util.storage;

import android.os.Environment;

import java.io.File;

public class StorageUtil {

	/** The path to write fileName to; its folder is created. */
	public static String getWritePath(String fileName, StorageType type) {
		File folder = new File(Environment.getExternalStorageDirectory(), "nim/" + type.folder);
		folder.mkdirs();
		return new File(folder, fileName).getAbsolutePath();
	}
}
