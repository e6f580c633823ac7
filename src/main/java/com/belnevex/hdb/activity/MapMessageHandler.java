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
        // 1000 clears isLoading, 144 calls the location client, 222 and 223 switch between the
        // empty and result views, and 145 is ignored.
        switch (msg.what) {
            case 1000:
                activity.isLoading = false;
                break;
            case 144:
                // skipNextLocation suppresses a single 144 message and is reset afterwards. The
                // location client is created once and then reused.
                if (!activity.skipNextLocation) {
                    if (activity.locationClient == null) {
                        activity.locationClient = LocationManagerProxy.getInstance((Activity) activity);
                    }
                    activity.locationClient.a("lbs", 5000L, 10.0F, activity);
                }
                activity.skipNextLocation = false;

                break;
            case 222:
                // The guard skips the switch when the empty view is already showing.
                if (activity.emptyView.getVisibility() != View.VISIBLE) {
                    activity.mapBottomLayout.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.resultView.setVisibility(View.GONE);
                }
                break;
            case 223:
                activity.emptyView.setVisibility(View.GONE);
                activity.resultView.setVisibility(View.VISIBLE);
                activity.mapBottomLayout.setVisibility(View.VISIBLE);
                break;
            case 145:
                break;
        }
    }
}
