/*
 * Loads a published party's details for PartyManageFragment. The loading dialog shows on connect
 * and is dismissed on every outcome; on success the party's scene is stored on the fragment first,
 * and then the party is bound.
 */
package com.belnevex.hdb.activity.manage.party;

import app.api.service.listener.PartyInfoListener;
import app.api.service.result.entity.PartyEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.DialogUtils;

/**
 * 我发布的活动详情请求回调
 */
class PartyDetailCallback implements PartyInfoListener {

	final PartyManageFragment fragment;

	PartyDetailCallback(PartyManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNetError(String msg) {
		fragment.dismissLoadingDialog();
		fragment.showToast(R.string.send_error_later, 0);
	}

	@Override
	public void onDataError(ResultErrorEntity resultErrorEntity) {
		fragment.dismissLoadingDialog();
		DialogUtils.showErrorDialog(fragment.activity, resultErrorEntity, "我知道了");
	}

	@Override
	public void onComplete(PartyEntity mParty) {
		fragment.dismissLoadingDialog();

		// mParty is not checked, so a null result throws NullPointerException here.
		fragment.scene = mParty.scene;
		// 绑定数据
		fragment.bindParty(mParty);
	}

	@Override
	public void onBeginConnect() {
		fragment.showLoadingDialog(false);
	}
}
