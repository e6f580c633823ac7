/*
 * Confirm-button handler that hands the whole clear-all action to
 * PersonalNoticeActivityNew.clearAllNotices.
 */
package com.belnevex.hdb.activity.account;

import android.view.View;

/**
 * 确认清空所有通知
 */
class ClearAllConfirmClick implements View.OnClickListener {

	private final PersonalNoticeActivityNew activity;

	ClearAllConfirmClick(PersonalNoticeActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearAllNotices();
	}
}
