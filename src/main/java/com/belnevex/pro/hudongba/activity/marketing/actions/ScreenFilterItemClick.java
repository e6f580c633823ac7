/*
 * Click handler for one entry of PartyManageView's PartyItemAdapter: it stores the entry's
 * position and object_id as the fragment's selected item, then notifies the adapter so rows rebind
 * against the new choice.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import app.api.service.result.entity.ManagePartyScreenEntity;

class ScreenFilterItemClick implements View.OnClickListener {
	final PartyManageView.PartyItemAdapter adapter;
	final int position;
	final ManagePartyScreenEntity entity;

	ScreenFilterItemClick(PartyManageView.PartyItemAdapter partyItemAdapter, int position, ManagePartyScreenEntity entity) {
		this.adapter = partyItemAdapter;
		this.position = position;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.selectedItemPosition = position;
		adapter.fragment.selectedItemId = entity.object_id;
		// Nothing is fetched here; only the two selection fields change before the redraw.
		adapter.notifyDataSetChanged();
	}
}
