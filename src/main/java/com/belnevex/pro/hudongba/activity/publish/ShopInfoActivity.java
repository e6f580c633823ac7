/*
 * Edits the shop name and mobile on the CreationPartyEntity passed in. When done, it returns that
 * entity under the same extra key. Nothing is validated or sent to the server here.
 */
package com.belnevex.pro.hudongba.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.pro.hudongba.entity.CreationPartyEntity;

/**
 * 商家信息（extra CreationPartyEntity），完成时带回改好的 CreationPartyEntity
 */
public class ShopInfoActivity extends BaseFragmentActivity {

	private CreationPartyEntity entity;
	private EditText nameEdit;
	private EditText mobileEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_info);
		initTitleBar("", "商家信息", "完成");
		entity = getIntent().getParcelableExtra("CreationPartyEntity");
		nameEdit = findViewById(R.id.et_shop_name);
		mobileEdit = findViewById(R.id.et_shop_mobile);
		nameEdit.setText(entity.shopName);
		mobileEdit.setText(entity.shopMobile);
	}

	@Override
	protected void rightClick() {
		// Values are trimmed, so a field left blank is stored as an empty string.
		entity.shopName = nameEdit.getText().toString().trim();
		entity.shopMobile = mobileEdit.getText().toString().trim();
		// The result uses the same key as the incoming extra, so the caller reads it the same way
		// it sent it.
		setResult(RESULT_OK, new Intent().putExtra("CreationPartyEntity", entity));
		finishAnimRightOut();
	}
}
