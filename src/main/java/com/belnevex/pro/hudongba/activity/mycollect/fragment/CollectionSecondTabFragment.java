/*
 * Sign-up tab: the same list as CollectionExtraFragment, requesting type "signUp" and giving its
 * handler to the activity as tab 1.
 */
package com.belnevex.pro.hudongba.activity.mycollect.fragment;

import com.belnevex.pro.hudongba.activity.mycollect.MyCollectionActivity;

/**
 * 我的模板的第 2 个 tab：报名活动的模板
 */
public class CollectionSecondTabFragment extends CollectionExtraFragment {

    @Override
    String type() {
        return "signUp";
    }

    @Override
    void register(MyCollectionActivity activity) {
        activity.setTab1Handler(handler);
    }
}
