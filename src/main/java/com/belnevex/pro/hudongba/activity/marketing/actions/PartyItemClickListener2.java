/*
 * Row-click handler for the party list. onItemClick delegates to handleItemClick, which sets
 * AppConfig.marketingFlag from the type code and then branches on it. Type "0" shows the detail in
 * the fragment and opens it through the adapter with "manageParty" and "3". Types "5", "3", "1"
 * and "4" open the promotion page with page codes "9", "5", "2" and "10". Type "7" and unknown
 * codes change only the flag.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;

class PartyItemClickListener2 implements BaseRecyclerAdapter.OnItemClickListener<AllPartyDataEntity.PartyListBean> {
	final MarketingListFragment fragment;

	PartyItemClickListener2(MarketingListFragment marketingListFragment) {
		this.fragment = marketingListFragment;
	}

	@Override
	public void onItemClick(View v, int position, AllPartyDataEntity.PartyListBean bean) {
		// handleItemClick is public, so it can also be called directly without going through the
		// adapter callback.
		handleItemClick(v, position, bean);
	}

	public void handleItemClick(View view, int position, AllPartyDataEntity.PartyListBean bean) {
		if (!"0".equals(bean.getPromotionTypeCode())) {
			AppConfig.marketingFlag = "1";
		} else {
			AppConfig.marketingFlag = "0";
		}
		if ("0".equals(bean.getPromotionTypeCode())) {   //活动详情
			fragment.showDetail(bean, position);
			fragment.marketingAdapter.openDetail(bean, "manageParty", "3");
		} else if ("5".equals(bean.getPromotionTypeCode())) {   //表单数据
			// The bean picks the branch, but the arguments are read from fragment.partyList at the
			// same position, so both must refer to the same row. The promotion URL is passed
			// twice: as the target and again as a later argument.
			CommonUtils.openPromotionPage(
					fragment.getActivity(),
					fragment.partyList.get(position).getPromotionUrl(), "9",
					fragment.partyList.get(position).getTitle(),
					fragment.partyList.get(position).getPromotionId36(),
					fragment.partyList.get(position).getPromotionUrl(),
					fragment.partyList.get(position).getState());
		} else if ("3".equals(bean.getPromotionTypeCode())) {   //抽奖数据
			CommonUtils.openPromotionPage(fragment.getActivity(),
					fragment.partyList.get(position).getPromotionUrl(), "5",
					fragment.partyList.get(position).getTitle(),
					fragment.partyList.get(position).getPromotionId36(),
					fragment.partyList.get(position).getPromotionUrl(),
					fragment.partyList.get(position).getState());
		} else if ("1".equals(bean.getPromotionTypeCode())) {   //h5数据
			CommonUtils.openPromotionPage(
					fragment.getActivity(),
					fragment.partyList.get(position).getPromotionUrl(), "2",
					fragment.partyList.get(position).getTitle(),
					fragment.partyList.get(position).getPromotionId36(),
					fragment.partyList.get(position).getPromotionUrl(),
					fragment.partyList.get(position).getState());
		} else if ("4".equals(bean.getPromotionTypeCode())) {   //拼团数据
			CommonUtils.openPromotionPage(
					fragment.getActivity(),
					fragment.partyList.get(position).getPromotionUrl(), "10",
					fragment.partyList.get(position).getTitle(),
					fragment.partyList.get(position).getPromotionId36(),
					fragment.partyList.get(position).getPromotionUrl(),
					fragment.partyList.get(position).getState());
		} else if ("7".equals(bean.getPromotionTypeCode())) {
			// This return behaves the same as falling through, since nothing follows the chain.
			return;
		}
	}
}
