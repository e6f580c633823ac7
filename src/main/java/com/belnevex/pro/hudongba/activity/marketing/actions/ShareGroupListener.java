/*
 * Reuses ShareLotteryListener's settings launch, changing only the jump_marketing value passed to
 * MoreSettingsActivity.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;

/**
 * 拼团活动管理菜单的“分享设置”：jump_marketing "3"
 */
class ShareGroupListener extends ShareLotteryListener {

    ShareGroupListener(MarketingAdapter owner, AllPartyDataEntity.PartyListBean party) {
        super(owner, party, "3");
    }
}
