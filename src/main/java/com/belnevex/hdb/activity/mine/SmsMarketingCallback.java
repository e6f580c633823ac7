/*
 * Copies the marketing SMS settings response into the host: both SMS counts, the total shown in
 * totalSmsText, and the open flag and count of each of the five reminder rows. It then refreshes
 * the settings adapter. allSmsCount is the value the reminder listeners compare with 500. Errors
 * are ignored.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.SmsMarketingEntity;

/**
 * 获取营销短信设置数据回调
 */
class SmsMarketingCallback extends ApiCallback {

    final SmsMarketingNewActivity activity;

    SmsMarketingCallback(SmsMarketingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object obj) {
        applyMarketingData((SmsMarketingEntity) obj);
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
    }

    @Override
    public void onNetError(String dialogText) {
    }

    public void applyMarketingData(SmsMarketingEntity entity) {
        activity.smsCount = entity.smsCount;
        activity.allSmsCount = entity.allSmsCount;

        int count = activity.allSmsCount;
        int all = activity.smsCount;
        // settingList must hold at least five rows, filled below by fixed index. Going by the
        // entity fields assigned, index 0 is join success, 1 unpaid orders, 2 audit, 3 journey and
        // 4 finish.
        activity. totalSmsText.setText("" + activity.allSmsCount);

        // 更新开关状态
        activity.settingList.get(0).is_open = entity.joinSuccessSwitch;
        activity.settingList.get(3).is_open = entity.partyJourneySwitch;
        activity.settingList.get(2).is_open = entity.auitSwitch;
        activity.settingList.get(1).is_open = entity.nopayOrderSwitch;
        activity.settingList.get(4).is_open = entity.partyFinishSwitch;
        // 更新各项数量
        activity.settingList.get(0).joinSuccessCount = entity.joinSuccessCount;
        activity.settingList.get(3).joinSuccessCount = entity.partyJourneyCount;
        activity.settingList.get(2).joinSuccessCount = entity.auitCount;
        activity.settingList.get(1).joinSuccessCount = entity.nopayOrderCount;
        activity.settingList.get(4).joinSuccessCount = entity.partyFinishCount;
        // 通知适配器刷新
        activity.settingAdapter.notifyDataSetChanged();
    }
}
