/*
 * Fills PartyEditFragment with the party's details and switches among its loading, error and
 * content layouts. Connect shows only the loading layout, and both error paths show the content
 * with the error page hidden. On success the details are bound, the action bar is shown or hidden,
 * and the welfare flag, info id and province are stored on the fragment.
 */
package com.belnevex.hdb.activity.manage.party;

import android.view.View;

import app.api.service.listener.PartyDetailsListener;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultPartyDetailsEntity;

import com.belnevex.hdb.utils.CommonUtils;

/**
 * 查看详细信息
 */
class PartyDetailsViewCallback implements PartyDetailsListener {

	final PartyEditFragment parent;

	PartyDetailsViewCallback(PartyEditFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onNetError(String msg) {
		parent.errorPageLayout.setVisibility(View.GONE);
		parent.loadPageLayout.setVisibility(View.GONE);
		parent.contentView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDataError(ResultErrorEntity resultErrorEntity) {
		parent.showErrorDialog(resultErrorEntity);

		parent.errorPageLayout.setVisibility(View.GONE);
		parent.loadPageLayout.setVisibility(View.GONE);
		parent.contentView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onComplete(ResultPartyDetailsEntity mEntity) {
		// 绑定详细信息到界面
		parent.bindDetails(mEntity);

		// Only "1" hides the action layout; a null in_dustbin throws NullPointerException.
		if (mEntity.in_dustbin.equals("1")) {
			// 在回收站就隐藏操作按钮
			parent.actionLayout.setVisibility(View.GONE);
		} else {
			parent.actionLayout.setVisibility(View.VISIBLE);
		}

		parent.showWelfare = mEntity.isShowWelfare;

		//保存用到的一些信息
		parent.partyInfoId = mEntity.infoId;
		parent.province = mEntity.province;

		// An empty flag leaves the welfare views as they were. "0" hides the layout, while "1" and
		// "2" show it with the switch and checkbox both on or both off. Any other value shows the
		// layout without changing either control.
		if (!CommonUtils.isEmpty(parent.showWelfare)) {
			// 1:显示  2：关闭  0:隐藏
			if (parent.showWelfare.equals("0")) {
				parent.welfareLayout.setVisibility(View.GONE);
			} else {
				parent.welfareLayout.setVisibility(View.VISIBLE);
				if (parent.showWelfare.equals("1")) {// 点开
					//更新开关
					parent.welfareSwitch.setState(true);
					parent.welfareCheckBox.setChecked(true);
				} else if (parent.showWelfare
						.equals("2")) {//关闭
					parent.welfareCheckBox.setChecked(false);
					parent.welfareSwitch.setState(false);
				}
			}
		}
	}

	@Override
	public void onBeginConnect() {
		parent.errorPageLayout.setVisibility(View.GONE);
		parent.loadPageLayout.setVisibility(View.VISIBLE);
		parent.contentView.setVisibility(View.GONE);
	}
}
