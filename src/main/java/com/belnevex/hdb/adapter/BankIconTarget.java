package com.belnevex.hdb.adapter;

import android.widget.ImageView;

import com.bumptech.glide.g.a.c;
import com.bumptech.glide.load.resource.a.b;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Glide target that loads a bank icon into one ImageView. The urls list is created per target.
 */
class BankIconTarget extends com.bumptech.glide.g.b.d {
    final SelectBankAdapter adapter;
    List<String> urls = Collections.synchronizedList(new LinkedList<String>());

    BankIconTarget(SelectBankAdapter adapter, ImageView view) {
        super(view);
        this.adapter = adapter;
    }

    @Override
    public void onResourceReady(Object resource, c glideAnimation) {
        a((b) resource, (c) glideAnimation);
    }

    @Override
    public void a(b resource, c<? super b> glideAnimation) {
        // Showing the loaded image is left entirely to the superclass.
        super.a(resource, glideAnimation);
    }
}
