/*
 * Opens the management screen for a ManagePostAdapter row's item when its manage area is tapped,
 * by calling openDetail with fromWhere "manageParty" and form_type "3".
 */
package com.belnevex.hdb.adapter;

import android.view.View;

import app.api.service.result.entity.ResultManagePostEntityNew;

class ManageClickListener implements View.OnClickListener {

    final ManagePostAdapter owner;

    final ResultManagePostEntityNew item;
    ManageClickListener( ManagePostAdapter owner, ResultManagePostEntityNew item) {
        this.owner = owner;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        owner.openDetail(item, "manageParty","3");
    }
}
