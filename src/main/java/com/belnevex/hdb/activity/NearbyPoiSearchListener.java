/*
 * Turns a nearby POI search result into the data shown by GaodeMapNewActivity. On success with at
 * least one POI, each item is copied into a GaodeSearchEntity. The first item's province, city and
 * district codes and its city name are stored on the activity. The shared searchResults list is
 * then refilled and handed to the fragment of the current tab, and message 223 is posted to the
 * activity's handler. Failure codes, empty results and a null map leave the activity as it was.
 */
package com.belnevex.hdb.activity;

import app.api.service.result.entity.GaodeSearchEntity;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边POI搜索回调
 */
class NearbyPoiSearchListener implements PoiSearch.OnPoiSearchListener {
    final GaodeMapNewActivity activity;

    NearbyPoiSearchListener(GaodeMapNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) {
                List<PoiItem> items = result.getPois();
                List<SuggestionCity> suggests = result.getSearchSuggestionCitys();
                if (items != null && items.size() > 0) {
                    // This check runs before any activity state changes, so a callback that
                    // arrives while aMap is null changes nothing.
                    if (activity.aMap == null) return;

                    //准备数据
                    List<GaodeSearchEntity> list = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        GaodeSearchEntity iEntity = new GaodeSearchEntity();

                        PoiItem aPoiItem = items.get(i);
                        iEntity.name = aPoiItem.getTitle();//POI名称
                        iEntity.district = aPoiItem.getSnippet();//POI地址
                        iEntity.lat = aPoiItem.getLatLonPoint().getLatitude();//纬度
                        iEntity.lon = aPoiItem.getLatLonPoint().getLongitude();//经度
                        iEntity.provincecode = aPoiItem.getProvinceCode();//省份code
                        iEntity.citycode = aPoiItem.getCityCode();//城市code
                        iEntity.districtcode = aPoiItem.getAdCode();//区县code

                        list.add(iEntity);
                        // Only the first POI returned sets the area codes and positionName.
                        if (i == 0) {
                            activity.provinceCode = aPoiItem.getProvinceCode();
                            activity.cityCode = aPoiItem.getCityCode();
                            activity.districtCode = aPoiItem.getAdCode();
                            activity.positionName = aPoiItem.getCityName();
                        }
                    }

                    // searchResults is cleared and refilled in place rather than replaced, so a
                    // fragment already holding this list object sees the new items.
                    activity.searchResults.clear();
                    activity.searchResults.addAll(list);
                    // currentTab is a string from "0" to "3" and picks the fragment at the same
                    // index. Any other value updates no fragment but still sends 223.
                    if ("0".equals(activity.currentTab)) {
                        GaodeSearchEntity firstEntity = activity.searchResults.get(0);
                        firstEntity.isFirstOne = true;
                        // Only tab 0 marks the first entry and shows it as the current place. For
                        // example district "Area A" and name "Park B" give the label "[当前]Area A
                        // Park B" and the fullAddress "Area A Park B".
                        activity.locationNameView.setText("[当前]" + firstEntity.district + " " + firstEntity.name);
                        activity.fullAddress = firstEntity.district + " " + firstEntity.name;
                        activity.fragments.get(0).setData(activity.searchResults, 0);
                    } else if ("1".equals(activity.currentTab)) {
                        activity.fragments.get(1).setData(activity.searchResults, 1);
                    } else if ("2".equals(activity.currentTab)) {
                        activity.fragments.get(2).setData(activity.searchResults, 2);
                    } else if ("3".equals(activity.currentTab)) {
                        activity.fragments.get(3).setData(activity.searchResults, 3);
                    }

                    // 223 makes MapMessageHandler hide the loading view and show the pages and
                    // the location name.
                    activity.handler.sendEmptyMessage(223);
                } else if (suggests != null) {
                    int num = suggests.size();
                }
            }
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItem, int rCode) {

    }
}
