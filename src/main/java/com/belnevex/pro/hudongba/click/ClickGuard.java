/*
 * Debounce shared by all callers through one static id and time, so a click on a different id
 * starts a new window.
 */
package com.belnevex.pro.hudongba.click;

/**
 * 防止同一个控件被连续点击
 */
public class ClickGuard {

    private static int lastViewId;
    private static long lastClickTime;

    /** 同一 id 的两次点击间隔小于 500 毫秒时为快速点击 */
    public static synchronized boolean isFastClick(int viewId) {
        long now = System.currentTimeMillis();
        // Clicks on one id at 1000 ms and then 1600 ms are not fast because 600 ≥ 500; a third
        // click at 1900 ms is fast.
        boolean fast = viewId == lastViewId && now - lastClickTime < 500;
        lastViewId = viewId;
        lastClickTime = now;
        return fast;
    }
}
