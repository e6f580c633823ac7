/*
 * Click handler bound to one notice entity. On click it passes that entity to the adapter's item
 * listener, which it reads at click time, and does nothing if no listener is set.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

import app.api.service.result.entity.NoticeGroupEntity;

class NoticeClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    final NoticeGroupEntity entity;

    NoticeClickListener(NoticeAdapter adapter, NoticeGroupEntity entity) {
        this.adapter = adapter;
        this.entity= entity;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.noticePartyItemClick(entity);
        }
    }
}
