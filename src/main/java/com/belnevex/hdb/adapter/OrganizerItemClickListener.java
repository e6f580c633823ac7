/*
 * Handles a tap on an organizer card built by OrganizerAdapter, using the entity and position
 * captured when the card was bound.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

import app.api.service.ButtonClickTrackApi;
import app.api.service.result.entity.OrganizeEntity;

import com.belnevex.hdb.utils.CommonUtils;

class OrganizerItemClickListener implements View.OnClickListener{
    final OrganizerAdapter owner;
    final OrganizeEntity entity;
    final int position;

    OrganizerItemClickListener(OrganizerAdapter owner, OrganizeEntity entity, int position) {
        this.owner = owner;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Invite entries open no page, but the click-tracking call below still runs for them, with
        // a 1-based position.
        if (!entity.isAddData) {
            // The source tag is homepage_qualitysponsor for listType 1 and homepage_newestvip for
            // any other value.
            CommonUtils.openUrl(owner.mContext, entity.shopUrl, "hdb_pos",owner.listType == 1?"homepage_qualitysponsor":"homepage_newestvip", "");
        }
        if (owner.listType == 1 ){
            new ButtonClickTrackApi().trackButtonClick("homepage_qualitysponsor","","homepage",(position+1)+"","");
        }else {
            new ButtonClickTrackApi().trackButtonClick("homepage_newestvip","","homepage",(position+1)+"","");
        }
    }
}
