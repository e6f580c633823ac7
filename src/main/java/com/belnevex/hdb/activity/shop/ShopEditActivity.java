/*
 * Edits the organizer's name and description: the current values are fetched on open and filled
 * into two fields, and 保存 submits both trimmed values through ShopNameRequest. On success it shows
 * a toast, sets RESULT_OK for the caller and closes; a load error shows an error dialog.
 */
package com.belnevex.hdb.activity.shop;

import android.os.Bundle;
import android.widget.EditText;

import app.api.service.OrganizerInfoApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.OrganizerEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.auth.request.ShopNameRequest;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.base.LoadingCallback;

/**
 * 主办方资料：主办方名称与简介，由 ShopNameRequest 保存；保存后结果为 RESULT_OK
 */
public class ShopEditActivity extends BaseFragmentActivity {

	private EditText nameEdit, descEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_edit);
		initTitleBar("", "主办方资料", "保存");
		nameEdit = findViewById(R.id.et_shop_name);
		descEdit = findViewById(R.id.et_shop_desc);
		// Runs asynchronously; its result overwrites whatever is in the fields when it arrives.
		new OrganizerInfoApi().requestOrganizerInfo(new ApiCallback<OrganizerEntity>() {
			@Override
			public void onComplete(OrganizerEntity organizer) {
				showOrganizer(organizer);
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				showErrorDialog(errorEntity);
			}
		});
	}

	protected void showOrganizer(OrganizerEntity organizer) {
		nameEdit.setText(organizer.shopName);
		descEdit.setText(organizer.shopDesc);
	}

	@Override
	protected void rightClick() {
		// Both values are trimmed before sending; empty fields go out as empty strings, with no
		// check here.
		new ShopNameRequest().submitShopName(nameEdit.getText().toString().trim(), descEdit.getText().toString().trim(),
				new LoadingCallback<String>(this) {
					@Override
					protected void onSuccess(String enableSuccess) {
						showToast("资料已保存", 0);
						setResult(RESULT_OK);
						finishAnim();
					}
				});
	}
}
