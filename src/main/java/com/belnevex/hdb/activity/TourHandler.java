/*
 * On any message it first reloads the login state and passes it to the week adapter. Then what 0
 * reloads the trips, and what 1 clears the trip dates and redraws the week. Any other value does
 * only the first two steps.
 */
package com.belnevex.hdb.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 登录(0)、退出登录(1)后刷新行程页
 */
class TourHandler extends Handler {
    /**
     * 所属Activity的引用
     */
    final TabTourActivity activity;

    TourHandler(TabTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadLoginState();
        activity.weekDayAdapter.setLoggedIn(activity.loggedIn);
        switch (msg.what) {
            case 0:
                activity.loadTrips();
                break;
            case 1:
                activity.tripList.clear();
                activity.weekDayAdapter.notifyDataSetChanged();
                break;
        }
    }
}
