/*
 * Dispatches numbered messages to GaodeMapActivity: 144 requests location data unless
 * hasTargetLocation is set, 223 reveals the address layout, and 1000 clears hasSelectedLocation.
 * Codes without a case are ignored.
 */
package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.amap.api.location.LocationManagerProxy;

/**
 * 处理定位请求与界面更新消息
 */

class MessageHandler extends Handler {
    private final GaodeMapActivity activity;

    MessageHandler(GaodeMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 144:
                if (!activity.hasTargetLocation) {
                    if (activity.locationClient == null) {
                        //初始化定位
                        activity.locationClient = LocationManagerProxy.getInstance((Activity) activity);
                    }
                    // The activity itself is passed as the listener, so location results come back
                    // to it, and the client is created once and then reused.
                    activity.locationClient.requestLocationData("lbs", 5000L, 10, activity);
                }
                // This flag is reset on every 144 message, so a true value suppresses just one
                // location request.
                activity.hasTargetLocation = false;
                break;
            case 223:
                activity.addressLayout.setVisibility(View.VISIBLE);
                break;
            case 1000:
                activity.hasSelectedLocation = false;
                break;

        }
    }

}
