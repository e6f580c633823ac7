/*
 * Handles each message for ScanActivity without reading its contents. When scanType is "1", any
 * pending scanTask is cancelled and cleared, then scanManager is reset. Otherwise nothing happens.
 */
package com.belnevex.hdb.activity.scan;

import android.os.Handler;
import android.os.Message;

class ScanHandler extends Handler {
    final ScanActivity activity;

    ScanHandler(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if ("1".equals(activity.scanType)) {
            if (activity.scanTask != null) {
                activity.scanTask.cancel();
                activity.scanTask = null;
            }
            activity.scanManager.reset();
        }
    }
}
