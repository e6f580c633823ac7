package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;

import java.util.List;

/**
 * poi 回调
 */
class PoiSearchCallback implements com.amap.api.services.poisearch.b.a_2 {

    final GaoDeSearchActivity activity;

    PoiSearchCallback(GaoDeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.amap.api.services.poisearch.a_2 result, int rCode) {

        // A non-zero rCode or a null result is ignored without any message.
        if (rCode == 0) {
            if (result != null && result.a() != null) { // 搜索poi的结果
                List<PoiItem> poiItems = result.b(); // 当前页poi
                List<com.amap.api.services.core.b> suggestionCities = result
                        .c(); // 当poi查询无结果，会返回建议城市
                if (poiItems != null && poiItems.size() > 0) {
                    // Without a map, none of the page's items are added.
                    if (activity.map == null) {
                        return;
                    }
                    for (PoiItem item : poiItems) {
                        activity.addPoiItem(item);
                    }
                    // poiList is shown whenever activity.entities is non-empty, whatever this page
                    // alone contained.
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
    public void a(PoiItemDetail detail, int resultCode) {
    }
}
