/*
 * Base class for the all-promotions list's menu listeners, holding the fragment they act on.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

/**
 * 全部活动列表的管理菜单（PartyOperationClickListener）：菜单各项的监听由它拿到列表
 */
abstract class MarketingAdapter {

    final MarketingListFragment fragment;

    MarketingAdapter(MarketingListFragment fragment) {
        this.fragment = fragment;
    }
}
