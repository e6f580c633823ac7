/*
 * Stores the first ad of a list result as the organizer page's floating image and link, then asks
 * the panel to redraw its float image. Only the list form of onComplete acts.
 */
package com.belnevex.hdb.activity;

import app.api.service.callback.CallBackListener;
import app.api.service.result.entity.HomeAdverEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.SharedPrefsHelper;

import java.util.List;

/**
 * 渠道的主办方悬浮广告（appzbfxf）：图片与链接存入设置，主办方页面的悬浮图按它显示
 */
class AppChannelCallback implements CallBackListener<HomeAdverEntity> {

    private final TabMeActivity activity;

    AppChannelCallback(TabMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(HomeAdverEntity entity) {
    }

    @Override
    public void onComplete(List<HomeAdverEntity> list) {
        // An empty list writes an empty image and link through a blank HomeAdverEntity, which
        // clears an earlier ad instead of keeping it. Null fields are also written as empty
        // strings.
        HomeAdverEntity ad = list.isEmpty() ? new HomeAdverEntity() : list.get(0);
        SharedPrefsHelper.putString2(activity, "open_mine_float_image", ad.adImg == null ? "" : ad.adImg);
        SharedPrefsHelper.putString2(activity, "open_mine_float_url", ad.clickLink == null ? "" : ad.clickLink);
        // The prefs are saved whether or not the panel exists; only the redraw depends on it.
        if (null != activity.organizerPanel) {
            activity.organizerPanel.refreshFloatImage();
        }
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
    }

    @Override
    public void onNetError(String msg) {
    }
}
