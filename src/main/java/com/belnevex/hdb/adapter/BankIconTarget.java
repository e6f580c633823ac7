/*
 * A Glide view target that puts a loaded bank icon drawable into the given ImageView using the
 * standard GlideDrawableImageViewTarget handling. SelectBankAdapter creates one for each bound row
 * and passes itself in, and the target keeps that adapter reference.
 */
package com.belnevex.hdb.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class BankIconTarget extends GlideDrawableImageViewTarget {
    final SelectBankAdapter adapter;
    List<String> urls = Collections.synchronizedList(new LinkedList<String>());

    BankIconTarget(SelectBankAdapter adapter, ImageView view) {
        super(view);
        this.adapter = adapter;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        super.onResourceReady(resource, glideAnimation);
    }
}
