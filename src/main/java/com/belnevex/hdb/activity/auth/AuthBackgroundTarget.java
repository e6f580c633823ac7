/*
 * Glide target that wraps each loaded bitmap in a BitmapDrawable and sets it as the background of
 * the audit-state activity's backgroundLayout. The transition argument is accepted but never used.
 */
package com.belnevex.hdb.activity.auth;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class AuthBackgroundTarget extends com.bumptech.glide.request.target.SimpleTarget {

    final AuthenticationAuditStateActivity activity;

    AuthBackgroundTarget(AuthenticationAuditStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transition) {
        // The raw SimpleTarget hands over an untyped resource, so it is cast to Bitmap here; any
        // other resource type would throw ClassCastException.
        setBitmapBackground((Bitmap) resource, transition);
    }

    public void setBitmapBackground(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        BitmapDrawable bg = new BitmapDrawable(resource);
        activity.backgroundLayout.setBackgroundDrawable(bg);

    }

}
