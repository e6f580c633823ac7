/*
 * Creates files together with their folders and copies a URL's bytes into them. Both downloadFile
 * and downloadImage go through save, which first creates the target file and then streams the
 * response into it; downloadFile runs on the caller's thread and writes under the cache directory,
 * while downloadImage does the work in an AsyncTask and reports on the main thread.
 */
package com.belnevex.hdb.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.belnevex.hdb.app.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 文件下载与创建
 */
public class FileDownloadUtils {

	/**
	 * 建好文件（及其目录），已有时不动
	 */
	public static void createFile(File file) throws IOException {
		File dir = file.getParentFile();
		// A missing folder that mkdirs cannot create stops here with an IOException; an existing
		// file is left alone, and save later overwrites its bytes through FileOutputStream.
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		file.createNewFile();
	}

	/**
	 * 下载到应用的缓存目录，在后台线程调用
	 *
	 * @return 本地文件路径
	 */
	public static String downloadFile(String url, String saveName) throws IOException {
		// saveName may contain subfolders; createFile makes them under cache/download.
		File file = new File(MainApplication.appContext.getCacheDir(), "download/" + saveName);
		save(url, file);
		return file.getAbsolutePath();
	}

	private static void save(String url, File file) throws IOException {
		createFile(file);
		// try-with-resources closes both streams even when reading fails, but a failure part way
		// leaves a partly written file.
		try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		}
	}

	/**
	 * 把网络图片存到存储卡的 path（如 "/二维码/xx.jpg"），通知相册并提示结果
	 */
	public static void downloadImage(final Context context, final String url, final String path) {
		new AsyncTask<Void, Void, File>() {
			@Override
			protected File doInBackground(Void... params) {
				File file = new File(Environment.getExternalStorageDirectory(), path);
				try {
					save(url, file);
					return file;
				} catch (IOException e) {
					// The partial or empty file is removed, and null tells onPostExecute to show
					// the failure toast.
					file.delete();
					return null;
				}
			}

			@Override
			protected void onPostExecute(File file) {
				if (file == null) {
					CommonUtils.showToast(context, "保存失败", 0);
					return;
				}
				// The media scanner broadcast makes the new image appear in the gallery.
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
				CommonUtils.showToast(context, "已保存到" + file.getParent(), 0);
			}
		}.execute();
	}
}
