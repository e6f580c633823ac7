/*
 * Drives a progress bar from an animator: on each frame it marks the overview entry as animated
 * and sets the bar to the current value. The int cast requires an integer-valued animator, such as
 * one made by ValueAnimator.ofInt.
 */
package com.belnevex.hdb.adapter;

import android.widget.ProgressBar;

import app.api.service.result.entity.OverviewItemEntity;

import com.nineoldandroids.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final OverviewAdapter owner;

    final OverviewItemEntity entity;

    final ProgressBar progressBar;

    ProgressUpdateListener(OverviewAdapter owner, OverviewItemEntity entity, ProgressBar progressBar) {
        this.owner = owner;
        this.entity = entity;
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        entity.isAnim = true;
        int num = (int) animation.getAnimatedValue();
        progressBar.setProgress(num);
    }
}
