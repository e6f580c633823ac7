/*
 * A Runnable on the main looper moves the pager forward one page and reposts itself 3000 ms later,
 * so paging keeps going until stop removes it.
 */
package com.belnevex.pro.hudongba.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

/**
 * 海报轮播：start 后每 3 秒翻到下一张，stop 停止
 */
public class PosterPageHelper {

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            handler.postDelayed(this, 3000);
        }
    };

    public PosterPageHelper(ViewPager pager) {
        this.pager = pager;
    }

    public void start() {
        // Removing first keeps repeated start calls from queueing two loops.
        handler.removeCallbacks(next);
        handler.postDelayed(next, 3000);
    }

    public void stop() {
        handler.removeCallbacks(next);
    }
}
