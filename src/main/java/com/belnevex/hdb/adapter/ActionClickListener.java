/*
 * Forwards a tap on a ManagePostAdapter row's cause area to the adapter's ActionListener, with the
 * position, item, cause image and parent view captured at bind time.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

import app.api.service.result.entity.ResultManagePostEntityNew;

class ActionClickListener implements View.OnClickListener {
    final ManagePostAdapter owner;
    final int position;
    final ManagePostAdapter.ManagePostViewHolder holder;
    final ResultManagePostEntityNew item;

    ActionClickListener( ManagePostAdapter owner, int position , ManagePostAdapter.ManagePostViewHolder holder , ResultManagePostEntityNew item) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter at click time, so it can be set after rows are
        // bound.
        owner.actionListener.onClick(view, position,holder.causeImage,holder.parentView,item);
    }
}
