/*
 * Group-buy list built on PromotionTabFragment: type() picks list type 4, and createAdapter builds
 * the row adapter and wires its callbacks. createAdapter also sets listeners on recyclerView,
 * screenListView and screenToggle, so it may only run once those fields are set.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;

import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.adapter.MarketingListAdapter3;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.IntentUtils;

/**
 * Description：营销管理-拼团活动列表fragment
 */
public class MarketingListFragment2 extends PromotionTabFragment {

    @Override
    int type() {
        return 4;
    }

    @Override
    BaseRecyclerAdapter createAdapter() {
        MarketingListAdapter3 adapter = new MarketingListAdapter3(getActivity());
        adapter.setOnItemClickListener(new LuckDrawItemClickListener(this));
        adapter.setShareCallback((view, position, item) -> {
            Bundle bundle = new Bundle();
            bundle.putString("shareSetting", "1");
            bundle.putString("promotionId36", item.getPromotionId36());
            // This is the same settings screen the lottery list opens with jump_marketing "2";
            // only that value differs.
            bundle.putString("jump_marketing", "3");
            IntentUtils.startActivity(getActivity(), MoreSettingsActivity.class, bundle);
        });
        adapter.setTextActionCallback(new ItemMenuClickListener(this));
        adapter.setApplyCallback(new ItemActionListener(this));
        adapter.setGeneralizeCallback(new GroupPartyClickListener(this));
        adapter.setCauseCallback(new CausePopupListener(this));
        // Paging and filter events go to listeners built with this tab.
        recyclerView.setLoadingListener(new PageRefreshListener(this));
        screenListView.setOnItemClickListener(new ScreenItemClickListener2(this));
        screenToggle.setOnCheckedChangeListener(new FilterVisibilityListener2(this));
        return adapter;
    }

    /**
     * @param state "1" 开启拼团，"0" 关闭拼团
     */
    void updateGroupState(String state, LuckDrawBean.PromotionListBean promotion) {
        // Sends the same request as updateState; this method only gives it a group-buy name.
        updateState(state, promotion);
    }
}
