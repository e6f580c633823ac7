/*
 * Lottery tab: the same list as CollectionExtraFragment, requesting type "lottery" and giving its
 * handler to the activity as tab 2.
 */
package com.belnevex.pro.hudongba.activity.mycollect.fragment;

import com.belnevex.pro.hudongba.activity.mycollect.MyCollectionActivity;

/**
 * 我的模板的第 3 个 tab：抽奖活动的模板
 */
public class CollectionThirdTabFragment extends CollectionExtraFragment {

    @Override
    String type() {
        return "lottery";
    }

    @Override
    void register(MyCollectionActivity activity) {
        activity.setTab2Handler(handler);
    }
}
