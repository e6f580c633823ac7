/*
 * Shows one notice group: the adapter is bound to the notices list once, the server request for
 * the group saves new items into the local database, and every outcome, success or failure, ends
 * in loadNotices, so stored notices still show when the request fails.
 */
package com.belnevex.hdb.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.api.service.NoticeListApi;
import app.api.service.listener.NoticeListListener;
import app.api.service.result.entity.NoticeGroupEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.PraiseNoticeAdapter;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.MessageQueryArgs;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 消息中心-赞和评论：新消息存入本地数据库，列表从数据库读出
 */
public class PersonalNoticePraiseCommendActivity extends BaseActivity {

	/**
	 * Refilled in place by loadNotices, which then notifies the adapter; the click handler indexes
	 * into this same list.
	 */
	private final List<NoticeGroupEntity> notices = new ArrayList<>();
	private PraiseNoticeAdapter adapter;
	private String groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_praise_notice);
		initTitleBar("", getIntent().getStringExtra("TitleName"), "");
		groupId = getIntent().getStringExtra("groupId");
		adapter = new PraiseNoticeAdapter(this);
		adapter.setNotices(notices);
		// The position is looked up in notices, so this relies on the adapter showing the list in
		// the same order.
		adapter.setItemClickListener(position -> CommonUtils.openUrl(this, notices.get(position).info_url, ""));
		((ListView) findViewById(R.id.lv_personal_notice)).setAdapter(adapter);
		new NoticeListApi().requestNoticeList(AppConfig.getUserId(), groupId, new NoticeListListener() {
			@Override
			public void onBeginConnect() {
			}

			@Override
			public void onComplete(List<NoticeGroupEntity> list) {
				for (NoticeGroupEntity notice : list) {
					notice.save();
				}
				loadNotices();
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				loadNotices();
			}

			@Override
			public void onNetError(String msg) {
				loadNotices();
			}
		});
	}

	private void loadNotices() {
		notices.clear();
		// Query arguments come from MessageQueryArgs.groupArgs for this group, newest first by
		// create_date.
		notices.addAll(DataSupport.where(MessageQueryArgs.groupArgs(groupId)).order("create_date desc")
				.find(NoticeGroupEntity.class));
		adapter.notifyDataSetChanged();
		// The empty state shows when the database holds nothing for this group, including after a
		// failed request with no stored notices.
		findViewById(R.id.layout_notice_no_data).setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
