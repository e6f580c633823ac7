/*
 * Manage tab for one event. It loads overview figures and the join count as two independent
 * requests, and shows the four overview items in a horizontal list. Selecting an item draws one
 * line from chartList. Grid operations are dispatched by their index in OPERATIONS. Copying takes
 * three steps: bindParty parses the image list, ImageDownloadTask downloads the images, then
 * saveParty posts the copy. The package-private fields are shared with callback and task classes
 * in the same package.
 */
package com.belnevex.hdb.activity.manage.party;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.api.service.ManagePartyApi;
import app.api.service.PartyDetailsApi;
import app.api.service.PartyInfoApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.LineChartEntity;
import app.api.service.result.entity.ManagerOperateItemEntity;
import app.api.service.result.entity.PartyEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.manage.HomeRecommendationCardActivity;
import com.belnevex.hdb.activity.manage.JoinAuditActivity;
import com.belnevex.hdb.adapter.ManagerOperateNewListAdapter;
import com.belnevex.hdb.adapter.OverviewAdapter;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.view.LoadingLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动管理页签：数据概述（浏览、分享、报名、收入与折线图）和报名审核、邀请函、流量卡、复制、删除
 */
public class PartyManageFragment extends BaseFragment {

	/**
	 * Each item's id is its index here, and onOperation switches on that id. Inserting or
	 * reordering names therefore shifts which action runs, and anything past index 3 falls into
	 * delete.
	 */
	private static final String[] OPERATIONS = {"报名审核", "邀请函", "流量卡", "复制活动", "删除活动"};
	/**
	 * One line color per overview index 0–3. They follow the same order as the values array in
	 * setItemSelected.
	 */
	private static final int[] LINE_COLORS = {0xFF2D8CF0, 0xFF2DB85C, 0xFFFF6C00, 0xFFE84C3D};

	Activity activity;
	String infoId;
	LoadingLayout statusLayout;
	/**
	 * One entry per day. Each entry supplies all four metrics, and the list index becomes the
	 * chart's x value.
	 */
	final List<LineChartEntity> chartList = new ArrayList<>();
	final List<String> dateLabels = new ArrayList<>();
	float maxValue;
	YAxis yAxis;
	LineChart selectionHelper;
	OverviewAdapter overviewAdapter;
	String totalJoinCount = "0";
	String dataVersion = "";
	View dataViewOne;
	View dataViewTwo;
	View dataViewThree;
	/** 复制活动时要下载的图片：标识 → 网络地址；下载后的本地路径 */
	final Map<String, String> imageUrlMap = new HashMap<>();
	final Map<String, String> downloadedImageMap = new HashMap<>();
	String scene = "";
	int joinCount;
	/**
	 * One slot per overview index, so deselecting removes exactly the set object that was added
	 * for that index.
	 */
	private final LineDataSet[] lineSets = new LineDataSet[4];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_party_manage, container, false);
		activity = getActivity();
		infoId = getArguments().getString("id");
		statusLayout = view.findViewById(R.id.layout_loading);
		// The reload from the status layout passes true, so loading is shown again.
		statusLayout.setOnReloadListener(v -> loadData(true));
		RecyclerView overviewList = view.findViewById(R.id.recyler_view_overview);
		overviewList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
		overviewAdapter = new OverviewAdapter(activity);
		overviewAdapter.setListener(this::setItemSelected);
		overviewList.setAdapter(overviewAdapter);
		selectionHelper = view.findViewById(R.id.line_chart);
		yAxis = selectionHelper.getAxisLeft();
		dataViewOne = view.findViewById(R.id.tv_data_hint_one);
		dataViewTwo = view.findViewById(R.id.tv_data_hint_two);
		dataViewThree = view.findViewById(R.id.tv_data_hint_three);

		List<ManagerOperateItemEntity> operations = new ArrayList<>();
		for (int i = 0; i < OPERATIONS.length; i++) {
			operations.add(new ManagerOperateItemEntity(i, OPERATIONS[i], R.drawable.icon_manage_item));
		}
		ManagerOperateNewListAdapter operateAdapter = new ManagerOperateNewListAdapter(activity);
		operateAdapter.setItems(operations);
		// The adapter position is ignored; only item.id, the OPERATIONS index, decides the action.
		operateAdapter.setClickListener((position, item) -> onOperation(item.id));
		((GridView) view.findViewById(R.id.grid_operation)).setAdapter(operateAdapter);
		loadData(true);
		return view;
	}

	/**
	 * @param showLoading 第一次载入时显示加载中
	 */
	private void loadData(boolean showLoading) {
		// The two requests run independently, and their replies may arrive in either order.
		new ManagePartyApi().loadOverview(infoId, new OverviewDataCallback(this, showLoading));
		new ManagePartyApi().loadJoinCount(infoId, new JoinCountCallback(this));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A silent reload happens when the tab becomes visible again, but only once the adapter
		// holds exactly four overview items.
		if (!hidden && overviewAdapter.getList().size() == 4) {
			loadData(false);
		}
	}

	private void onOperation(int id) {
		switch (id) {
			case 0:
				Intent audit = new Intent(activity, JoinAuditActivity.class);
				audit.putExtra("info_id", infoId);
				// Whatever joinCount holds at tap time is passed as list_count.
				audit.putExtra("list_count", joinCount);
				// Started with request code 10011. onActivityResult checks the result code, not
				// this request code.
				startActivityForResult(audit, 10011);
				break;
			case 1:
				// Event details are fetched first. InvitationOpenCallback continues once they
				// arrive.
				new PartyDetailsApi().request(infoId, new InvitationOpenCallback(this));
				break;
			case 2:
				Intent card = new Intent(activity, HomeRecommendationCardActivity.class);
				card.putExtra("infoId", infoId);
				card.putExtra("propId", "1001");
				startActivity(card);
				break;
			case 3:
				new PartyInfoApi().request(infoId, new PartyDetailCallback(this));
				break;
			default:
				// The default branch covers id 4. The delete request is sent only from the confirm
				// button; cancelling does nothing.
				DialogUtils.showConfirmDialog(activity, "删除后活动不能恢复，确定删除吗？", "删除", "取消",
						v -> new ManagePartyApi().delete(infoId, new DeleteCallback(this)), null);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads silently whenever the result code is 10011, whatever the request code was.
		if (resultCode == 10011) {
			loadData(false);
		}
	}

	/**
	 * 选中一项数据时把它的折线加到图上，取消时去掉
	 */
	void setItemSelected(int index, boolean select) {
		LineData data = selectionHelper.getData();
		if (data == null) {
			// Chart data is created on the first selection so that data sets can be added to it.
			data = new LineData();
			selectionHelper.setData(data);
		}
		if (select) {
			// Builds one point per day, with x as the day index and y as the chosen metric. For
			// example, index 2 picks joinNum, so a first day with joinNum 5 gives the point (0,
			// 5).
			List<Entry> entries = new ArrayList<>();
			for (int i = 0; i < chartList.size(); i++) {
				LineChartEntity day = chartList.get(i);
				float[] values = {day.lookNum, day.shareNum, day.joinNum, day.incomeNum};
				entries.add(new Entry(i, values[index]));
			}
			// The label is the overview item's title at the same index. A new set replaces the
			// slot on each selection.
			lineSets[index] = new LineDataSet(entries, overviewAdapter.getList().get(index).title);
			lineSets[index].setColor(LINE_COLORS[index]);
			data.addDataSet(lineSets[index]);
		} else {
			data.removeDataSet(lineSets[index]);
		}
		// Without invalidate the chart keeps showing the old lines.
		selectionHelper.invalidate();
	}

	/**
	 * 复制活动：活动内容取到后先下载图片（ImageDownloadTask），再 saveParty
	 */
	void bindParty(PartyEntity party) {
		// Cleared so that a second copy does not reuse the previous event's images.
		imageUrlMap.clear();
		downloadedImageMap.clear();
		// imageNetUrls is a "|"-separated list of "key,url" pairs. For example, "cover,u1|logo,"
		// yields only cover → u1.
		for (String pair : party.imageNetUrls.split("\\|")) {
			String[] keyUrl = pair.split(",", 2);
			// split with limit 2 keeps any comma inside the url. Pairs with no comma or an empty
			// url are skipped.
			if (keyUrl.length == 2 && !keyUrl[1].isEmpty()) {
				imageUrlMap.put(keyUrl[0], keyUrl[1]);
			}
		}
		new ImageDownloadTask(this, party).execute();
	}

	/**
	 * 以下载好的图片与活动内容新建一场活动
	 */
	void saveParty(PartyEntity party) {
		// The copy request sends the source event id with the party's title and image list.
		new ManagePartyApi().copy(infoId, party.title, party.imageNetUrls, new ApiCallback<String>() {
			@Override
			public void onBeginConnect() {
				showLoadingDialog(false);
			}

			@Override
			public void onComplete(String newInfoId) {
				dismissLoadingDialog();
				// The toast names the copied title. The new event id is not used here.
				showToast("已复制为新活动“" + party.title + "”", 0);
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				dismissLoadingDialog();
				showErrorDialog(errorEntity);
			}

			@Override
			public void onNetError(String msg) {
				dismissLoadingDialog();
				showToast(R.string.send_error_later, 0);
			}
		});
	}
}
