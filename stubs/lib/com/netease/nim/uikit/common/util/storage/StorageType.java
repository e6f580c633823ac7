/*
 * Stand-in for NetEase NIM UIKit's storage types (not served): the one the app uses.
 */
package com.netease.nim.uikit.common.util.storage;

public enum StorageType {
	/** 临时文件 */
	TYPE_TEMP("temp");

	final String folder;

	StorageType(String folder) {
		this.folder = folder;
	}
}
