package com.belnevex.hdb.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

class UrlImageTarget extends GlideDrawableImageViewTarget {
    final PreviewPagerAdapter adapter;
    final PreviewPagerAdapter.PreviewHolder holder;

    UrlImageTarget(PreviewPagerAdapter adapter, ImageView view, PreviewPagerAdapter.PreviewHolder holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        // The drawable is set by the superclass before the overlay goes, so the page never shows
        // an empty view with no loading indicator.
        super.onResourceReady(resource, transition);
        holder.loadingLayout.setVisibility(View.GONE);
    }
}
