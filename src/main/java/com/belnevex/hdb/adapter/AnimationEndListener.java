/*
 * Listens for a flip animation to end and reports the position it was built with to the adapter's
 * OnAnimationEndListener; it ignores start and repeat events.
 */
package com.belnevex.hdb.adapter;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final OrganizerFocusAdapter adapter;
    final int position;

    AnimationEndListener(OrganizerFocusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The listener is read when the animation ends, so one set after the flip started still
        // gets the call; a null listener drops the event.
        if (this.adapter.listener != null) {
            this.adapter.listener.onAnimationEnd(this.position);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
