/*
 * Handler for a row's "more" action, keyed by position in fragment.partyList. A status of "1" only
 * offers deletion: a confirm dialog whose confirm button is a PartyDeleteConfirmListener for the
 * same position. Any other status sets AppConfig.marketingFlag and opens the data view for the
 * type. That is the adapter detail for "0", FormDataActivity for "1" and "5", LuckDrawDataActivity
 * for "3" and GroupBookDataActivity for "4", after which the dialog is closed.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.pro.hudongba.activity.marketing.FormDataActivity;
import com.belnevex.pro.hudongba.activity.marketing.GroupBookDataActivity;
import com.belnevex.pro.hudongba.activity.marketing.LuckDrawDataActivity;
import com.belnevex.pro.hudongba.adapter.MarketingListAdapter;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class PartyMoreClickListener implements MarketingListAdapter.ActionClickListener {
	final MarketingListFragment fragment;

	PartyMoreClickListener(MarketingListFragment marketingListFragment) {
		this.fragment = marketingListFragment;
	}

	@Override
	public void onClick(View view, int position) {
		if (fragment.partyList.get(position).getStatus().equals("1")) {
			DialogUtils.dismissDialog();
			DialogUtils.showConfirmDialog(fragment.getActivity(), "确定删除活动？",
					"删除后将不可恢复，你确定继续删除吗？", "取消", "确定",
					new PartyDeleteConfirmListener(this, position));
		} else {
			if (!"0".equals(fragment.partyList.get(position).getPromotionTypeCode())) {
				AppConfig.marketingFlag = "1";
			} else {
				AppConfig.marketingFlag = "0";
			}
			if ("0".
					equals(fragment.partyList.get(position).getPromotionTypeCode())) {
				// Type "0" passes "1" as the last argument where the row click and operation
				// button pass "3", and it does not dismiss the dialog.
				fragment.marketingAdapter.openDetail(fragment.partyList.get(
						position), "manageParty", "1");
			} else if ("1".equals(fragment.partyList.get(
					position).getPromotionTypeCode())) {
				Bundle bundle = new Bundle();
				bundle.putString("promotionId36",
						fragment.partyList.get(position).getPromotionId36());
				// FormDataActivity serves both h5 and form promotions; only the "from" extra, "h5"
				// here and "form" for type "5", separates them.
				bundle.putString("from", "h5");   //h5
				IntentUtils.startActivity(fragment.getActivity(), FormDataActivity.class, bundle);
				DialogUtils.dismissDialog();
			} else if ("3".equals(
					fragment.partyList.get(position).getPromotionTypeCode())) {
				Bundle bundle2 = new Bundle();
				bundle2.putString("promotionId36",
						fragment.partyList.get(position).getPromotionId36());
				IntentUtils.startActivity(fragment.getActivity(), LuckDrawDataActivity.class, bundle2);
				DialogUtils.dismissDialog();
			} else if ("4".equals(
					fragment.partyList.get(position).getPromotionTypeCode())
					) {
				Bundle bundle3 = new Bundle();
				bundle3.putString("promotionId36",
						fragment.partyList.get(position).getPromotionId36());
				IntentUtils.startActivity(fragment.getActivity(), GroupBookDataActivity.class, bundle3);
				// Only the group branch calls startAnimLeftIn after starting its activity.
				fragment.startAnimLeftIn();
				DialogUtils.dismissDialog();
			} else if ("5".equals(
					fragment.partyList.get(position).getPromotionTypeCode())) {
				Bundle bundle4 = new Bundle();
				bundle4.putString("promotionId36",
						fragment.partyList.get(position).getPromotionId36());
				bundle4.putString("from", "form");    //表单
				IntentUtils.startActivity(fragment.getActivity(), FormDataActivity.class, bundle4);
				DialogUtils.dismissDialog();
			}
		}
	}
}
