/*
 * Stores the organizer's vip type and member level in prefs under "organizerVipType" and
 * "buy_zqb". saveMembership is static so that InvitationInfoCallback can perform the same store.
 */
package com.belnevex.hdb.activity;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.OrganizerEntity;

import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.PreferenceUtils;

/**
 * 主办方的认证与会员状态：会员类型与购买的增值包等级存入设置，主办方页面与会员入口按它区分
 */
class OrganizerStatsCallback extends ApiCallback<OrganizerEntity> {

    OrganizerStatsCallback(TabMeActivity activity) {
    }

    @Override
    public void onComplete(OrganizerEntity status) {
        saveMembership(status);
    }

    /**
     * A vipType that is null or not a whole number is saved as 0. For example, "2" saves 2, while
     * "" or null saves 0. memberLevel is saved exactly as given.
     */
    static void saveMembership(OrganizerEntity status) {
        int vipType;
        try {
            vipType = Integer.parseInt(status.vipType);
        } catch (NumberFormatException e) {
            vipType = 0;
        }
        PreferenceUtils.save(MainApplication.appContext, "organizerVipType", vipType);
        PreferenceUtils.save(MainApplication.appContext, "buy_zqb", status.memberLevel);
    }
}
