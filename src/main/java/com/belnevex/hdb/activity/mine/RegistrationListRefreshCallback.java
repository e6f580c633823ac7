/*
 * Fills SelectContactsActivity's registrant list after a fresh load and rebuilds selection state
 * from the checkedIds set. Before the request and on errors the bottom bar is hidden and
 * registrationStatusView gets status 4, 2 or 3. On success it gets 0, and either the list or the
 * empty view is shown depending on whether the page had entries. Each held entry's id36 is
 * decoded, entries whose decoded id is in checkedIds are marked and counted, and the select-all
 * box follows whether every entry is selected.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.RegistrationListEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;

import java.util.List;

/**
 * 报名人信息列表刷新
 */
class RegistrationListRefreshCallback extends ApiCallback<RegistrationListEntity> {
    final SelectContactsActivity activity;

    RegistrationListRefreshCallback(SelectContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
        activity.bottomBar.setVisibility(View.GONE);
        activity.registrationStatusView.setStatus(4);
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        activity.bottomBar.setVisibility(View.GONE);
        activity.registrationStatusView.setStatus(2);
        activity.showErrorDialog(error);
    }

    @Override
    public void onNetError(String errMsg) {
        activity.bottomBar.setVisibility(View.GONE);
        activity.registrationStatusView.setStatus(3);
        activity.showHintDialog(R.string.send_error_later);
    }

    @Override
    public void onComplete(List<RegistrationListEntity> list, String... pages) {
        activity.registrationStatusView.setStatus(0);
        if (list.size() > 0) {
            activity.registrationRefreshLayout.setVisibility(View.VISIBLE);
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.registrationEmptyView.setVisibility(View.GONE);
        } else {
            activity.registrationEmptyView.setVisibility(View.VISIBLE);
            activity.registrationRefreshLayout.setVisibility(View.GONE);
            activity.bottomBar.setVisibility(View.GONE);
        }
        // Every held entry is decoded and counted, so entries or counter values kept from before a
        // refresh would be processed again.
        activity.registrations.addAll(list);
        for (int i = 0; i < activity.registrations.size(); i++) {
            // 将报名人ID解码
            activity.registrations.get(i).id36 =
                    String.valueOf(CommonUtils.parseId36(activity.registrations.get(i).id36));
            // 判断ID是否包含在已选择的ID集合中,是则选中
            if (activity.checkedIds.contains(activity.registrations.get(i).id36)) {
                // Matching uses the decoded id, so checkedIds must hold ids in decoded decimal
                // form.
                activity.registrations.get(i).isCheck = "1";
                activity.selectedActivityClientCount += activity.registrations.get(i).join;
                activity.selectedActivityCount += 1;
            } else {
                activity.registrations.get(i).isCheck = "0";
            }
        }
        activity.registrationAdapter.setData(activity.registrations);
        // 判断是否可以继续加载更多
        if (pages[0].equals("0")) {
            activity.registrationRefreshLayout.setNoMore(false);
        } else {
            activity.registrationRefreshLayout.setNoMore(true);
        }
        // 判断是否已经全选，改变全选状态
        if (activity.selectedActivityCount == activity.registrations.size()) {
            // Example: 4 entries with 4 selected checks the box, while 3 selected clears it; an
            // empty list gives 0 == 0 and also sets allActivitiesSelected.
            activity.allActivitiesSelected = true;
            activity.selectAllBox.setChecked(true);
        } else {
            activity.allActivitiesSelected = false;
            activity.selectAllBox.setChecked(false);
        }
        // The total adds phones from selected groups, which the section callbacks keep, to those
        // from selected activities.
        activity.totalPhoneCount = activity.selectedGroupClientCount + activity.selectedActivityClientCount;
        activity.summaryText.setText("已选"
                + activity.selectedActivityCount + "活动" + activity.selectedGroupCount
                + "个分组/手机号" + activity.totalPhoneCount + "个");
        activity.registrationAdapter.notifyDataSetChanged();
    }
}
