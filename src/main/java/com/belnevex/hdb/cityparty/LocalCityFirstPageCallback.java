/*
 * Service callback for the first load of LocalCityPartyFragment, shown with no minimum delay.
 * onBegin brings up the loading view. onComplete caches the three lists, replaces the party list
 * and adapter data, appends the ids, shows the header, sets the three status views by list size,
 * and sets pageIndex from the more flag. Either error hides the loading and tip views and shows
 * the error view.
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

class LocalCityFirstPageCallback implements ServiceCallback {

    final LocalCityPartyFragment fragment;

    LocalCityFirstPageCallback(LocalCityPartyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
        // The loading view is shown and the error and tip views hidden before any result arrives.
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.errorView.setVisibility(View.GONE);
        fragment.tipView.setVisibility(View.GONE);
    }

    @Override
    public void onComplete(List<HomeDataEntity> partyList, List<HomeAdverEntity> adList, List<TabListEntity> tabList, String json, String pageTimes, String more, List<String> ids) {
        //缓存头部数据信息
        LocalCityInfoEntity entity = new LocalCityInfoEntity();
        entity.partyList.addAll(partyList);
        entity.adList.addAll(adList);
        entity.tabList.addAll(tabList);
        // Cached even when the list is empty, under the same key that the refresh callback writes.
        PreferenceUtils.putObject(fragment.context, "local_party_list_cache" + fragment.cacheKeySuffix, entity);
        fragment.moreFlag = more;
        // Only a non-empty page replaces the data; an empty one leaves the old partyList and
        // adapter contents in place.
        if (partyList.size() > 0) {
            fragment.partyList.clear();
            fragment.partyList.addAll(partyList);
            fragment.adapter.setAndNotifyData(partyList);
            fragment.recyclerView.refreshComplete();
        } else {
            fragment.tipView.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.loadingView.setVisibility(View.GONE);
        }
        fragment.idList.addAll(ids);
        // The header is shown whatever the list size, unlike the refresh path, which shows it only
        // when there are items.
        fragment.showHeaderData(adList, tabList);
        // These run whatever the list size. The tip and loading views end hidden, and the error
        // view set just above stays shown for an empty list.
        fragment.tipView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.errorView.setVisibility(partyList.size() > 0 ? View.GONE : View.VISIBLE);
        fragment.listJson = json;
        fragment.pageTimes = pageTimes;
        // Here only "1" counts as more pages; anything else, including null, ends paging and turns
        // load-more off.
        if ("1".equals(more)) {
            fragment.pageIndex = 2;
        } else {
            fragment.pageIndex = 1;
            fragment.recyclerView.setNoMore(true);
        }
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        // No retry happens here, so the error view stays shown until something else changes it.
        fragment.loadingView.setVisibility(View.GONE);
        fragment.tipView.setVisibility(View.GONE);
        fragment.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetError(String msg) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.tipView.setVisibility(View.GONE);
        fragment.errorView.setVisibility(View.VISIBLE);
    }
}
