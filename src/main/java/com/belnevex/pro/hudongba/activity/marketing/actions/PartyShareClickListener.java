/*
 * Card-click handler that shows the row's cause text in a popup next to iv_more. When the space
 * below the icon is smaller than ll_more's height, it scrolls the list up by that height first.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnevex.pro.hudongba.adapter.MarketingListAdapter;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class PartyShareClickListener implements MarketingListAdapter.CardClickListener {
	final MarketingListFragment fragment;

	PartyShareClickListener(MarketingListFragment marketingListFragment) {
		this.fragment = marketingListFragment;
	}

	@Override
	public void onClick(View view, int position, ImageView iv_more, LinearLayout ll_more, AllPartyDataEntity.PartyListBean partyInfo) {
		// iv_more屏幕的位置
		Rect ivRect = new Rect();
		iv_more.getGlobalVisibleRect(ivRect);
		Rect llRect = new Rect();
		ll_more.getHitRect(llRect);
		//iv_more下方剩余的高度
		int h = fragment.getActivity().getWindowManager()
				.getDefaultDisplay().getHeight() - ivRect.top - 80;
		if (h < llRect.bottom - llRect.top) {
			fragment.recyclerView.smoothScrollBy(0, llRect.bottom - llRect.top);//往上滚动
			// Only ll_more's height is used from its hit rect; after scrolling by that height, the
			// popup is anchored that same height above the icon's earlier top.
			DialogUtils.showCausePopup(fragment.getActivity(), ivRect.top - (llRect.bottom - llRect.top),
					partyInfo.getCause());
		} else {
			DialogUtils.showCausePopup(fragment.getActivity(), ivRect.top, partyInfo.getCause());
		}
	}
}
