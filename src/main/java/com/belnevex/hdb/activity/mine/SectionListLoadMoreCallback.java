/*
 * Appends a further page of groups to SelectContactsActivity's sections and marks only that page
 * by the allGroupsSelected flag, leaving earlier entries with their marks. When all groups are
 * selected, the page's size and the sum of its clientNum are added to the group totals, and the
 * phone total and summary are recomputed. Errors and success both end the refresh and load-more
 * indicators.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.SectionalizationListEntity;

import java.util.List;

/**
 * 分组列表加载更多
 */
class SectionListLoadMoreCallback extends ApiCallback<SectionalizationListEntity> {
    final SelectContactsActivity activity;

    SectionListLoadMoreCallback(SelectContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        activity.sectionRefreshLayout.refreshComplete();
        activity.sectionRefreshLayout.loadMoreComplete();
    }

    @Override
    public void onNetError(String errMsg) {
        activity.sectionRefreshLayout.refreshComplete();
        activity.sectionRefreshLayout.loadMoreComplete();
    }

    @Override
    public void onComplete(List<SectionalizationListEntity> list, String... pages) {
        activity.sectionRefreshLayout.refreshComplete();
        activity.sectionRefreshLayout.loadMoreComplete();
        // The page is added before its entries are marked; this works because sections and list
        // refer to the same entry objects.
        activity.sections.addAll(list);
        activity.bottomBar.setVisibility(View.VISIBLE);
        activity.sectionStatusView.setStatus(0);
        // Each section of the new page takes its mark from allGroupsSelected alone.
        for (int i = 0; i < list.size(); i++) {
            //判断是否全选，全选则标记选中
            if (activity.allGroupsSelected) {
                list.get(i).isCheck = "1";
            } else {
                list.get(i).isCheck = "0";
            }
        }

        if (activity.allGroupsSelected) {
            //加载更多的时候标记为选中后再累加
            activity.selectedGroupCount += list.size();
            // Example: a page of 2 groups with clientNum 12 and 8 adds 2 to selectedGroupCount and
            // 20 to selectedGroupClientCount.
            for (int i = 0; i < list.size(); i++) {
                activity.selectedGroupClientCount += list.get(i).clientNum;
            }
            activity.totalPhoneCount = activity.selectedActivityClientCount + activity.selectedGroupClientCount;
            activity.summaryText.setText("已选" + activity.selectedActivityCount + "活动" + activity.selectedGroupCount + "个分组/手机号" + activity.totalPhoneCount + "个");
        }

        // A pages[0] of "0" keeps load-more on, and anything else sets no more.
        activity.sectionAdapter.setData(activity.sections);
        // 判断是否可以继续加载更多
        if (pages[0].equals("0")) {
            activity.sectionRefreshLayout.setNoMore(false);
        } else {
            activity.sectionRefreshLayout.setNoMore(true);
        }
        activity.sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBeginConnect() {
    }
}
