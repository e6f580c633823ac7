/*
 * Glide target that shows each loaded bitmap in the audit-state activity's imageView and ignores
 * the transition argument.
 */
package com.belnevex.hdb.activity.auth;

import android.graphics.Bitmap;
import android.view.View;

class AuthImageTarget extends com.bumptech.glide.request.target.SimpleTarget {

    final AuthenticationAuditStateActivity activity;

    AuthImageTarget(AuthenticationAuditStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transition) {
        showBitmapImage((Bitmap) resource, transition);
    }

    public void showBitmapImage(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        // Visibility is forced to VISIBLE on every load, so a view hidden elsewhere reappears as
        // soon as a bitmap is ready.
        activity.imageView.setVisibility(View.VISIBLE);
        activity.imageView.setImageBitmap(resource);
    }

}
