package com.belnevex.hdb.utils;

import java.io.File;
import java.io.IOException;

/**
 * 文件下载与保存
 */
public class FileDownloadUtils {

	/**
	 * 建好文件（及其目录），已有时不动
	 */
	public static void createFile(File file) throws IOException {
		File dir = file.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		file.createNewFile();
	}
}
