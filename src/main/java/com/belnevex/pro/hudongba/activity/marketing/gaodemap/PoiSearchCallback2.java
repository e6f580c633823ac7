/*
 * Handles a finished POI search. On code 0 it converts each returned PoiItem into a
 * GaodeSearchEntity, copies the first hit's province, city and district codes and its city name
 * onto the activity, and replaces the activity's searchResults with the new entities. When
 * cameraStatus is "0" it also fills the address views from the first entity. It then posts message
 * 223, which MessageHandler handles by making the address layout visible.
 */
package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import app.api.service.result.entity.GaodeSearchEntity;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * POI搜索结果监听器
 */
class PoiSearchCallback2 implements PoiSearch.OnPoiSearchListener {
    private final GaodeMapActivity activity;

    PoiSearchCallback2(GaodeMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) {

                List<com.amap.api.services.core.PoiItem> pois = result.getPois();
                List<SuggestionCity> suggestedCities = result.getSearchSuggestionCitys();
                if (pois != null && pois.size() > 0) {
                    // Returning here, before any entity is built, means that without a map neither
                    // the activity fields nor searchResults change.
                    if (activity.aMap == null) {
                        return;
                    }

                    List<GaodeSearchEntity> entities = new ArrayList<>();
                    for (int i = 0; i < pois.size(); i++) {
                        GaodeSearchEntity entity = new GaodeSearchEntity();
                        PoiItem item = pois.get(i);
                        entity.name = item.getTitle(); // 名字
                        entity.district = item.getSnippet();  //地点描述内容
                        entity.lat = item.getLatLonPoint().getLatitude(); // 纬度
                        entity.lon = item.getLatLonPoint().getLongitude(); // 经度
                        entity.provincecode = item.getProvinceCode();
                        entity.citycode = item.getCityCode();
                        entity.districtcode = item.getAdCode();
                        entities.add(entity);

                        // Only the first POI sets the region codes and initialPosition, so later
                        // hits never overwrite them.
                        if (i == 0) {
                            activity.provinceCode = item.getProvinceCode();
                            activity.cityCode = item.getCityCode();
                            activity.districtCode = item.getAdCode();
                            activity.initialPosition = item.getCityName();
                        }
                    }

                    // Clearing and refilling keeps the same list object, so anything holding a
                    // reference to searchResults sees the new entries.
                    activity.searchResults.clear();
                    activity.searchResults.addAll(entities);

                    if ("0".equals(activity.cameraStatus)) {
                        // isFirstOne marks the entity whose fields fill the address panel.
                        GaodeSearchEntity unfoucsItem = (GaodeSearchEntity) activity.searchResults.get(0);
                        unfoucsItem.isFirstOne = true;
                        // The label joins district and name with a space; for example, district
                        // "Chaoyang" and name "Park" give "Chaoyang Park". The same text is stored
                        // in fullAddress.
                        activity.locationNameView.setText(unfoucsItem.district + " " + unfoucsItem.name);
                        activity.fullAddress = unfoucsItem.district + " " + unfoucsItem.name;
                        activity.addressNameView.setText(unfoucsItem.name);
						activity.addressLocationView.setText(unfoucsItem.district);
                        activity.handler.sendEmptyMessage(223);
                    }
                } else if (suggestedCities != null) {
                    suggestedCities.size();
                }

            }
        }

    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {

    }

}
