/*
 * Starts an activity of the given class from the given activity, copying the bundle's extras onto
 * the intent when one is passed; start is the same call without extras.
 */
package com.belnevex.pro.hudongba.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 打开页面
 */
public class IntentUtils {

    public static void start(Activity activity, Class<?> cls) {
        startActivity(activity, cls, null);
    }

    /**
     * @param bundle 页面参数，可为 null
     */
    public static void startActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
