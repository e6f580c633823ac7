/*
 * Receives the bitmap Glide decodes for the account avatar and sets it on the user header of the
 * activity held by the AccountInfoCallback that created this target. The animation argument is
 * ignored.
 */
package com.belnevex.hdb.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 头像图片加载完成后设置到头像控件
 */
class AvatarTarget extends SimpleTarget {
    final AccountInfoCallback parent;
    AvatarTarget(AccountInfoCallback parent){
        this.parent = parent;
    }
    @Override
    public void onResourceReady(Object object, GlideAnimation transition) {
        showBitmap((Bitmap) object, transition);
    }

    public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        parent.activity.userHeader.setImageBitmap(resource);
    }
}
