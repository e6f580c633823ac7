/*
 * Applies a tag or category change after the server accepts it. Type "tag" updates tagId, tagName
 * and the tag text; any other type updates the info form id, name and text. The loading dialog
 * shows on connect and is dismissed on every outcome, and a network error only dismisses it.
 */
package com.belnevex.hdb.activity.manage.party;

import app.api.service.listener.UpdateTagListener;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.DialogUtils;

/**
 * 活动标签、分类提交回调
 */
class TagSelectCallback implements UpdateTagListener {

	final PartyEditFragment parent;

	//类型
	private final String type;
	//标签id
	private final String id;
	//标签名
	private final String name;

	TagSelectCallback(PartyEditFragment parent, String type, String id, String name) {
		this.parent = parent;
		this.type = type;
		this.id = id;
		this.name = name;
	}

	@Override
	public void onBeginConnect() {
		parent.showLoadingDialog(false);
	}

	@Override
	public void onComplete(String s, String s1, String s2, String s3) {
		parent.dismissLoadingDialog();
		if ("tag".equals(type)) {
			parent.partyEntity.tagId = id;
			parent.partyEntity.tagName = name;
			parent.tagText.setText(name);
		} else {
			parent.partyEntity.infoFormsId = id;
			parent.partyEntity.infoFormsName = name;
			parent.infoFormsText.setText(name);
		}
		parent.refreshView();
	}

	@Override
	public void onDataError(ResultErrorEntity resultErrorEntity) {
		parent.dismissLoadingDialog();
		DialogUtils.showErrorDialog(parent.activity, resultErrorEntity, "我知道了");
	}

	@Override
	public void onNetError(String msg) {
		parent.dismissLoadingDialog();
	}
}
