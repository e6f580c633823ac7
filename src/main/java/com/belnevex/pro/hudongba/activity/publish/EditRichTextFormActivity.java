package com.belnevex.pro.hudongba.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 编辑活动详情（extras party_content：已有的 HTML，rich_from：来源），完成时把 HTML 作为
 * party_content 返回
 */
public class EditRichTextFormActivity extends BaseFragmentActivity {

	private EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_rich_text);
		initTitleBar("", "活动详情", "完成");
		contentEdit = findViewById(R.id.et_rich_content);
		String content = getIntent().getStringExtra("party_content");
		if (content != null) {
			contentEdit.setText(Html.fromHtml(content));
		}
	}

	@Override
	protected void rightClick() {
		String html = contentEdit.getText().toString().trim().isEmpty() ? "" : Html.toHtml(contentEdit.getText());
		setResult(RESULT_OK, new Intent().putExtra("party_content", html));
		finishAnimRightOut();
	}
}
