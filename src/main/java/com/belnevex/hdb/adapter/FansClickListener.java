/*
 * Handles clicks on a fan row's send-SMS text by passing the view, the row position and the
 * ShopFocus item to the FansManageAdapter's OnFansItemClickListener.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

import app.api.service.result.entity.FansManageEntity;

class FansClickListener implements View.OnClickListener {
    final FansManageAdapter adapter;
    final int position;
    final FansManageEntity.ShopFocus item;

    FansClickListener(FansManageAdapter adapter, int position, FansManageEntity.ShopFocus item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // No null check here, so FansManageAdapter.setListener must be called before any SMS text
        // is clicked.
        this.adapter.listener.onSendSmsClick(view, this.position, this.item);
    }
}
