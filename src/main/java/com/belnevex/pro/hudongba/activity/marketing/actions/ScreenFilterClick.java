/*
 * Click handler for one entry of PartyManageView's ScreenFilterAdapter: it stores the entry's
 * position and object_id as the fragment's selected screen, then notifies the adapter so rows
 * rebind against the new selection.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import app.api.service.result.entity.ManagePartyScreenEntity;

//过滤
class ScreenFilterClick implements View.OnClickListener {
	final PartyManageView.ScreenFilterAdapter adapter;
	final int position;
	final ManagePartyScreenEntity entity;

	ScreenFilterClick(PartyManageView.ScreenFilterAdapter screenFilterAdapter, int position, ManagePartyScreenEntity entity) {
		this.adapter = screenFilterAdapter;
		this.position = position;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.selectedScreenPosition = position;
		adapter.fragment.selectedScreenId = entity.object_id;
		// No data is reloaded here; only the selection fields change and the adapter redraws.
		adapter.notifyDataSetChanged();
	}
}
