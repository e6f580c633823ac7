/*
 * Handles a tap on a map info window by opening the navigation dialog. It uses the place name,
 * coordinates and address that the map activity holds at tap time.
 */
package com.belnevex.hdb.activity;

import android.view.View;

import com.belnevex.hdb.utils.DialogUtils;

class InfoWindowClickListener implements View.OnClickListener {
    final MapInfoWindowAdapter owner;

    InfoWindowClickListener(MapInfoWindowAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showNavigationDialog(owner.activity, owner.activity.placeName, owner.activity.latitude, owner.activity.longitude, owner.activity.address);
    }
}
