/*
 * Handles a first-page request from loadFirstPage. The list is emptied and the loading layout
 * switched while the request runs. A non-empty result is cached for the area, shown from the top,
 * and paging is set from the page type.
 */
package com.belnevex.hdb.cityparty;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.WeekendPartyEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

class WeekendRefreshCallback extends ApiCallback<WeekendPartyEntity> {
    final WeekendFragment fragment;

    WeekendRefreshCallback(WeekendFragment weekendFragment) {
        fragment = weekendFragment;
    }

    @Override
    public void onBeginConnect() {
        // Clearing at the start of the request means the old area's or old filter's items never
        // stay beside the loading layout.
        fragment.adapter.setAndNotifyData(new ArrayList<>());
        fragment.loadingLayout.setStatus(4);
    }

    /**
     * Status 3 is the error state. The text shown is the network message that loadFirstPage set.
     */
    @Override
    public void onNetError(String s) {
        fragment.loadingLayout.setStatus(3);
    }

    @Override
    public void onDataError(ResultErrorEntity resultErrorEntity) {
        fragment.loadingLayout.setStatus(3);
    }

    @Override
    public void onComplete(String pageType, List<WeekendPartyEntity> data) {
        if (data.size() > 0) {
            PreferenceUtils.putString(fragment.context, "weekend_party_list_cacheNew680" + fragment.areaId, JSON.toJSONString(data));
            fragment.adapter.setAndNotifyData(data);
            fragment.recyclerView.refreshComplete();
            fragment.recyclerView.scrollToPosition(0);
            fragment.loadingLayout.setStatus(0);
        } else {
            fragment.loadingLayout.setErrorText("木有啊~");
            fragment.loadingLayout.setStatus(3);
        }
        if ("1".equals(pageType)) {
            fragment.pageIndex = 2;
        } else {
            fragment.pageIndex = 1;
            fragment.recyclerView.setNoMore(true);
        }
    }
}
