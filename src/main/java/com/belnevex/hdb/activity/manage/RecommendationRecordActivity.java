/*
 * Lists usage records for one recommendation card, identified by the propId extra, and lets the
 * user cancel a record. loadRecords is the single load path: it runs in onCreate, from the loading
 * layout's reload listener and after a successful cancel, each time replacing the adapter content
 * through ListLoadCallback.
 */
package com.belnevex.hdb.activity.manage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.api.service.PropApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.RecommendationRecordEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.RecommendationRecordAdapter;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.view.LoadingLayout;

/**
 * 推荐流量卡的使用记录；待审核、推荐中的可以取消
 */
public class RecommendationRecordActivity extends BaseActivity {

	String propId;
	private BaseRecyclerAdapter adapter;
	private LoadingLayout loadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_list);
		propId = getIntent().getStringExtra("propId");
		initTitleBar("", "推荐记录", "");
		loadingLayout = findViewById(R.id.layout_loading);
		loadingLayout.setEmptyText("还没有使用记录");
		// Retry after an error goes through the same loadRecords call.
		loadingLayout.setOnReloadListener(v -> loadRecords());
		RecyclerView list = findViewById(R.id.recyler_view);
		list.setLayoutManager(new LinearLayoutManager(this));
		// adapter must be assigned before loadRecords runs, because loadRecords passes it to
		// ListLoadCallback.
		adapter = createAdapter();
		list.setAdapter(adapter);
		loadRecords();
	}

	BaseRecyclerAdapter createAdapter() {
		// String.valueOf turns a null propId into the text "null" rather than passing null.
		RecommendationRecordAdapter recordAdapter = new RecommendationRecordAdapter(this, String.valueOf(propId));
		recordAdapter.setOnCancelListener((view, position, item) -> confirmCancel(item));
		return recordAdapter;
	}

	final void confirmCancel(RecommendationRecordEntity.UserPropLogListBean item) {
		DialogUtils.showConfirmDialog(this, "取消后流量卡会退回，确定取消推荐吗？", "确定", "再想想",
				v -> new PropApi().cancel(item.userPropLogId, new ApiCallback<String>() {
					@Override
					public void onComplete(String msg) {
						showToast(msg, 0);
						// A successful cancel reloads the whole list, so the record's new state
						// comes from the server.
						loadRecords();
					}

					@Override
					public void onDataError(ResultErrorEntity errorEntity) {
						showErrorDialog(errorEntity);
					}
				}), null);
	}

	private void loadRecords() {
		new PropApi.Records().request(propId, new ListLoadCallback<RecommendationRecordEntity.UserPropLogListBean>(adapter, loadingLayout));
	}
}
