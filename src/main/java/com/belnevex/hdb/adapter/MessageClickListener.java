/*
 * Forwards a click on a message row to the adapter's itemClickListener, together with the holder's
 * position.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

/**消息点击*/
class MessageClickListener implements View.OnClickListener{
    final MessageNoticeAdapter adapter;
    final MessageNoticeAdapter.MessageViewHolder holder;

    MessageClickListener(MessageNoticeAdapter adapter, MessageNoticeAdapter.MessageViewHolder viewHolder){
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens, not when the listener is built.
        adapter. itemClickListener.onItemClick(v, holder.getPosition());
    }
}
