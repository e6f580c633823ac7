/*
 * Broadcast receiver that reloads the fragment's promotion list from page 1. UPDATE_ALL_PARTY,
 * sent after a delete or a form toggle, only resets the page and reloads. Any other action reads
 * the isLogin extra; the value "4" also makes the list focusable and scrolls it back to the top.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateReceiver extends BroadcastReceiver {
    final MarketingFormFragment owner;

    UpdateReceiver(MarketingFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("UPDATE_ALL_PARTY".equals(action)) {
            owner.page = 1;
            owner.loadPromotions(5, 1);
        } else {
            // Intents other than UPDATE_ALL_PARTY must carry isLogin, because equals is called on
            // the extra; both branches still reload page 1.
            if (intent.getStringExtra("isLogin").equals("4")) {
                owner.loadPromotions(5, 1);
                owner.page = 1;
                owner.recyclerView.setFocusable(true);
                owner.recyclerView.scrollToPosition(0);
            } else {
                owner.loadPromotions(5, 1);
                owner.page = 1;
            }
        }
    }
}
