package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import app.api.service.result.entity.GaodeSearchEntity;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * POI搜索结果监听器
 */
class PoiSearchCallback2 implements com.amap.api.services.poisearch.b.a_2 {
    private final GaodeMapActivity activity;

    PoiSearchCallback2(GaodeMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.amap.api.services.poisearch.a_2 result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.a() != null) {

                List<com.amap.api.services.core.PoiItem> pois = result.b();
                List<com.amap.api.services.core.b> suggestedCities = result.c();
                if (pois != null && pois.size() > 0) {
                    if (activity.aMap == null) {
                        return;
                    }

                    List<GaodeSearchEntity> entities = new ArrayList<>();
                    for (int i = 0; i < pois.size(); i++) {
                        GaodeSearchEntity entity = new GaodeSearchEntity();
                        PoiItem item = pois.get(i);
                        entity.name = item.d(); // 名字
                        entity.district = item.e();  //地点描述内容
                        entity.lat = item.f().b(); // 纬度
                        entity.lon = item.f().a(); // 经度
                        entity.provincecode = item.i();
                        entity.citycode = item.g();
                        entity.districtcode = item.b();
                        entities.add(entity);

                        if (i == 0) {
                            activity.provinceCode = item.i();
                            activity.cityCode = item.g();
                            activity.districtCode = item.b();
                            activity.initialPosition = item.h();
                        }
                    }

                    activity.searchResults.clear();
                    activity.searchResults.addAll(entities);

                    if ("0".equals(activity.cameraStatus)) {
                        GaodeSearchEntity unfoucsItem = (GaodeSearchEntity) activity.searchResults.get(0);
                        unfoucsItem.isFirstOne = true;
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
    public void a(PoiItemDetail detail, int rCode) {

    }

}
