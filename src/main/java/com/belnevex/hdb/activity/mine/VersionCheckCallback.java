/*
 * Stores the server's version info after a version query from SettingActivity and compares the
 * supported API code with the current one. The server time, supported code, version log and
 * download URL go first into AppConfig's static fields, where the update dialog reads them. A
 * newer server code shows the update dialog only when the config value hdb_xiaomi_update is "1".
 * Other values that CommonUtils.isNotEmpty accepts give the up-to-date toast, and values it
 * rejects show nothing. The error and start callbacks are ignored.
 */
package com.belnevex.hdb.activity.mine;

import android.content.Context;
import android.widget.Toast;

import app.api.service.callback.VersionInfoCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultVersionInfoEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.DialogUtils;

/**
 * 检查新版本更新
 */
class VersionCheckCallback implements VersionInfoCallback {

    final SettingActivity activity;
    final String currentApiCode;
    final Context context;

    VersionCheckCallback(SettingActivity activity, String apiCode, Context context) {
        this.activity = activity;
        this.currentApiCode = apiCode;
        this.context = context;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onDataError(ResultErrorEntity error) {

    }

    @Override
    public void onNetError(String errMsg) {

    }

    @Override
    public void onComplete(ResultVersionInfoEntity entity) {
        AppConfig.serverTime = entity.serverTime;
        AppConfig.supportApiCode = entity.spportApiCode;
        AppConfig.appVersionLog = entity.appVersionLog;
        AppConfig.appUrl = entity.appUrl;
        // Codes are compared part by part between the dots, each by length first and then by
        // characters, so "1.10" counts as higher than "1.9".
        // supportApiCode must not be null.
        if (compareApiCodes(AppConfig.supportApiCode, currentApiCode) > 0) {
            final String friendFlag = ConfigUtils.getString("hdb_xiaomi_update");
            if (CommonUtils.isNotEmpty(friendFlag)) {
                if ("1".equals(friendFlag)) {
                    DialogUtils.showUpdateDialog(context, AppConfig.supportApiCode, AppConfig.appVersionLog, AppConfig.appUrl, entity.isForce);
                } else {
                    activity.showToast(R.string.is_last_version, Toast.LENGTH_SHORT);
                }
            }
        } else {
            activity.showToast(R.string.is_last_version, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Returns a positive number when a is higher, a negative one when lower and zero when equal.
     * Example: "2.0" against "1.12" gives equal first-part lengths, so the characters '2' and '1'
     * decide and the result is 1. When all shared parts match, the code with more parts wins, so
     * "1.2.1" beats "1.2".
     */
    private static int compareApiCodes(String a, String b) {
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        for (int i = 0; i < partsA.length && i < partsB.length; i++) {
            if (partsA[i].length() != partsB[i].length()) {
                return partsA[i].length() - partsB[i].length();
            }
            if (!partsA[i].equals(partsB[i])) {
                return partsA[i].compareTo(partsB[i]);
            }
        }
        return partsA.length - partsB.length;
    }
}
