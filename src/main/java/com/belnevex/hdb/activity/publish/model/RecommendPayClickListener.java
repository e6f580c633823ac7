/*
 * Tap handler holding a CircleVagueDialog. For a logged-in user it tracks the
 * "release_zengqiangbao" event and opens the promotion page for one of two ids with the
 * "recommendPay" argument; logged-out users go to LoginByWechatActivity instead.
 */
package com.belnevex.hdb.activity.publish.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.StatisticsUtils;

class RecommendPayClickListener implements View.OnClickListener {
    private final CircleVagueDialog dialog;
    private final String primaryId;
    private final String fallbackId;
    private final Context context;

    RecommendPayClickListener(CircleVagueDialog dialog, String primaryId, String fallbackId, Context context) {
        this.dialog = dialog;
        this.primaryId = primaryId;
        this.fallbackId = fallbackId;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isLoggedIn()) {
            //统计点击量
            StatisticsUtils.onEvent("release_zengqiangbao");
            String infoId36 = "";
            // primaryId wins when it is non-empty, otherwise fallbackId is used; if both are empty
            // the event is still tracked but no page opens.
            if (CommonUtils.isNotEmpty(this.primaryId)) {
                infoId36 = this.primaryId;
            } else if (CommonUtils.isNotEmpty(this.fallbackId)) {
                infoId36 = this.fallbackId;
            }
            if (CommonUtils.isNotEmpty(infoId36)) {
                CommonUtils.openPromotionPage(context, infoId36, "recommendPay");
            }
        } else {
            Intent intent = new Intent(context, LoginByWechatActivity.class);
            context.startActivity(intent);
        }
    }
}
