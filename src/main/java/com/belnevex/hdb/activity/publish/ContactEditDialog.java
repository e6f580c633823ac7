/*
 * Dialog for editing an activity's contact phone. Confirm trims the input, rejects an empty value
 * with a toast, and saves it through ManagePartyApi.updateField as the contactMobile field. The
 * dialog closes and the listener gets the new number only after the server accepts it; on errors
 * it stays open for another try.
 */
package com.belnevex.hdb.activity.publish;

import android.app.Activity;
import android.text.InputType;

import app.api.service.ManagePartyApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.view.EditText2BtnDialog;

/**
 * 修改活动的联系电话：保存到服务器后交给 listener
 */
public class ContactEditDialog extends EditText2BtnDialog {

	/**
	 * Implementers must provide both methods, though this dialog only calls onContactEdited,
	 * always with an empty remark.
	 */
	public interface OnEditFinishListener {
		void onContactEdited(String contactMobile, String optionRemark);

		void onSupplierEdited(String classIds, String demand, String budget, String optionRemark);
	}

	public ContactEditDialog(Activity activity, String infoId, String contactMobile, OnEditFinishListener listener) {
		super(activity, "联系电话", contactMobile, "请输入联系电话");
		getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		setOnConfirmListener(editText -> {
			String mobile = editText.getText().toString().trim();
			if (CommonUtils.isEmpty(mobile)) {
				CommonUtils.showToast(activity, "联系电话不能为空", 0);
				return;
			}
			new ManagePartyApi().updateField(infoId, "contactMobile", mobile, "", new ApiCallback<String>() {
				@Override
				public void onComplete(String msg) {
					dismiss();
					listener.onContactEdited(mobile, "");
				}

				@Override
				public void onDataError(ResultErrorEntity errorEntity) {
					DialogUtils.showErrorDialog(activity, errorEntity, "我知道了");
				}

				@Override
				public void onNetError(String msg) {
					CommonUtils.showToast(activity, msg, 0);
				}
			});
		});
	}
}
