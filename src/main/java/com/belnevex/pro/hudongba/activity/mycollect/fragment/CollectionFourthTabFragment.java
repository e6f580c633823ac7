/*
 * Form tab: the same list as CollectionExtraFragment, requesting type "form" and giving its
 * handler to the activity as tab 3.
 */
package com.belnevex.pro.hudongba.activity.mycollect.fragment;

import com.belnevex.pro.hudongba.activity.mycollect.MyCollectionActivity;

/**
 * 我的模板的第 4 个 tab：表单的模板
 */
public class CollectionFourthTabFragment extends CollectionExtraFragment {

    @Override
    String type() {
        return "form";
    }

    @Override
    void register(MyCollectionActivity activity) {
        activity.setTab3Handler(handler);
    }
}
