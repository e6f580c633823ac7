package com.belnevex.hdb.activity.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 文件预览
 */
public class FilePreviewActivity extends BaseFragmentActivity {

	public static void start(Context context, String fileName, String fileUrl) {
		context.startActivity(new Intent(context, FilePreviewActivity.class).putExtra("fileName", fileName)
				.putExtra("fileUrl", fileUrl));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "文件预览", "");
	}
}
