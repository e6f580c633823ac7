/*
 * Drives the grouped-notice screen's three layouts: loading shows alone at request start, success
 * saves each received group to the local database and reloads from there, and any failure shows
 * the error layout.
 */
package com.belnevex.hdb.activity.account;

import android.view.View;

import app.api.service.listener.NoticeListListener;
import app.api.service.result.entity.NoticeGroupEntity;
import app.api.service.result.entity.ResultErrorEntity;

import java.util.List;

/**
 * 分组消息回调：新消息存入本地数据库，列表从数据库读出
 */
class NoticeListCallback implements NoticeListListener {

	private final PersonalNoticeActivityNew activity;

	NoticeListCallback(PersonalNoticeActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onBeginConnect() {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.errorLayout.setVisibility(View.GONE);
		activity.noDataLayout.setVisibility(View.GONE);
	}

	@Override
	public void onComplete(List<NoticeGroupEntity> list) {
		activity.loadingLayout.setVisibility(View.GONE);
		for (NoticeGroupEntity notice : list) {
			notice.save();
		}
		// What is displayed comes from loadNoticesFromDb, not from the received list.
		activity.loadNoticesFromDb();
	}

	@Override
	public void onDataError(ResultErrorEntity errorEntity) {
		// Data errors are handled exactly like network errors; the error text is not shown.
		onNetError(errorEntity.errorContext);
	}

	@Override
	public void onNetError(String msg) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.VISIBLE);
	}
}
