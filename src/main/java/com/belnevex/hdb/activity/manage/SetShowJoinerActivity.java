/*
 * start launches the screen with request code 12345 and the party's current isHideJoin, and
 * onCreate shows the inverse of that flag on a switch. Each toggle sends the new value through
 * ManagePartyApi.updateField and sets the result only after the server accepts it.
 */
package com.belnevex.hdb.activity.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.api.service.ManagePartyApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.view.uiview.SwitchButton;

/**
 * 报名设置（是否公开报名名单）：开关改在服务器上，isHideJoin（"1" 不公开）以 12345 交回
 */
public class SetShowJoinerActivity extends BaseFragmentActivity {

	/**
	 * 结果以 12345 交回，带 isHideJoin
	 */
	public static void start(Activity activity, String infoId, String infoType, String partyType, String isHideJoin) {
		Intent intent = new Intent(activity, SetShowJoinerActivity.class);
		intent.putExtra("infoId", infoId);
		intent.putExtra("infoType", infoType);
		intent.putExtra("partyType", partyType);
		intent.putExtra("isHideJoin", isHideJoin);
		activity.startActivityForResult(intent, 12345);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_show_joiner);
		initTitleBar("", "报名设置", "");
		SwitchButton showSwitch = findViewById(R.id.switch_show_joiner);
		// The switch means "show": isHideJoin "1" turns it off, and anything else, including a
		// missing extra, turns it on.
		showSwitch.setState(!"1".equals(getIntent().getStringExtra("isHideJoin")));
		// isChecked true sends "0" and false sends "1".
		showSwitch.setOnSwitchListener((button, isChecked) -> saveHideJoin(button, isChecked ? "0" : "1"));
	}

	private void saveHideJoin(SwitchButton button, String isHideJoin) {
		new ManagePartyApi().updateField(getIntent().getStringExtra("infoId"), "isHideJoin", isHideJoin, "", new ApiCallback<String>() {
			@Override
			public void onComplete(String result) {
				// Each success overwrites the earlier result, so after several toggles the caller
				// receives the last saved value.
				setResult(12345, new Intent().putExtra("isHideJoin", isHideJoin));
				showToast("已保存");
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				// Puts the switch back where it was: a failed "1" sets it on again, a failed "0"
				// sets it off again.
				button.setState("1".equals(isHideJoin));
				showErrorDialog(errorEntity);
			}

			@Override
			public void onNetError(String msg) {
				// Network failures revert the switch the same way.
				button.setState("1".equals(isHideJoin));
				showToast(R.string.send_error_later, 0);
			}
		});
	}
}
