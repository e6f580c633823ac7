/*
 * Adds nothing to HotPartyAdapter3; the trip page gets its rows and behavior unchanged.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;

/**
 * 行程页的推荐行程列表：与活动列表同样的行，点开活动详情
 */
public class TourRecommendAdapter extends HotPartyAdapter3 {

    public TourRecommendAdapter(Context context) {
        super(context);
    }
}
