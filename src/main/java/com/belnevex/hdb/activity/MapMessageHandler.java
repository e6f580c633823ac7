package com.belnevex.hdb.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.amap.api.location.LocationManagerProxy;

/**
 * 消息队列处理
 *
 */
class MapMessageHandler extends Handler {
    /**
     * 所属Activity的引用
     */
    final GaodeMapNewActivity activity;

    MapMessageHandler(GaodeMapNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 1000 clears hasEventLocation, 144 calls the location client, 222 and 223 switch between the
        // loading view and the results, and 145 is ignored.
        switch (msg.what) {
            case 1000:
                activity.hasEventLocation = false;
                break;
            case 144:
                // hasPosition suppresses a single 144 message and is reset afterwards. The
                // location client is created once and then reused.
                if (!activity.hasPosition) {
                    if (activity.locationClient == null) {
                        activity.locationClient = LocationManagerProxy.getInstance((Activity) activity);
                    }
                    activity.locationClient.requestLocationData("lbs", 5000L, 10.0F, activity);
                }
                activity.hasPosition = false;

                break;
            case 222:
                // The guard skips the switch when the loading view is already showing.
                if (activity.loadingLayout.getVisibility() != View.VISIBLE) {
                    activity.locationNameView.setVisibility(View.GONE);
                    activity.loadingLayout.setVisibility(View.VISIBLE);
                    activity.detailsPager.setVisibility(View.GONE);
                }
                break;
            case 223:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.detailsPager.setVisibility(View.VISIBLE);
                activity.locationNameView.setVisibility(View.VISIBLE);
                break;
            case 145:
                break;
        }
    }
}
