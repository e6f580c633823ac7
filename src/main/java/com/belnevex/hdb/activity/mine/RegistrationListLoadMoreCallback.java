/*
 * Appends a further page of registrants to SelectContactsActivity's list. Only the newly appended
 * tail is processed: each id36 is replaced by the decimal string of CommonUtils.parseId36 applied
 * to it. When all activities are selected, the page's counts are added to the running totals and
 * the summary text is rebuilt. Errors only end the refresh and load-more indicators.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.RegistrationListEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.CommonUtils;

import java.util.List;

/**
 * 报名人信息列表加载更多
 */
class RegistrationListLoadMoreCallback extends ApiCallback<RegistrationListEntity> {
    final SelectContactsActivity activity;

    RegistrationListLoadMoreCallback(SelectContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        activity.registrationRefreshLayout.refreshComplete();
        activity.registrationRefreshLayout.loadMoreComplete();
    }

    @Override
    public void onNetError(String errMsg) {
        activity.registrationRefreshLayout.refreshComplete();
        activity.registrationRefreshLayout.loadMoreComplete();
    }

    @Override
    public void onComplete(List<RegistrationListEntity> list, String... pages) {
        activity.registrationRefreshLayout.refreshComplete();
        activity.registrationStatusView.setStatus(0);
        // The loop below starts at the new size minus the page size, so earlier pages are not
        // decoded twice; for example, 20 held plus 10 new gives indices 20 to 29.
        activity.registrations.addAll(list);
        // Every new entry takes its mark from allActivitiesSelected alone.
        for (int i = activity.registrations.size() - list.size(); i < activity.registrations.size(); i++) {
            // 将报名人ID解码
            activity.registrations.get(i).id36 =
                    String.valueOf(CommonUtils.parseId36(activity.registrations.get(i).id36));
            //判断是否全选，全选则标记选中
            if (activity.allActivitiesSelected) {
                activity.registrations.get(i).isCheck = "1";
            } else {
                activity.registrations.get(i).isCheck = "0";
            }
        }
        if (activity.allActivitiesSelected) {
            //加载更多的时候标记为选中后再累加
            activity.selectedActivityCount += list.size();
            for (int i = 0; i < list.size(); i++) {
                // Example: 3 new entries with join 2, 0 and 5 add 3 to selectedActivityCount and 7
                // to selectedActivityClientCount.
                activity.selectedActivityClientCount += list.get(i).join;
            }
            activity.totalPhoneCount = activity.selectedActivityClientCount + activity.selectedGroupClientCount;
            activity.summaryText.setText("已选" + activity.selectedActivityCount + "活动" + activity.selectedGroupCount + "个分组/手机号" + activity.totalPhoneCount + "个");
        }
        // After setData, a pages[0] of "0" keeps load-more open and any other value sets no more;
        // pages needs at least one element.
        activity.registrationAdapter.setData(activity.registrations);
        // 判断是否可以继续加载更多
        if (pages[0].equals("0")) {
            activity.registrationRefreshLayout.setNoMore(false);
        } else {
            activity.registrationRefreshLayout.setNoMore(true);
        }
        activity.registrationAdapter.notifyDataSetChanged();

    }

    @Override
    public void onBeginConnect() {
    }
}
