/*
 * On create, loads the share title, share description and jump link for the promotionId36 from the
 * server into three fields. When the title bar's right button is tapped, it saves all three back.
 * The intent extras decide only which sections are visible: fields in hidden sections are still
 * filled from the response and still sent on save.
 */
package com.belnevex.pro.hudongba.activity.marketing;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.api.service.callback.ApiCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.pro.hudongba.request.PromotionSettingsRequest;

/**
 * 分享与更多设置（extras shareSetting、promotionId36，jump_marketing 或 shape）：shareSetting "1" 时设置
 * 分享的标题与描述，带 jump_marketing（活动的类别）时设置参与后跳转的链接；保存在服务器
 */
public class MoreSettingsActivity extends BaseFragmentActivity {

	private EditText shareTitleEt;
	private EditText shareDescEt;
	private EditText jumpUrlEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_settings);
		initTitleBar("", "更多设置", "保存");
		shareTitleEt = findViewById(R.id.share_title_et);
		shareDescEt = findViewById(R.id.share_desc_et);
		jumpUrlEt = findViewById(R.id.jump_url_et);
		// Comparing against the constant means a missing extra leaves the section as the layout
		// set it.
		if ("1".equals(getIntent().getStringExtra("shareSetting"))) {
			findViewById(R.id.share_layout).setVisibility(View.VISIBLE);
		}
		// Any non-null value shows the jump section, and its content is not read here.
		if (getIntent().getStringExtra("jump_marketing") != null) {
			findViewById(R.id.jump_layout).setVisibility(View.VISIBLE);
		}
		new PromotionSettingsRequest().load(getIntent().getStringExtra("promotionId36"), new ApiCallback<String>() {
			@Override
			public void onComplete(String json) {
				// fastjson's getString returns null for a missing key, and setText(null) shows an
				// empty field.
				JSONObject settings = JSON.parseObject(json);
				shareTitleEt.setText(settings.getString("shareTitle"));
				shareDescEt.setText(settings.getString("shareDesc"));
				jumpUrlEt.setText(settings.getString("jumpUrl"));
			}
		});
	}

	@Override
	protected void rightClick() {
		// All three values are sent trimmed, whichever sections are visible.
		new PromotionSettingsRequest().save(getIntent().getStringExtra("promotionId36"), shareTitleEt.getText().toString().trim(),
				shareDescEt.getText().toString().trim(), jumpUrlEt.getText().toString().trim(), new ApiCallback<String>() {
					@Override
					public void onComplete(String json) {
						ToastUtils.show(MoreSettingsActivity.this, "保存成功");
						// The screen closes only in onComplete, after the save reply has arrived.
						finishAnimRightOut();
					}
				});
	}
}
