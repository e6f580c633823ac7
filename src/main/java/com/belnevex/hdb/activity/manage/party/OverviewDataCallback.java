/*
 * Turns the activity overview response into the fragment's line chart and summary cards.
 * updateOverview rebuilds chartList from the daily arrays, raises the shared maxValue, and sizes
 * the Y axis from it. It then builds four summary items or updates the existing ones, re-applies
 * chart selection, and toggles three data views. The showLoading flag separates a first load,
 * which drives statusLayout and creates the cards, from a refresh, which edits the cards in place.
 */
package com.belnevex.hdb.activity.manage.party;

import android.text.TextUtils;
import android.view.View;

import app.api.service.listener.ResultCallback;
import app.api.service.result.entity.LineChartEntity;
import app.api.service.result.entity.OverViewEntity;
import app.api.service.result.entity.OverviewItemEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动数据概述请求回调
 */
class OverviewDataCallback extends ResultCallback {

	final PartyManageFragment fragment;

	/**
	 * When false, the adapter must already hold the four cards, because the refresh path edits
	 * them by position.
	 */
	private final boolean showLoading;

	OverviewDataCallback(PartyManageFragment fragment, boolean showLoading) {
		this.fragment = fragment;
		this.showLoading = showLoading;
	}

	@Override
	public void onComplete(Object data, String... others) {
		// 更新数据
		updateOverview((OverViewEntity) data, others);
	}

	@Override
	public void onBeginConnect() {
		if (showLoading) {
			fragment.statusLayout.setStatus(4);
		}
	}

	@Override
	public void onDataError(ResultErrorEntity resultErrorEntity) {
		if (showLoading) {
			fragment.statusLayout.setStatus(3);
		}

		DialogUtils.showErrorDialog(fragment.getActivity(), resultErrorEntity, "我知道了");
	}

	@Override
	public void onNetError(String msg) {
		if (showLoading) {
			fragment.statusLayout.setStatus(3);
		}

		fragment.showHintDialog(R.string.send_error_later);
	}

	/**
	 * 更新数据
	 */
	public void updateOverview(OverViewEntity overViewEntity, String... postNums) {
		fragment.chartList.clear();
		fragment.dateLabels.clear();

		// dateArray sets the loop length, so each daily list must be at least as long or get
		// throws IndexOutOfBoundsException.
		for (int i = 0; i < overViewEntity.dateArray.size(); i++) {
			LineChartEntity chartEntity = new LineChartEntity();
			chartEntity.joinNum = overViewEntity.dailyJoin.get(i);
			// maxValue is only raised here, never lowered, and join, view, share and income values
			// are all compared on this one scale.
			if (chartEntity.joinNum > fragment.maxValue) {
				fragment.maxValue = chartEntity.joinNum;
			}
			chartEntity.lookNum = overViewEntity.dailyHits.get(i);
			if (chartEntity.lookNum > fragment.maxValue) {
				fragment.maxValue = chartEntity.lookNum;
			}
			chartEntity.shareNum = overViewEntity.dailyShare.get(i);
			if (chartEntity.shareNum > fragment.maxValue) {
				fragment.maxValue = chartEntity.shareNum;
			}
			chartEntity.incomeNum = overViewEntity.dailyMoney.get(i).floatValue();
			if (chartEntity.incomeNum > fragment.maxValue) {
				fragment.maxValue = chartEntity.incomeNum;
			}
			chartEntity.tradeDate = com.belnevex.hdb.utils.CommonUtils.formatDate(
					overViewEntity.dateArray.get(i),
					"yyyy年MM月dd");
			fragment.chartList.add(chartEntity);
		}
		// 根据最大值设置Y轴刻度数与最大值
		if (fragment.maxValue <= 1) {
			fragment.yAxis.setLabelCount(2);
			fragment.yAxis.setAxisMaximum(2);
		} else {
			int max = (int) fragment.maxValue;
			// A whole maximum under 10 serves as both top and label count, e.g. 7 gives seven
			// labels up to 7; a fractional one is truncated and raised by one, e.g. 6.4 gives 7.
			if (fragment.maxValue < 10 && fragment.maxValue == max) {
				fragment.yAxis.setLabelCount(max);
				fragment.yAxis.setAxisMaximum(max);
			} else {
				if (fragment.maxValue < 10) {
					fragment.yAxis.setLabelCount(max + 1);
					fragment.yAxis.setAxisMaximum(max + 1);
				} else {
					// From 10 up, a fractional maximum is rounded up and then lifted to the next
					// multiple of ten with ten labels, e.g. 23.5 becomes 24 and then 30, while 40
					// stays 40.
					if (fragment.maxValue != max) {
						max++;
					}

					int ten = max % 10;
					if (ten == 0) {
						// 正好能整除
						fragment.yAxis.setLabelCount(10);
						fragment.yAxis.setAxisMaximum(max);
					} else {
						fragment.yAxis.setLabelCount(10);
						fragment.yAxis.setAxisMaximum(max - ten + 10);
					}
				}
			}
		}
		//更新折线图数据完毕

		if (showLoading) {
			List<OverviewItemEntity> mList = new ArrayList<>();
			OverviewItemEntity itemEntity1 = new OverviewItemEntity();
			itemEntity1.title = "总浏览量";
			itemEntity1.allNum = postNums[0];
			itemEntity1.dayNum = overViewEntity.hit;
			// Only the first card, total views, starts with isSelect set.
			itemEntity1.isSelect = true;
			itemEntity1.progressBarResId = R.drawable.overview_look_progressbar;
			mList.add(itemEntity1);
			OverviewItemEntity itemEntity2 = new OverviewItemEntity();
			itemEntity2.title = "总分享量";
			itemEntity2.allNum = postNums[1];
			itemEntity2.dayNum = overViewEntity.share;
			itemEntity2.progressBarResId = R.drawable.overview_share_progressbar;
			mList.add(itemEntity2);
			OverviewItemEntity itemEntity3 = new OverviewItemEntity();
			itemEntity3.title = "总报名量";
			itemEntity3.allNum = postNums[2];
			itemEntity3.dayNum = overViewEntity.join;
			itemEntity3.progressBarResId = R.drawable.overview_join_progressbar;
			mList.add(itemEntity3);
			OverviewItemEntity itemEntity4 = new OverviewItemEntity();
			itemEntity4.title = "总收入（元）";
			itemEntity4.allNum = postNums[3];
			itemEntity4.dayNum = overViewEntity.money;
			itemEntity4.progressBarResId = R.drawable.overview_income_progressbar;
			mList.add(itemEntity4);
			fragment.overviewAdapter.setAndNotifyData(mList);
			fragment.totalJoinCount = postNums[2];
		} else {
			// Positions 0 to 3 are indexed directly, relying on an earlier showLoading call having
			// filled the adapter in that order.
			fragment.overviewAdapter.getList().get(0).dayNum = overViewEntity.hit;
			fragment.overviewAdapter.getList().get(0).allNum = postNums[0];
			fragment.overviewAdapter.getList().get(1).dayNum = overViewEntity.share;
			fragment.overviewAdapter.getList().get(1).allNum = postNums[1];
			fragment.overviewAdapter.getList().get(2).dayNum = overViewEntity.join;
			fragment.overviewAdapter.getList().get(2).allNum = postNums[2];
			fragment.overviewAdapter.getList().get(3).dayNum = overViewEntity.money;
			fragment.overviewAdapter.getList().get(3).allNum = postNums[3];

			fragment.overviewAdapter.notifyDataSetChanged();
		}

		// 刷新折线图之前清空选中
		if (fragment.selectionHelper.getData() != null) {
			// When getData() is non-null, every selected item is deselected before clearValues() and
			// setData(null) are called. The next loop then selects again each item whose isSelect flag is set.
			for (int i = 0; i < fragment.overviewAdapter.getList().size(); i++) {
				if (fragment.overviewAdapter.getList().get(i).isSelect) {
					fragment.setItemSelected(i, false);
				}
			}
			fragment.selectionHelper.getData().clearValues();
			fragment.selectionHelper.setData(null);
		}
		// Runs on every call, so each card whose isSelect is set goes to setItemSelected again
		// once the new chart data is in place.
		for (int i = 0; i < fragment.overviewAdapter.getList().size(); i++) {
			if (fragment.overviewAdapter.getList().get(i).isSelect) {
				fragment.setItemSelected(i, true);
			}
		}
		String mAllBooking = postNums[4];
		fragment.dataVersion = postNums[5];
		// The three data views are shown only when the fifth extra string equals "0"; any other
		// value, null included, hides all of them.
		if (TextUtils.equals("0", mAllBooking)) {
			fragment.dataViewOne.setVisibility(View.VISIBLE);
			fragment.dataViewTwo.setVisibility(View.VISIBLE);
			fragment.dataViewThree.setVisibility(View.VISIBLE);
		} else {
			fragment.dataViewOne.setVisibility(View.GONE);
			fragment.dataViewTwo.setVisibility(View.GONE);
			fragment.dataViewThree.setVisibility(View.GONE);
		}
		if (showLoading) {
			fragment.statusLayout.setStatus(0);
		}
	}
}
