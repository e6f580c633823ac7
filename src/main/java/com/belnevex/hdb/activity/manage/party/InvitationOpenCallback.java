/*
 * Handles the party-details request made when the invitation management entry is tapped. It shows
 * the loading dialog while connecting and, on success, copies the returned details into an Intent
 * that opens InvitationNewActivity. The error handlers act only while the fragment is still added,
 * so a detached fragment gets no dialog.
 */
package com.belnevex.hdb.activity.manage.party;

import android.content.Intent;

import app.api.service.listener.PartyDetailsListener;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultPartyDetailsEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.manage.InvitationNewActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StringUtils;

/**
 * 用于点击管理函跳转
 */
class InvitationOpenCallback implements PartyDetailsListener {

	final PartyManageFragment fragment;
	InvitationOpenCallback(PartyManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNetError(String msg) {
		if (fragment.isAdded()) {
			fragment.dismissLoadingDialog();
			DialogUtils.showHint(fragment.getActivity(), R.string.send_error_later, "我知道了");
		}
	}

	@Override
	public void onDataError(ResultErrorEntity resultErrorEntity) {
		if (fragment.isAdded()) {
			fragment.showErrorDialog(resultErrorEntity);
			fragment.dismissLoadingDialog();
		}
	}

	@Override
	public void onComplete(ResultPartyDetailsEntity mEntity) {
		fragment.dismissLoadingDialog();
		if (null == mEntity) {
			return;
		}
		if (mEntity != null) {
			/** 统计活动来源  管理函 **/
			AppConfig.statisticsParams.put(3, "管理邀请函");
			Intent intent = new Intent(fragment.activity, InvitationNewActivity.class);
			intent.putExtra("infoId", fragment.infoId);
			intent.putExtra("mShareEntity", mEntity.shareEntity);
			intent.putExtra("mPageTitle", mEntity.title);
			intent.putExtra("startDate", mEntity.start_date);
			String location_area = mEntity.location_area;
			// Spaces in the area become bars and the detailed location is appended with no
			// separator, e.g. area "A B" and location "C" give "A|BC".
			if(mEntity.location_area.contains(" ")){
				location_area = mEntity.location_area.replace(" ", "|");
			}
			intent.putExtra("locationArea", location_area + mEntity.location);
			intent.putExtra("qrCode", mEntity.qr_code_url);
			intent.putExtra("shop_image_url",mEntity.shop_image_url);//主办方机构头像
			// A non-blank AppConfig.itemPrice takes precedence over the price returned in the
			// details.
			intent.putExtra("item_price", StringUtils.isBlank(AppConfig.itemPrice) ? mEntity.item_price : AppConfig.itemPrice);//"价格"
			intent.putExtra("shop_name", mEntity.shop_name);//机构名称
			intent.putExtra("posterImage", mEntity.posterImage);//海报图
			fragment.startActivity(intent);
		}
	}

	@Override
	public void onBeginConnect() {
		fragment.showLoadingDialog(false);
	}
}
