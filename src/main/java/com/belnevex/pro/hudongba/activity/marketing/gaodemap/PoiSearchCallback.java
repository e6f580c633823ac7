/*
 * Receives POI search results for GaoDeSearchActivity and passes each item on the returned page to
 * its addPoiItem. It then shows poiList only when the activity's entities list is non-empty.
 */
package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

/**
 * poi 回调
 */
class PoiSearchCallback implements PoiSearch.OnPoiSearchListener {

    final GaoDeSearchActivity activity;

    PoiSearchCallback(GaoDeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // Only result code 0 with a non-null query is handled; failures, empty pages and suggested
        // cities leave the list and its visibility unchanged.
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) { // 搜索poi的结果
                List<PoiItem> poiItems = result.getPois(); // 当前页poi
                List<SuggestionCity> suggestionCities = result
                        .getSearchSuggestionCitys(); // 当poi查询无结果，会返回建议城市
                if (poiItems != null && poiItems.size() > 0) {
                    // The whole page is dropped while the activity's aMap is still null.
                    if (activity.aMap == null) {
                        return;
                    }
                    for (PoiItem item : poiItems) {
                        activity.addPoiItem(item);
                    }
                    if (activity.entities.size() > 0) {
                        activity.poiList.setVisibility(View.VISIBLE);
                    } else {
                        activity.poiList.setVisibility(View.GONE);
                    }
                } else if (suggestionCities != null) {
                    // 建议城市不做处理
                    suggestionCities.size();
                }
            }
        }

    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail detail, int resultCode) {
    }
}
