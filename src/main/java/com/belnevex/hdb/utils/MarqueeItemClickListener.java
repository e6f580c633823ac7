/*
 * Click handler tied to one marquee position. On a click it passes that position and the adapter's
 * item at that position to the marquee view's item-click listener. If no listener is set, the
 * click is ignored.
 */
package com.belnevex.hdb.utils;

import android.view.View;

class MarqueeItemClickListener implements View.OnClickListener {
    final SimpleMarqueeView marqueeView;
    final int position;

    MarqueeItemClickListener(SimpleMarqueeView marqueeView, int position) {
        this.marqueeView = marqueeView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (marqueeView.onItemClickListener != null) {
            marqueeView.onItemClickListener.onItemClick(position, marqueeView.adapter.getItem(position));
        }
    }
}
