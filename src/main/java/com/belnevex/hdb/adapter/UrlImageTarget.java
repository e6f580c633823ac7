package com.belnevex.hdb.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.g.a.c;
import com.bumptech.glide.g.b.d;
import com.bumptech.glide.load.resource.a.b;

/**
 * Drives the PhotoView for an http(s) image and hides the loading overlay once the image arrives.
 */
class UrlImageTarget extends d {
    final PreviewPagerAdapter adapter;
    final PreviewPagerAdapter.PreviewHolder holder;

    UrlImageTarget(PreviewPagerAdapter adapter, ImageView view, PreviewPagerAdapter.PreviewHolder holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onResourceReady(Object resource,
                                c transition) {

        // The resource must be a b, or this cast throws ClassCastException.
        a((b)resource,transition);
    }

    @Override
    public void a(b resource, c<? super b> transition) {
        super.a(resource, transition);
        // Runs after the superclass call, so the overlay stays visible until that call returns.
        holder.loadingLayout.setVisibility(View.GONE);
    }
}
