/*
 * Operation-button handler for a party row; it reaches the fragment through the MarketingAdapter
 * superclass it is constructed with. It sets AppConfig.marketingFlag from the type code, then
 * branches on the type. Type "0" opens the detail through the adapter, and type "1" always opens
 * the manage dialog. Types "3", "4" and "5" open a delete confirmation when status is "1" and the
 * manage dialog otherwise. Each manage dialog gets seven handler slots built from this listener
 * and the row's party (edit, share, data, copy, scan, state toggle, delete). After showing it, the
 * state icon and label are set from the party's state.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.pro.hudongba.adapter.MarketingListAdapter;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class PartyOperationClickListener extends MarketingAdapter implements MarketingListAdapter.StatusClickListener {

	PartyOperationClickListener(MarketingListFragment marketingListFragment) {
		super(marketingListFragment);
	}

	@Override
	public void onClick(View view, int position, TextView tv_more, TextView tvStatus, TextView tv_hint, AllPartyDataEntity.PartyListBean partyInfo) {
		if (!"0".equals(partyInfo.getPromotionTypeCode())) {
			AppConfig.marketingFlag = "1";
		} else {
			AppConfig.marketingFlag = "0";
		}
		if ("0".equals(partyInfo.getPromotionTypeCode())) {   //活动详情

			// Only this branch checks marketingAdapter for null; the other handlers in this
			// package call it directly.
			if (fragment.marketingAdapter != null) {
				fragment.marketingAdapter.openDetail(partyInfo, "manageParty", "3");
			}

		} else if ("1".equals(partyInfo.getPromotionTypeCode())) {

			// Type "1" passes null in the scan slot and has no status "1" delete shortcut, unlike
			// types "3", "4" and "5".
			DialogUtils.showManageDialog(R.layout.manage_dialog,
					fragment.getActivity(), "2", new PartyEditDialogListener(this, partyInfo),
					new ShareSettingClickListener(this, partyInfo),
					new ViewH5DataListener(this, partyInfo),
					new CopyActivityDialogListener(this, partyInfo), null,
					new ToggleActivityOnlineListener(this, partyInfo),
					new DeleteActivityDialogClickListener(this, partyInfo));
			// The state icon and text are fetched after showManageDialog, so they belong to the
			// dialog just shown; state "1" gets the shutdown icon and the close label, any other
			// value the open icon and label.
			if (partyInfo.getState().equals("1")) {
				DialogUtils.getStateIcon().setImageResource(
						R.mipmap.shutdown);
				DialogUtils.getStateText().setText("下架活动");
			} else {
				DialogUtils.getStateIcon().setImageResource(
						R.mipmap.open_activity);
				DialogUtils.getStateText().setText("上架活动");
			}
		} else if ("3".equals(partyInfo.getPromotionTypeCode())) {  //抽奖
			// A status of "1" skips the manage dialog entirely and goes straight to a delete
			// confirmation for this party.
			if (partyInfo.getStatus().equals("1")) {
				DialogUtils.dismissDialog();
				DialogUtils.showConfirmDialog(fragment.getActivity(), "确定删除活动？",
						"删除后将不可恢复，你确定继续删除吗？", "取消", "确定",
						new DeleteActivityClickListener(this, partyInfo));
			} else {
				// Each type has its own listener set. Lottery and form scan without the
				// transition (ScanNoAnimClickListener), group with it (ScanClickListener).
				DialogUtils.showManageDialog(R.layout.manage_dialog,
						fragment.getActivity(),
						"2",
						new EditLotteryPartyClickListener(this, partyInfo),
						new ShareLotteryListener(this, partyInfo),
						new LuckDrawOpenListener(this, partyInfo),
						new DuplicatePublishClickListener(this, partyInfo),
						new ScanNoAnimClickListener(this),
						new SignupToggleClickListener(this, partyInfo),
						new DeleteActivityDialogListener(this, partyInfo));
				if (partyInfo.getState().equals("1")) {
					DialogUtils.getStateIcon().setImageResource(
							R.mipmap.shutdown);
					DialogUtils.getStateText().setText("关闭报名");
				} else {
					DialogUtils.getStateIcon().setImageResource(
							R.mipmap.open_activity);
					DialogUtils.getStateText().setText("开启报名");
				}
			}
		} else if ("4".equals(partyInfo.getPromotionTypeCode())) {   //拼团
			if (partyInfo.getStatus().equals("1")) {
				DialogUtils.dismissDialog();
				// Types "4" and "5" use DeletePartyClickListener for the confirm button, where
				// type "3" uses DeleteActivityClickListener.
				DialogUtils.showConfirmDialog(fragment.getActivity(), "确定删除活动？",
						"删除后将不可恢复，你确定继续删除吗？", "取消", "确定",
						new DeletePartyClickListener(this, partyInfo));
			} else {
				DialogUtils.showManageDialog(R.layout.manage_dialog,
						fragment.getActivity(), "2",
						new EditGroupPartyClickListener(this, partyInfo),
						new ShareGroupListener(this, partyInfo),
						new ViewGroupDataListener(this, partyInfo),
						new CopyGroupDialogListener(this, partyInfo),
						new ScanClickListener(this),
						new TogglePartyStateListener(this, partyInfo),
						new DeletePartyDialogListener(this, partyInfo));
				if (partyInfo.getState().equals("1")) {
					DialogUtils.getStateIcon().setImageResource(
							R.mipmap.shutdown);
					DialogUtils.getStateText().setText("关闭拼团");
				} else {
					DialogUtils.getStateIcon().setImageResource(
							R.mipmap.open_activity);
					DialogUtils.getStateText().setText("开启拼团");
				}
			}
		} else if ("5".equals(partyInfo.getPromotionTypeCode())) {  //表单
			if (partyInfo.getStatus().equals("1")) {
				DialogUtils.dismissDialog();
				DialogUtils.showConfirmDialog(fragment.getActivity(), "确定删除活动？",
						"删除后将不可恢复，你确定继续删除吗？", "取消", "确定",
						new DeletePartyClickListener(this, partyInfo));
			} else {
				// The form dialog reuses ScanNoAnimClickListener and DeleteActivityDialogListener
				// from the lottery set; its other five slots are form-specific.
				DialogUtils.showManageDialog(R.layout.manage_dialog,
						fragment.getActivity(), "2",
						new EditPartyFormClickListener(this, partyInfo),
						new ShareSettingMarketingListener(this, partyInfo),
						new ViewPartyFormDataListener(this, partyInfo),
						new CopyPartyDialogListener(this, partyInfo),
						new ScanNoAnimClickListener(this),
						new ToggleFormStateListener(this, partyInfo),
						new DeleteActivityDialogListener(this, partyInfo));
				if (partyInfo.getState().equals("1")) {
					DialogUtils.getStateIcon().setImageResource(
							R.mipmap.shutdown);
					DialogUtils.getStateText().setText("关闭表单");
				} else {
					DialogUtils.getStateIcon().setImageResource(
							R.mipmap.open_activity);
					DialogUtils.getStateText().setText("开启表单");
				}
			}
		}
	}
}
