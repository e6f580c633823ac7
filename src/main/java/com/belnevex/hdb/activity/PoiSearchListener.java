/*
 * Shows keyword POI search results in ChangeAmapLocationActivity. On success every POI is copied
 * into a GaodeSearchEntity with its title, snippet, coordinates and district name. A new
 * ResultAdapter is then built over that list, and the result list replaces the current-location
 * layout. A null result or query, or any nonzero code, shows a "nothing found" toast. A successful
 * search with no POIs changes nothing.
 */
package com.belnevex.hdb.activity;

import android.view.View;
import android.widget.Toast;

import app.api.service.result.entity.GaodeSearchEntity;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键字搜索结果回调
 *
 */
class PoiSearchListener implements PoiSearch.OnPoiSearchListener {
    /**
     * 所属Activity的引用
     */
    final ChangeAmapLocationActivity activity;

    PoiSearchListener(ChangeAmapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        if (rCode==0) {
            if (result != null && result.getQuery() != null) {
                List<PoiItem> items = result.getPois();
                result.getSearchSuggestionCitys();
                if (items!=null && items.size()>0){
                    List<GaodeSearchEntity> list = new ArrayList<GaodeSearchEntity>();
                    for (int i = 0; i < items.size(); i++) {
                        GaodeSearchEntity iEntity = new GaodeSearchEntity();
                        iEntity.name = items.get(i).getTitle();
                        iEntity.district = items.get(i).getSnippet();
                        iEntity.lon = items.get(i).getLatLonPoint().getLongitude();
                        iEntity.lat = items.get(i).getLatLonPoint().getLatitude();
                        iEntity.addressDistrict = items.get(i).getAdName();
                        list.add(iEntity);
                    }
                    // ResultAdapter is an inner class of the activity, so it is created through
                    // the activity instance. Each search gets a new adapter, which replaces the
                    // previous list instead of adding to it.
                    activity.resultAdapter = activity.new ResultAdapter(activity, list);
                    activity.searchListView.setAdapter(activity.resultAdapter);

                    activity.searchListView.setVisibility(View.VISIBLE);
                    activity.locationNowLayout.setVisibility(View.GONE);
                    activity.resultAdapter.notifyDataSetChanged();
                }
            } else {
                activity.showToast("没有搜索到哦", Toast.LENGTH_SHORT);
            }
        } else if (rCode==27) {
            activity.showToast("没有搜索到哦", Toast.LENGTH_SHORT);
        } else {
            activity.showToast("没有搜索到哦", Toast.LENGTH_SHORT);
        }
    }

}
