/*
 * H5 tab: the same list as CollectionExtraFragment, requesting type "h5" and giving its handler to
 * the activity as tab 0.
 */
package com.belnevex.pro.hudongba.activity.mycollect.fragment;

import com.belnevex.pro.hudongba.activity.mycollect.MyCollectionActivity;

/**
 * 我的模板的第 1 个 tab：H5 邀请函的模板
 */
public class CollectionFirstTabFragment extends CollectionExtraFragment {

    @Override
    String type() {
        return "h5";
    }

    @Override
    void register(MyCollectionActivity activity) {
        activity.setTab0Handler(handler);
    }
}
