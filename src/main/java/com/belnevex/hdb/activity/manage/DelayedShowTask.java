/*
 * Scrolls the card screen's ScrollView back to the top when posted, unless the activity is
 * finishing.
 */
package com.belnevex.hdb.activity.manage;

/**
 * 页面显示后回到顶部（获取方式的列表撑开后，ScrollView 会停在列表处）
 */
class DelayedShowTask implements Runnable {

    private final HomeRecommendationCardActivity activity;

    DelayedShowTask(HomeRecommendationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The finishing check skips scrolling a screen that is closing.
        if (!activity.isFinishing()) {
            activity.scrollView.smoothScrollTo(0, 0);
        }
    }
}
