/*
 * Forwards a tap on a notice's details button to the adapter's OnNoticeClickListener with the row
 * position and that row's content and button views; setClickListener must have been called first.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

class NoticeDetailClickListener implements View.OnClickListener {

    final PartyNoticeAdapter adapter;

    final int position;

    final PartyNoticeAdapter.NoticeViewHolder holder;

    NoticeDetailClickListener(PartyNoticeAdapter adapter, int position, PartyNoticeAdapter.NoticeViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onClick(v, position, holder.content, holder.detailsButton);
    }
}
