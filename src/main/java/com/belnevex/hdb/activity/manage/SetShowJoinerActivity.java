package com.belnevex.hdb.activity.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 报名设置（是否公开报名名单）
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
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "报名设置", "");
	}
}
