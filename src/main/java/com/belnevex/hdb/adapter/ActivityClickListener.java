/*
 * Click handler for an activity row's button: it keeps the adapter, row position and item from
 * bind time and hands them to the adapter's item listener on click.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

import app.api.service.result.entity.ChooseActivityEntity;

class ActivityClickListener implements View.OnClickListener {

	final ChooseActivityAdapter adapter;
	final int position;
	final ChooseActivityEntity.InfoListBean bean;

	ActivityClickListener(ChooseActivityAdapter adapter, int position, ChooseActivityEntity.InfoListBean bean) {
		this.adapter = adapter;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		// The adapter's listener is read at click time, so one set after binding still gets the
		// click; if none was ever set this throws NullPointerException.
		adapter.itemClickListener.onClick(view, position, bean);
	}
}
