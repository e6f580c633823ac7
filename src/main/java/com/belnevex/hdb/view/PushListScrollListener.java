/*
 * Tracks item exposure for the unread-push list under the given module name; it adds no behaviour
 * of its own.
 */
package com.belnevex.hdb.view;

import com.belnevex.hdb.utils.ExposureTracker;

/**
 * 未读推送列表的曝光统计
 */
class PushListScrollListener extends ExposureTracker {

    final AlertDialogPushActivtiy activity;

    PushListScrollListener(AlertDialogPushActivtiy activity, String modelName) {
        super(modelName);
        this.activity = activity;
    }
}
