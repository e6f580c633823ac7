package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.pro.hudongba.activity.publish.CreationFormPartyActivity;
import com.belnevex.pro.hudongba.activity.publish.CreationLotteryPartyActivity;
import com.belnevex.pro.hudongba.adapter.MarketingListAdapter;
import com.belnevex.pro.hudongba.utils.IntentUtils;

/**
 * Edit button. Only items whose status is "1" open an editor, and getStatus() must not be null.
 */
class PartyEditClickListener implements MarketingListAdapter.ButtonClickListener {
	final MarketingListFragment fragment;

	PartyEditClickListener(MarketingListFragment marketingListFragment) {
		this.fragment = marketingListFragment;
	}

	@Override
	public void onClick(View view, int position) {
		// Same marketingFlag rule as item taps: "0" gives "0", anything else gives "1".
		if (!"0".equals(fragment.partyList.get(position).getPromotionTypeCode())) {
			AppConfig.marketingFlag = "1";
		} else {
			AppConfig.marketingFlag = "0";
		}
		if (fragment.partyList.get(position).getStatus().equals("1")) {
			if ("1".equals(fragment.partyList.get(position).getPromotionTypeCode())) {
				// Type "1" opens its edit URL with "6". Types "3", "4" and "5" open the lottery,
				// group and form creation screens with type "4" and the item's promotionId36.
				CommonUtils.openUrl(fragment.getActivity(), fragment.partyList.get(position).getEditUrl(), "6");
			} else if ("3".equals(
					fragment.partyList.get(position).getPromotionTypeCode())) {
				Bundle bundle = new Bundle();
				bundle.putString("type", "4");
				bundle.putString("promotionId36",
						fragment.partyList.get(position).getPromotionId36());
				IntentUtils.startActivity(fragment.getActivity(), CreationLotteryPartyActivity.class, bundle);
			} else if ("4".equals(
					fragment.partyList.get(position).getPromotionTypeCode())) {
				Bundle bundle2 = new Bundle();
				bundle2.putString("type", "4");
				bundle2.putString("promotionId36",
						fragment.partyList.get(position).getPromotionId36());
				fragment.openGroupEditor(bundle2);
			} else if ("5".equals(
					fragment.partyList.get(position).getPromotionTypeCode())) {
				Bundle bundle3 = new Bundle();
				bundle3.putString("type", "4");
				bundle3.putString("promotionId36",
						fragment.partyList.get(position).getPromotionId36());
				IntentUtils.startActivity(fragment.getActivity(), CreationFormPartyActivity.class, bundle3);
			}

		}
	}
}
