package com.belnevex.hdb.activity.manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.service.ManagePostListService;
import app.api.service.result.entity.ResultManagePostEntityNew;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.ManagePostAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.view.LoadingLayout;

/**
 * 活动管理：我发布的活动；“报名”打开报名审核，“分享”“管理”打开活动管理页，被屏蔽的可看原因
 */
public class ManagerPartyListActivity extends BaseFragmentActivity {

	private ManagePostAdapter adapter;
	private LoadingLayout loadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_list);
		initTitleBar("", "活动管理", "");
		loadingLayout = findViewById(R.id.layout_loading);
		loadingLayout.setEmptyText("还没有发布活动");
		loadingLayout.setOnReloadListener(v -> loadParties());
		RecyclerView list = findViewById(R.id.recyler_view);
		list.setLayoutManager(new LinearLayoutManager(this));
		adapter = new ManagePostAdapter(this);
		adapter.setItemClickListener((view, position, item) -> {
			Intent intent = new Intent(this, JoinAuditActivity.class);
			intent.putExtra("info_id", item.info_id);
			intent.putExtra("list_count", Integer.parseInt(item.join));
			startActivity(intent);
		});
		adapter.setActionListener((view, position, causeImage, parentView, item) ->
				DialogUtils.showHint(this, item.shield_cause, "屏蔽原因", "我知道了", null));
		list.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadParties();
	}

	private void loadParties() {
		new ManagePostListService().loadPartyList(AppConfig.getUserId(), "1", "", "", "", "", "", new ListLoadCallback<ResultManagePostEntityNew>(adapter, loadingLayout));
	}
}
