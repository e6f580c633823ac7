/*
 * Handler for GaoDeSearchActivity. On message 144 it creates the activity's location client if
 * none exists and requests "lbs" fixes every 5000 ms or 10 m, delivered to the activity.
 */
package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.LocationManagerProxy;

/**
 * 地图定位操作 handler
 */
class LocationHandler extends Handler {

    final GaoDeSearchActivity activity;

    LocationHandler(GaoDeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 144:
                if (!activity.isLocating) {
                    // 初始化定位
                    if (activity.locationClient == null) {
                        activity.locationClient = LocationManagerProxy.getInstance((Activity) activity);
                    }
                    // 设置定位回调监听
                    activity.locationClient.requestLocationData("lbs", 5000L, 10.0F,
                            activity);
                }
                // Cleared after every 144, so a true isLocating skips only one request.
                activity.isLocating = false;
                break;
        }
    }
}
