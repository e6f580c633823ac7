/*
 * Downloads a signup file in the background, then hands it to an app that can open it. When the
 * download finishes, the file field is set, the open button is shown and the file is opened
 * automatically. The open button calls the same openFile, which relies on that field being set.
 */
package com.belnevex.hdb.activity.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.FileDownloadUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

/**
 * 文件预览：下载报名者上传的文件，交给能打开这类文件的应用；没有这样的应用时提示
 */
public class FilePreviewActivity extends BaseFragmentActivity {

	private TextView stateText;
	private File file;

	public static void start(Context context, String fileName, String fileUrl) {
		context.startActivity(new Intent(context, FilePreviewActivity.class).putExtra("fileName", fileName)
				.putExtra("fileUrl", fileUrl));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_preview);
		initTitleBar("", "文件预览", "");
		((TextView) findViewById(R.id.tv_file_name)).setText(getIntent().getStringExtra("fileName"));
		stateText = findViewById(R.id.tv_file_state);
		findViewById(R.id.tv_file_open).setOnClickListener(v -> openFile());
		// The download starts as soon as the screen is created.
		fetch(getIntent().getStringExtra("fileUrl"), getIntent().getStringExtra("fileName"));
	}

	@SuppressLint("StaticFieldLeak")
	private void fetch(String url, String fileName) {
		stateText.setText("正在下载…");
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					// The helper returns the local path; an IOException is turned into null, which
					// onPostExecute shows as failure.
					return FileDownloadUtils.downloadFile(url, fileName);
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(String path) {
				if (path == null) {
					stateText.setText("下载失败");
					return;
				}
				file = new File(path);
				stateText.setText("已下载");
				// The open button stays hidden until file is set, because openFile dereferences
				// it.
				findViewById(R.id.tv_file_open).setVisibility(View.VISIBLE);
				openFile();
			}
		}.execute();
	}

	/**
	 * 用能打开这类文件的应用打开
	 */
	private void openFile() {
		String type = URLConnection.guessContentTypeFromName(file.getName());
		// The file is shared through a content URI with a read grant, so the viewer app can read
		// it.
		Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(CommonUtils.getUriForFile(this, file), type == null ? "*/*" : type)
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// resolveActivity checks for a handler first, so startActivity is never called without
		// one.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		} else {
			DialogUtils.showHint(this, "没有可以打开该文件的应用", "我知道了");
		}
	}
}
