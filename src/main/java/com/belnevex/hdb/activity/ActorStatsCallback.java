/*
 * Receives the organizer's post list and passes the posts and the totalPostCount string to
 * TabMeActivity's organizer panel. Only onPostListLoaded acts; the connect and error callbacks do
 * nothing, so a failed load leaves the panel as it was.
 */
package com.belnevex.hdb.activity;

import app.api.service.listener.ManagePostListListener;
import app.api.service.result.entity.ManagePartyScreenEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultManagePostEntityNew;

import java.util.List;
import java.util.Map;

/**
 * 最新发布的活动：交给主办方页面的活动列表，totalPostCount 为报名提醒数
 */
class ActorStatsCallback implements ManagePostListListener {

    private final TabMeActivity activity;

    ActorStatsCallback(TabMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onPostListLoaded(List<ResultManagePostEntityNew> posts, String nextState, String allCount,
            String totalPostCount, String joinNumber, Map<String, List<ManagePartyScreenEntity>> filterMap) {
        // 首次打开时答复可能先于翻页建好主办方页面，交给翻页在建好页面后执行
        activity.pager.post(() -> {
            // If the panel was never built, the result is dropped and not retried.
            if (null != activity.organizerPanel) {
                activity.organizerPanel.updatePartyList(totalPostCount, posts);
            }
        });
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
    }

    @Override
    public void onNetError(String msg) {
    }
}
