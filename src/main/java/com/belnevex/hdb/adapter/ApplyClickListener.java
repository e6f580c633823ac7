/*
 * Forwards a tap on a ManagePostAdapter row's apply area to the adapter's ItemClickListener, with
 * the row position and item captured when the row was bound.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

import app.api.service.result.entity.ResultManagePostEntityNew;

class ApplyClickListener implements View.OnClickListener {
    final ManagePostAdapter owner;

    final int position;
    final ResultManagePostEntityNew item;

    ApplyClickListener( ManagePostAdapter owner , int position, ResultManagePostEntityNew item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        owner.itemClickListener.onClick(view,position,item);
    }
}
