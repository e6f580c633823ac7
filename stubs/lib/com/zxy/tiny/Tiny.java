/*
 * Stand-in for Tiny (com.zxy.tiny), the image compressor: the calls the app makes, doing the work
 * with android.graphics.Bitmap. Each source is decoded (scaled down to at most 1280 pixels on its
 * longer side unless isKeepSampling) and written as a JPEG of quality 80 into the directory
 * outfile, or over the source when overrideSource. The result comes back to the callback before
 * compress returns.
 */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {

	private static final Tiny INSTANCE = new Tiny();

	public static Tiny getInstance() {
		return INSTANCE;
	}

	/** Where and how the compressed files are written. */
	public static class FileCompressOptions {
		public Bitmap.Config config = Bitmap.Config.ARGB_8888;
		public boolean overrideSource = false;
		public boolean isKeepSampling = false;
		/** The directory of the compressed files. */
		public String outfile;
	}

	public interface FileCallback {
		void callback(boolean isSuccess, String outfile, Throwable t);
	}

	public interface FileBatchCallback {
		/** outfile holds one path a source, null where that source failed. */
		void callback(boolean isSuccess, String[] outfile, Throwable t);
	}

	public Job source(File file) {
		return new Job(new String[]{file.getPath()});
	}

	public Job source(String[] paths) {
		return new Job(paths);
	}

	/** One compression: its sources and options. */
	public static class Job {

		private final String[] sources;
		private FileCompressOptions options = new FileCompressOptions();

		Job(String[] sources) {
			this.sources = sources;
		}

		public Job asFile() {
			return this;
		}

		public Job batchAsFile() {
			return this;
		}

		public Job withOptions(FileCompressOptions options) {
			this.options = options;
			return this;
		}

		public void compress(FileCallback callback) {
			try {
				// Compression runs on the calling thread in this stub; Tiny itself compresses off
				// the main thread and calls back on the main thread.
				callback.callback(true, compress(sources[0]), null);
			} catch (IOException e) {
				callback.callback(false, null, e);
			}
		}

		public void batchCompress(FileBatchCallback callback) {
			String[] outfiles = new String[sources.length];
			IOException failure = null;
			for (int i = 0; i < sources.length; i++) {
				try {
					outfiles[i] = compress(sources[i]);
				} catch (IOException e) {
					failure = e;
				}
			}
			callback.callback(failure == null, outfiles, failure);
		}

		private String compress(String source) throws IOException {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(source, bounds);
			if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
				throw new IOException("not an image: " + source);
			}
			BitmapFactory.Options decode = new BitmapFactory.Options();
			decode.inPreferredConfig = options.config;
			decode.inSampleSize = 1;
			while (!options.isKeepSampling
					&& Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= 1280) {
				decode.inSampleSize *= 2;
			}
			Bitmap bitmap = BitmapFactory.decodeFile(source, decode);
			if (bitmap == null) {
				throw new IOException("cannot decode " + source);
			}
			File out;
			if (options.overrideSource) {
				out = new File(source);
			} else {
				File dir = new File(options.outfile);
				if (!dir.isDirectory() && !dir.mkdirs()) {
					throw new IOException("cannot create " + dir);
				}
				out = new File(dir, System.nanoTime() + ".jpg");
			}
			try (OutputStream stream = new FileOutputStream(out)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			} finally {
				bitmap.recycle();
			}
			return out.getPath();
		}
	}
}
