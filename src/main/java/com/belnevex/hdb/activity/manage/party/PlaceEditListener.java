/*
 * Validates the detailed place typed into the edit dialog and, when it differs from the current
 * location, saves it through saveLocation with the current area and coordinates and blank strings
 * for the two other text arguments.
 */
package com.belnevex.hdb.activity.manage.party;

import android.widget.EditText;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.EditText2BtnDialog;

/**
 * 编辑活动详细地点回调
 */
class PlaceEditListener implements EditText2BtnDialog.OnConfirmListener {

	final PartyEditFragment parent;
	final EditText2BtnDialog dialog;
	PlaceEditListener(PartyEditFragment parent, EditText2BtnDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void click(EditText et_ok) {

		StatisticsUtils
				.onEvent("sponsor_party_modify_place_detailed");
		String localAddress = et_ok.getText()
				.toString().trim();
		// An empty entry keeps the dialog open. An over-long or unchanged entry still closes it,
		// and no request is sent when the text equals the current location.
		if (CommonUtils.isEmpty(localAddress)) {
			parent.showToast("活动详细地点请不能为空", 0);
		} else {
			if (parent.getStringLength(localAddress) > 100) {
				parent.showToast("活动详细地点请在50字以内", 0);
			} else if (!localAddress
					.equals(parent.partyEntity.location)) {
				// 更新活动详细地点
				parent.saveLocation(
						parent.partyEntity.location_area,
						localAddress, "",
						parent.latitude, parent.longitude, "");
			}
			dialog.dismiss();
		}
	}
}
