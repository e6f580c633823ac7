/*
 * Handles the reply to a welfare on/off change, with isChecked holding the requested state. On an
 * error the switch is set to match isChecked and a dialog is shown; on success the switch is set
 * to the opposite of isChecked before refreshView. Nothing happens at connect.
 */
package com.belnevex.hdb.activity.manage.party;

import app.api.service.listener.ResultCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;

/**
 * 免费福利状态变更回调
 */
class WelfareToggleCallback extends ResultCallback {

	final PartyEditFragment parent;

	private final boolean isChecked;

	WelfareToggleCallback(PartyEditFragment parent, boolean isChecked) {
		this.parent = parent;
		this.isChecked = isChecked;
	}

	@Override
	public void onComplete(Object data) {
		// The reply is cast to String and passed on; onSaved does not read its contents.
		onSaved((String) data);
	}

	@Override
	public void onBeginConnect() {

	}

	@Override
	public void onDataError(ResultErrorEntity resultErrorEntity) {

		if (isChecked) {
			parent.welfareSwitch.setState(true);
		} else {
			parent.welfareSwitch.setState(false);
		}

		parent.showErrorDialog(resultErrorEntity);
	}

	@Override
	public void onNetError(String msg) {

		if (isChecked) {
			parent.welfareSwitch.setState(true);
		} else {
			parent.welfareSwitch.setState(false);
		}

		parent.showHintDialog(R.string.send_error_later);
	}

	/**
	 * 保存修改结果
	 */
	public void onSaved(String state) {

		if (isChecked) {
			//打开

			// 更新滑动按钮的状态
			parent.welfareSwitch.setState(false);
		} else {
			//关闭

			// 更新滑动按钮的状态
			parent.welfareSwitch.setState(true);
		}

		parent.refreshView();
	}
}
