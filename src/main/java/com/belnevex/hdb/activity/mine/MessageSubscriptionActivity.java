/*
 * Screen of on/off switches for sign-up notifications, reusing the activity_prop_shop layout.
 * Settings are requested once in onCreate. The list given to NoticeSettingAdapter is the same one
 * the callback fills, so adding and notifying is enough to show them.
 */
package com.belnevex.hdb.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.service.MineApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.MessageNoticeListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.NoticeSettingAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名提醒：各项消息提醒的开关
 */
public class MessageSubscriptionActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prop_shop);
		initTitleBar("", "报名提醒", "");
		List<MessageNoticeListEntity> settings = new ArrayList<>();
		NoticeSettingAdapter adapter = new NoticeSettingAdapter(this, settings);
		RecyclerView recyclerView = findViewById(R.id.recyler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		LoadingLayout loadingLayout = findViewById(R.id.loading_layout);
		new MineApi().requestNoticeSettings(new ApiCallback<MessageNoticeListEntity>() {
			@Override
			public void onComplete(List<MessageNoticeListEntity> list) {
				// Status 0 is set on success and 3 on a network error. No reload listener is set
				// here.
				loadingLayout.setStatus(0);
				settings.addAll(list);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onNetError(String msg) {
				loadingLayout.setStatus(3);
			}
		});
	}
}
