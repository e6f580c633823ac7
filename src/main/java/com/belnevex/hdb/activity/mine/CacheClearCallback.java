/*
 * Observes the cache-clearing stream for SettingActivity: each emitted string becomes the text of
 * the upload loading dialog. On completion or error the dialog is dismissed and the activity's
 * cleanSubscription is unsubscribed and set to null. The user then gets a success tip or a failure
 * toast.
 */
package com.belnevex.hdb.activity.mine;

import android.widget.Toast;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.DialogUtils;

import rx.Observer;

/**
 * 清理缓存回调
 */
class CacheClearCallback implements Observer {
    final SettingActivity activity;

    CacheClearCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // Every emitted item must be a String; any other type throws ClassCastException here.
        showCleanProgress((String) o);

    }

    @Override
    public void onCompleted() {
        activity.dismissUploadLoading();
        activity.cacheSizeText.setText("0.00M");
        DialogUtils.showTipDialog(activity, "清理完成", R.drawable.icon_submit_success);
        if (activity.cleanSubscription != null) {
            activity.cleanSubscription.unsubscribe();
            activity.cleanSubscription = null;
        }

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.dismissUploadLoading();
        if (activity.cleanSubscription != null) {
            activity.cleanSubscription.unsubscribe();
            activity.cleanSubscription = null;
        }
        activity.showToast("清理失败", Toast.LENGTH_SHORT);
    }

    public void showCleanProgress(String entity) {
        activity.showUploadLoading(false, entity);
    }
}
