/*
 * Service callback for a refreshed first page of LocalCityPartyFragment. It caches the party, ad
 * and tab lists, stores the paging data, and shows the header and list. While retryCount is still
 * 0, it defers the display or the network toast through DelayedCityListTask or NetErrorToastTask
 * until one second has passed since requestTime. An empty party list shows the error view instead.
 * pageIndex ends at 2 when more pages exist; otherwise it ends at 1 with load-more turned off.
 */
package com.belnevex.hdb.cityparty;

import android.view.View;

import app.api.service.callback.ServiceCallback;
import app.api.service.result.entity.HomeAdverEntity;
import app.api.service.result.entity.LocalCityInfoEntity;
import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.TabListEntity;

import com.belnevex.hdb.utils.PreferenceUtils;

import java.util.List;

class LocalCityDelayedCallback implements ServiceCallback {

    final LocalCityPartyFragment fragment;

    LocalCityDelayedCallback(LocalCityPartyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(List<HomeDataEntity> partyList, List<HomeAdverEntity> adList, List<TabListEntity> tabList, String json, String pageTimes, String more, List<String> ids) {
        //缓存头部数据信息
        LocalCityInfoEntity entity = new LocalCityInfoEntity();
        entity.partyList.addAll(partyList);
        entity.adList.addAll(adList);
        entity.tabList.addAll(tabList);
        // The cache key ends with cacheKeySuffix, so each suffix has its own cached copy. The
        // write happens before the size check, so an empty response also replaces the cache.
        PreferenceUtils.putObject(fragment.context, "local_party_list_cache" + fragment.cacheKeySuffix, entity);
        //判断是不是最后一页，more＝0时，是最后页
        fragment.moreFlag = more;
        if (partyList.size() > 0) {
            // The fragment's partyList is replaced before the delay decision, so it already holds
            // the new page while the display waits.
            fragment.partyList.clear();
            fragment.partyList.addAll(partyList);
            // For example, 400 ms after requestTime leftTime is 600, and the display is posted 600
            // ms later.
            long leftTime = 1000 - (System.currentTimeMillis() - fragment.requestTime);
            if (fragment.retryCount == 0 && leftTime > 0) {
                // 保证Loading至少转动1s
                fragment.handler.postDelayed(new DelayedCityListTask(this, adList, tabList, partyList, more), leftTime);
            } else {
                // Responses that arrive late, or after the first one, show at once; the paging
                // state below is set in both branches.
                fragment.showHeaderData(adList, tabList);
                fragment.adapter.setAndNotifyData(partyList);
                fragment.recyclerView.refreshComplete();
            }
        } else {
            // An empty page hides the tip and loading views and shows the error view, and no
            // header is shown.
            fragment.recyclerView.refreshComplete();
            fragment.tipView.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.loadingView.setVisibility(View.GONE);
        }
        // Each response adds its ids to idList; this callback never clears it.
        fragment.idList.addAll(ids);
        fragment.listJson = json;
        fragment.pageTimes = pageTimes;
        // In the delayed case these lines run before DelayedCityListTask, which sets the same
        // pageIndex and no-more state again when it fires.
        if ("0".equals(more)) {
            fragment.pageIndex = 1;
            fragment.recyclerView.setNoMore(true);
        } else {
            fragment.pageIndex = 2;
        }
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        // A data error only ends the refresh, with no delay and no toast.
        fragment.recyclerView.refreshComplete();
    }

    @Override
    public void onNetError(String msg) {
        // Same one-second minimum as a success: a network error 250 ms after the request waits 750
        // ms before the toast.
        long leftTime = 1000 - (System.currentTimeMillis() - fragment.requestTime);
        if (fragment.retryCount == 0 && leftTime > 0) {
            fragment.handler.postDelayed(new NetErrorToastTask(this), leftTime);
        } else {
            fragment.recyclerView.refreshComplete();
            fragment.showToast("网络不给力", 0);
        }
    }

    @Override
    public void onBegin() {
    }
}
