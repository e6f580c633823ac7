/*
 * Handles the result of a refresh from refreshData. A successful non-empty page is cached per area
 * and replaces the adapter's list, and the empty case shows the empty state. During the first
 * refresh, the end of the animation is held back until one second after lastRefreshTime, using the
 * fragment's handler. Every outcome sets refreshState to 1, so later refreshes end at once.
 */
package com.belnevex.hdb.cityparty;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.WeekendPartyEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.util.List;

class WeekendLoadCallback extends ApiCallback<WeekendPartyEntity> {
    final WeekendFragment fragment;

    WeekendLoadCallback(WeekendFragment weekendFragment) {
        fragment = weekendFragment;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onNetError(String message) {
        // Example: a refresh started 300 ms ago gives a delay of 1000 − 300 = 700 ms. One started
        // 1200 ms ago gives −200, so the animation ends at once.
        long delay = 1000l - (System.currentTimeMillis() - fragment.lastRefreshTime);
        if (fragment.refreshState == 0 && delay > 0) {
            //首次刷新时刷新动画至少保持 1 秒
            fragment.handler.postDelayed(() -> WeekendLoadCallback.this.finishRefresh(), delay);
        } else {
            fragment.recyclerView.refreshComplete();
        }
        fragment.refreshState = 1;//刷新完成

    }

    private void finishRefresh() {
        fragment.recyclerView.refreshComplete();
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        fragment.recyclerView.refreshComplete();
        fragment.refreshState = 1;//刷新完成
    }

    @Override
    public void onComplete(String pageType, List<WeekendPartyEntity> data) {

        if (data.size() > 0) {
            // The cache is written only for a non-empty page, so an empty result keeps the
            // previous cached list.
            PreferenceUtils.putString(fragment.context, "weekend_party_list_cacheNew680" + fragment.areaId, JSON.toJSONString(data));
            long delay = 1000l - (System.currentTimeMillis() - fragment.lastRefreshTime);
            if (fragment.refreshState == 0 && delay > 0) {
                //首次刷新时刷新动画至少保持 1 秒
                fragment.handler.postDelayed(() -> WeekendLoadCallback.this.showDelayedList(data, pageType), delay);
            } else {
                fragment.adapter.setAndNotifyData(data);
                fragment.recyclerView.refreshComplete();
            }
            fragment.loadingLayout.setStatus(0);

        } else {
            fragment.recyclerView.refreshComplete();
            fragment.loadingLayout.setErrorText("木有啊~");
            fragment.loadingLayout.setStatus(3);
        }
        // pageIndex and load-more are set here even when the list is shown later. showDelayedList
        // then sets the same values again.
        if ("1".equals(pageType)) {
            fragment.recyclerView.setNoMore(false);
            fragment.pageIndex = 2;
        } else {
            fragment.pageIndex = 1;
            fragment.recyclerView.setNoMore(true);
        }
        fragment.refreshState = 1;//刷新完成

    }

    /**
     * Runs after the delay and does the deferred work: it shows the items, ends the animation and
     * repeats the paging rule.
     */
    private void showDelayedList(List data, String pageType) {
        fragment.adapter.setAndNotifyData(data);
        fragment.recyclerView.refreshComplete();
        if ("1".equals(pageType)) {
            fragment.pageIndex = 2;
            fragment.recyclerView.setNoMore(false);
        } else {
            fragment.pageIndex = 1;
            fragment.recyclerView.setNoMore(true);
        }
    }
}
