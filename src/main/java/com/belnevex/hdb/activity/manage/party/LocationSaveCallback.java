/*
 * Carries a pending address edit to the server and applies it locally only after the server
 * accepts it. The constructor holds the new area, location, coordinates, code and remark, and
 * onComplete copies them into the edit fragment's partyEntity and coordinate fields. The loading
 * dialog opens on connect and is dismissed on every outcome.
 */
package com.belnevex.hdb.activity.manage.party;

import app.api.service.listener.UpdateLocationListener;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;

/**
 * 地址保存到后台的回调
 */
class LocationSaveCallback implements UpdateLocationListener {

	final PartyEditFragment parent;

	final String locationArea;
	final String location;
	final double latitude;
	final double longitude;
	final String locationCode;
	final String remark;

	LocationSaveCallback(PartyEditFragment parent, String locationArea, String location,
						 double latitude, double longitude, String locationCode, String remark) {
		this.parent = parent;
		this.locationArea = locationArea;
		this.location = location;
		this.latitude = latitude;
		this.longitude = longitude;
		this.locationCode = locationCode;
		this.remark = remark;
	}


	@Override
	public void onNetError(String msg) {
		parent.dismissLoadingDialog();
		parent.showToast(R.string.send_error_later, 0);
	}

	@Override
	public void onDataError(ResultErrorEntity resultErrorEntity) {
		parent.dismissLoadingDialog();
		parent.showErrorDialog(resultErrorEntity);
	}

	@Override
	public void onComplete(String msg) {
		parent.dismissLoadingDialog();

		// Only a reply of exactly "1" counts as success; any other string, null included, leaves
		// the fragment's data untouched and shows the retry toast.
		if ("1".equals(msg)) {
			parent.partyEntity.location_area = locationArea;
			parent.partyEntity.location = location;
			parent.latitude = latitude;
			parent.longitude = longitude;
			parent.partyEntity.location_code = locationCode;
			parent.partyEntity.remark = remark;

			//保存成功再更新视图
			parent.updateLocation(locationArea, location, remark);
			// updateLocation receives the three values just stored, then refreshView redraws the
			// rest of the screen.
			parent.refreshView();
		} else {
			parent.showToast(R.string.send_error_later, 0);
		}
	}

	@Override
	public void onBeginConnect() {
		parent.showLoadingDialog(false);
	}
}
