/*
 * Fan list with two modes. In normal mode, a row's action button sends an SMS to that one fan. In
 * select mode, toggled from the title bar, tapping rows marks fans and the send button group-sends
 * to the marked ones. Fans load page by page into FansManageAdapter. Both send paths first resolve
 * user ids through SmsMarketingApi.requestMobiles, then open the writer in SelectContactsActivity
 * flagged as single or group.
 */
package com.belnevex.hdb.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.api.service.MineApi;
import app.api.service.SmsMarketingApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.FansManageEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.FansManageAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.List;

/**
 * 粉丝管理：给一位粉丝发短信或聊天，选择多位粉丝群发短信
 */
public class FansManageActivity extends BaseFragmentActivity {

	private FansManageAdapter adapter;
	private XRecyclerView recyclerView;
	private LoadingLayout loadingLayout;
	private View sendButton;
	/**
	 * Next page to request. It is raised before each load-more and lowered again if that load
	 * fails on the network.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fans_manage);
		initTitleBar("", "粉丝管理", "群发");
		loadingLayout = findViewById(R.id.loading_layout);
		loadingLayout.setEmptyText("还没有粉丝");
		sendButton = findViewById(R.id.tv_send_all);
		sendButton.setOnClickListener(v -> sendToSelected());
		recyclerView = findViewById(R.id.recyler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setPullRefreshEnabled(false);
		adapter = new FansManageAdapter(this);
		// This is the single-fan path, with no mode check.
		adapter.setListener((view, position, item) -> sendSms(item.userId, true));
		adapter.setOnItemClickListener((view, position, item) -> {
			// Taps change selection only in select mode, and otherwise do nothing.
			if (adapter.isSelectAll()) {
				FansManageEntity.ShopFocus fan = (FansManageEntity.ShopFocus) item;
				fan.isSelect = !fan.isSelect;
				adapter.notifyDataSetChanged();
			}
		});
		recyclerView.setAdapter(adapter);
		recyclerView.setLoadingListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Incremented first so loadFans asks for the next page.
				page++;
				loadFans();
			}
		});
		loadFans();
	}

	private void loadFans() {
		new MineApi().requestFans(page, new ApiCallback<FansManageEntity.ShopFocus>() {
			@Override
			public void onComplete(List<FansManageEntity.ShopFocus> list, String... pages) {
				adapter.addAndNotifyData(list);
				// pages[0] equal to "0" leaves load-more on.
				recyclerView.setNoMore(!"0".equals(pages[0]));
				// The empty state appears only when no fans have loaded at all, so an empty later
				// page keeps the list.
				loadingLayout.setStatus(adapter.getItemCount() == 0 ? 1 : 0);
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				loadingLayout.setStatus(3);
			}

			@Override
			public void onNetError(String msg) {
				// When a later page fails, page is rolled back so the next load-more retries that
				// same page. Load-more is re-enabled and the list is kept. A failed first page
				// shows error status 3 instead.
				if (page > 1) {
					page--;
					recyclerView.setNoMore(false);
					showHintDialog(msg);
					return;
				}
				loadingLayout.setStatus(3);
			}
		});
	}

	/**
	 * 标题栏右侧：进入、退出群发（选择粉丝）
	 */
	@Override
	protected void rightClick() {
		// Flips select mode, and the title bar's right text and the send button follow it.
		boolean selectAll = !adapter.isSelectAll();
		adapter.setSelectAll(selectAll);
		initTitleBar("", "粉丝管理", selectAll ? "取消" : "群发");
		sendButton.setVisibility(selectAll ? View.VISIBLE : View.GONE);
	}

	private void sendToSelected() {
		StringBuilder userIds = new StringBuilder();
		for (Object item : adapter.getList()) {
			FansManageEntity.ShopFocus fan = (FansManageEntity.ShopFocus) item;
			if (fan.isSelect) {
				// Joined with commas and no leading comma, so marked fans 12 and 15 give "12,15".
				userIds.append(userIds.length() > 0 ? "," : "").append(fan.userId);
			}
		}
		if (userIds.length() == 0) {
			showHintDialog("请选择粉丝");
			return;
		}
		sendSms(userIds.toString(), false);
	}

	/**
	 * 统计粉丝的手机号，然后写短信
	 */
	private void sendSms(String userIds, boolean single) {
		// The result is passed to the writer unchanged. single tells the writer whether one fan or
		// a group is addressed.
		new SmsMarketingApi().requestMobiles("", "", userIds, new ApiCallback<String>() {
			@Override
			public void onComplete(String result) {
				SelectContactsActivity.openWriter(FansManageActivity.this, result, single);
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				showErrorDialog(errorEntity);
			}

			@Override
			public void onNetError(String msg) {
				showHintDialog(R.string.send_error_later);
			}
		});
	}
}
