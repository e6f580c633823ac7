/*
 * Finishes a poster upload. Every outcome dismisses the upload indicator, errors are reported, and
 * a non-blank reply is saved as the poster_image field together with the key given at
 * construction.
 */
package com.belnevex.hdb.activity.manage.party;

import app.api.service.listener.UploadImageListener;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.StringUtils;

/**
 * 图片上传接口回调（海报）
 */
class PosterUploadCallback implements UploadImageListener {

	final PartyEditFragment parent;

	/**
	 * Passed as the third argument of updateImageField, the same slot that PosterImageListener
	 * fills with the poster id.
	 */
	private final String key;

	PosterUploadCallback(PartyEditFragment parent, String key) {
		this.parent = parent;
		this.key = key;
	}


	@Override
	public void onNetError(String msg) {
		parent.dismissUploadLoading();
		parent.showToast(R.string.send_error_later, 0);
	}

	@Override
	public void onDataError(ResultErrorEntity resultErrorEntity) {
		parent.dismissUploadLoading();
		parent.showErrorDialog(resultErrorEntity);

	}

	@Override
	public void onComplete(String msg) {
		parent.dismissUploadLoading();
		if (!StringUtils.isBlank(msg)) {
			// 上传图片成功，后续操作
			parent.updateImageField("poster_image",
					msg, key);
		}
	}

	@Override
	public void onBeginConnect() {

	}
}
