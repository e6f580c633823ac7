/*
 * Call it right after startActivity so these enter and exit animations replace the default ones
 * for that transition.
 */
package com.belnevex.hdb.core;

import android.app.Activity;

import com.belnevex.hdb.R;

/**
 * 页面切换动画
 */
public class ActivityTransition {

    /**
     * 新页面从右侧滑入
     */
    public static void applyTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }
}
