/*
 * Reacts to the stages of a party delete request started from PartyManageFragment. It shows the
 * fragment's loading dialog when the connection begins, dismisses it on every outcome, and reports
 * network or data errors through the fragment's dialogs.
 */
package com.belnevex.hdb.activity.manage.party;

import android.content.Intent;

import app.api.service.listener.DeletePartyListener;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.manage.TabManageActivity;
import com.belnevex.pro.hudongba.activity.marketing.TabMyMarketingActivity;

/**
 * 删除结果回调
 */
class DeleteCallback implements DeletePartyListener {

	final PartyManageFragment fragment;

	DeleteCallback(PartyManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNetError(String msg) {
		fragment.dismissLoadingDialog();
		fragment.showHintDialog(R.string.send_error_later);
	}

	@Override
	public void onDataError(ResultErrorEntity resultErrorEntity) {
		fragment.dismissLoadingDialog();
		fragment.showErrorDialog(resultErrorEntity);
	}

	@Override
	public void onComplete() {
		fragment.dismissLoadingDialog();
		// On success a "publish.action" broadcast is sent before the marketing tab screen starts
		// and the host activity finishes; the cast requires the fragment to be attached to a
		// TabManageActivity, otherwise a ClassCastException is thrown.
		fragment.showToast("已删除", 1);
		Intent intents = new Intent(
				"publish.action");
		fragment.activity.sendBroadcast(intents);

		Intent tabMyMarketingActivity = new Intent(
				fragment.activity,
				TabMyMarketingActivity.class);
		fragment.startActivity(tabMyMarketingActivity);
		((TabManageActivity)fragment.getActivity()).finish();
	}

	@Override
	public void onBeginConnect() {
		fragment.showLoadingDialog(false);
	}
}
