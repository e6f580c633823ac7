/*
 * Feedback form that keeps unsent text per user in the feedback table of TemplateDbHelper. The
 * draft is read into the box in onCreate and rewritten on every onPause. Submitting goes through
 * MineApi.sendFeedback.
 */
package com.belnevex.hdb.activity.mine;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.EditText;

import app.api.service.MineApi;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.base.LoadingCallback;
import com.belnevex.hdb.templatecache.TemplateDbHelper;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;

/**
 * 意见反馈：写好的反馈提交到服务器；没提交的留作这个用户的草稿（TemplateDbHelper 的 feedback 表），再打开时回到输入框
 */
public class FeedBackActivity extends BaseFragmentActivity {

	private EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initTitleBar("", "意见反馈", "提交");
		contentEdit = findViewById(R.id.et_feedback);
		contentEdit.setText(loadDraft());
	}

	@Override
	protected void rightClick() {
		// Text is trimmed, and blank input is refused before any request is made.
		String content = contentEdit.getText().toString().trim();
		if (content.isEmpty()) {
			showToast("请输入反馈内容", 0);
			return;
		}
		new MineApi().sendFeedback(content, new LoadingCallback<String>(this) {
			@Override
			protected void onSuccess(String result) {
				// Clearing the box before finishAnim means the onPause that follows saves an empty
				// draft, which deletes this user's row.
				contentEdit.setText("");
				showToast("感谢你的反馈", 0);
				finishAnim();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs on every pause, so the draft survives leaving the screen or the app.
		saveDraft(contentEdit.getText().toString().trim());
	}

	private String loadDraft() {
		try (SQLiteDatabase db = new TemplateDbHelper(this).getReadableDatabase();
				Cursor cursor = db.query("feedback", new String[]{"content"}, "uid = ?", new String[]{uid()}, null, null, null)) {
			// Returns the first row's content, or "" when this user has no draft.
			return cursor.moveToFirst() ? cursor.getString(0) : "";
		}
	}

	/**
	 * 每个用户一份草稿，空的不留
	 */
	private void saveDraft(String content) {
		try (SQLiteDatabase db = new TemplateDbHelper(this).getWritableDatabase()) {
			// Deleting before inserting keeps at most one row per uid.
			db.delete("feedback", "uid = ?", new String[]{uid()});
			if (!content.isEmpty()) {
				ContentValues values = new ContentValues();
				values.put("uid", uid());
				values.put("content", content);
				db.insert("feedback", null, values);
			}
		}
	}

	private static String uid() {
		return CommonUtils.nullToEmpty(AppConfig.getUserId());
	}
}
