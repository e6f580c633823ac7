/*
 * Passes the audit list's pull gestures to the activity's presenter, sending infoId and the
 * current state of the select-all checkbox on every call.
 */
package com.belnevex.hdb.activity.manage;

import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

/**
 * 报名审核列表的下拉刷新与加载更多
 */
class JoinAuditLoadingListener implements OnLoadMoreListener {

    private final JoinAuditActivity activity;

    JoinAuditLoadingListener(JoinAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The checkbox state is read when the gesture happens, not stored here.
        activity.presenter.loadJoinList(activity.infoId, activity.selectAllCheckBox.isChecked());
    }

    @Override
    public void onLoadMore() {
        activity.presenter.loadMore(activity.infoId, activity.selectAllCheckBox.isChecked());
    }
}
