/*
 * Animator listener attached to SwipeBackHelper's slide-out animation. When that animation ends,
 * it finishes the helper's activity. Its other callbacks do nothing.
 */
package com.belnevex.hdb.utils;

import com.nineoldandroids.animation.Animator;

class SwipeBackListener implements Animator.AnimatorListener {
    final SwipeBackHelper helper;

    SwipeBackListener(SwipeBackHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        helper.activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
