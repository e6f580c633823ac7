/*
 * Fetches share information and then shares. At connect it shows the loading dialog and closes the
 * edit dialog; errors dismiss the loading dialog and are reported. On completion the returned
 * message goes to shareToPlatform with the key and value stored at construction.
 */
package com.belnevex.hdb.activity.manage.party;

import app.api.service.listener.ShareInfoListener;
import app.api.service.result.entity.JoinOptionEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ShareEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.EditText2BtnDialog;

import java.util.List;

/**
 * 获取分享信息的回调，获取成功后分享
 */
class ShareDialogCallback implements ShareInfoListener {

	final PartyEditFragment parent;

	final String key;
	final String value;
	private final EditText2BtnDialog dialog;

	ShareDialogCallback(PartyEditFragment parent, String key, String value, EditText2BtnDialog dialog) {
		this.parent = parent;
		this.key = key;
		this.value = value;
		this.dialog = dialog;
	}

	@Override
	public void onComplete(String msg, ShareEntity mEntity,
				  List<JoinOptionEntity> mList) {
		parent.dismissLoadingDialog();

		parent.shareToPlatform(msg, key, value);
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
	public void onBeginConnect() {
		parent.showLoadingDialog(false);
		// The edit dialog closes as soon as the request starts, so it is already gone if the
		// request later fails.
		dialog.dismiss();
	}
}
