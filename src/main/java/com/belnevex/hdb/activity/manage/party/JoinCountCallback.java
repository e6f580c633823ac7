/*
 * Requests the sign-up list only to read its total. On completion list_count is parsed into the
 * fragment's joinCount; the connect and error callbacks do nothing, so a failed request leaves
 * joinCount unchanged.
 */
package com.belnevex.hdb.activity.manage.party;

import app.api.service.listener.ResultCallback;
import app.api.service.result.entity.JoinManageEntity;
import app.api.service.result.entity.ResultErrorEntity;

/**
 * 获取报名信息，以获取报名总数的接口回调
 */
class JoinCountCallback extends ResultCallback {

	final PartyManageFragment fragment;

	JoinCountCallback(PartyManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(Object data) {
		setListCount((JoinManageEntity) data);
	}

	@Override
	public void onBeginConnect() {

	}

	@Override
	public void onDataError(final ResultErrorEntity resultErrorEntity) {

	}

	@Override
	public void onNetError(String msg) {

	}

	public void setListCount(JoinManageEntity joinManageEntity) {
		// Integer.parseInt throws NumberFormatException for a null, blank or non-numeric
		// list_count.
		fragment.joinCount = Integer.parseInt(joinManageEntity.list_count);
	}
}
