/*
 * Fills SelectContactsActivity's group list after a fresh load and rebuilds group selection from
 * checkedSectionIds. Status 4 is set before the request, 2 on a data error and 3 on a network
 * error, with the bottom bar hidden at start and on a data error. On success every held group
 * found in checkedSectionIds is marked and counted, the summary is rebuilt, and the select-all box
 * follows whether every group is selected.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.SectionalizationListEntity;

import com.belnevex.hdb.R;

import java.util.List;

/**
 * 分组列表刷新
 */
class SectionListRefreshCallback extends ApiCallback<SectionalizationListEntity> {
    final SelectContactsActivity activity;

    SectionListRefreshCallback(SelectContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
        activity.sectionStatusView.setStatus(4);
        activity.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        activity.sectionStatusView.setStatus(2);
        activity.bottomBar.setVisibility(View.GONE);
        activity.showErrorDialog(error);
    }

    @Override
    public void onNetError(String errMsg) {
        activity.sectionStatusView.setStatus(3);
        activity.showHintDialog(R.string.send_error_later);
    }

    @Override
    public void onComplete(List<SectionalizationListEntity> list, String... pages) {
        // Entries are appended and the loop runs over all of sections, so earlier entries and
        // counter values would be counted again unless they are reset before a refresh.
        activity.sections.addAll(list);
        activity.sectionStatusView.setStatus(0);
        if (list.size() > 0) {
            activity.sectionEmptyView.setVisibility(View.GONE);
            activity.sectionRefreshLayout.setVisibility(View.VISIBLE);
            activity.bottomBar.setVisibility(View.VISIBLE);
        } else {
            activity.sectionRefreshLayout.setVisibility(View.GONE);
            activity.sectionEmptyView.setVisibility(View.VISIBLE);
            activity.bottomBar.setVisibility(View.GONE);
        }

        for (int i = 0; i < activity.sections.size(); i++) {
            // Group ids are matched as received, with no decoding step as for registrants.
            if (activity.checkedSectionIds.contains(activity.sections.get(i).id)) {
                activity.sections.get(i).isCheck = "1";
                activity.selectedGroupClientCount += activity.sections.get(i).clientNum;
                activity.selectedGroupCount++;
            } else {
                activity.sections.get(i).isCheck = "0";
            }
        }
        activity.totalPhoneCount = activity.selectedGroupClientCount + activity.selectedActivityClientCount;
        activity.summaryText.setText("已选"
                + activity.selectedActivityCount + "活动" + activity.selectedGroupCount
                + "个分组/手机号" + activity.totalPhoneCount + "个");
        // 判断已选择数量与数据总量是否相等,是则全选
        if (activity.selectedGroupCount == activity.sections.size()) {
            // Example: 5 groups with 5 matched checks the box; an empty list gives 0 == 0 and sets
            // allGroupsSelected too.
            activity.allGroupsSelected = true;
            activity.selectAllBox.setChecked(true);
        } else {
            activity.allGroupsSelected = false;
            activity.selectAllBox.setChecked(false);
        }
        // A pages[0] of "0" keeps load-more on; pages needs at least one element.
        activity.sectionAdapter.setData(activity.sections);
        // 判断是否可以继续加载更多
        if (pages[0].equals("0")) {
            activity.sectionRefreshLayout.setNoMore(false);
        } else {
            activity.sectionRefreshLayout.setNoMore(true);
        }
        activity.sectionAdapter.notifyDataSetChanged();
    }
}
