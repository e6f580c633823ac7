/*
 * Shows and saves one automatic notification switch. It fetches the SMS marketing settings, shows
 * the switch and 30-day count that match the type extra, and posts the new state to the server on
 * each checkbox click. The checkbox is first set from the fetched settings and then set again from
 * what the save reports, so it ends on the state the server holds.
 */
package com.belnevex.hdb.activity.mine;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import app.api.service.SmsMarketingApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.SmsMarketingEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.base.LoadingCallback;

/**
 * 一项自动通知的设置（extra type_name、type）：SmsMarketingEntity 里该项的开关与近 30 天发送人数；
 * 开关保存到服务器，保存后结果为 RESULT_OK
 */
public class NotificationSettingActivity extends BaseFragmentActivity {

	private CheckBox openBox;
	private TextView countText;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_setting);
		initTitleBar("", getIntent().getStringExtra("type_name"), "");
		type = getIntent().getStringExtra("type");
		openBox = findViewById(R.id.cb_notification_open);
		countText = findViewById(R.id.tv_notification_count);
		openBox.setOnClickListener(v -> saveSwitch(openBox.isChecked()));
		new SmsMarketingApi().requestMarketing(new ApiCallback<SmsMarketingEntity>() {
			@Override
			public void onComplete(SmsMarketingEntity entity) {
				showSetting(entity);
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				showErrorDialog(errorEntity);
			}
		});
	}

	/**
	 * 类型与字段的对应同短信营销页：1 报名成功，3 未支付订单，6 报名审核，2 活动行程，4 活动结束
	 */
	private void showSetting(SmsMarketingEntity entity) {
		String open;
		int count;
		// Any type other than 1, 3, 6 or 2 falls to the activity-finished fields, so type "4"
		// reads partyFinishSwitch and partyFinishCount.
		switch (type) {
			case "1":
				open = entity.joinSuccessSwitch;
				count = entity.joinSuccessCount;
				break;
			case "3":
				open = entity.nopayOrderSwitch;
				count = entity.nopayOrderCount;
				break;
			case "6":
				open = entity.auitSwitch;
				count = entity.auitCount;
				break;
			case "2":
				open = entity.partyJourneySwitch;
				count = entity.partyJourneyCount;
				break;
			default:
				open = entity.partyFinishSwitch;
				count = entity.partyFinishCount;
				break;
		}
		// Switch values are strings, and only "1" counts as on.
		openBox.setChecked("1".equals(open));
		countText.setText("近30天发送人数:" + count);
	}

	private void saveSwitch(boolean open) {
		new SmsMarketingApi().saveSwitch(type, open ? "1" : "0", new LoadingCallback<String>(this) {
			@Override
			protected void onSuccess(String result) {
				// isSave reports the state the server stored, which can differ from the request:
				// asking to open with isSave "0" unchecks the box and shows the low-balance toast.
				boolean saved = "1".equals(JSON.parseObject(result).getString("isSave"));
				openBox.setChecked(saved);
				showToast(saved == open ? "设置已保存" : "短信余额不足，未能开启", 0);
				// Set even when the server refused to turn the switch on, since the reply itself
				// came back successfully.
				setResult(RESULT_OK);
			}

			@Override
			public void onDataError(ResultErrorEntity error) {
				super.onDataError(error);
				// The click had already toggled the box, so a failed save flips it back to its
				// previous state.
				openBox.setChecked(!open);
			}
		});
	}
}
