/*
 * Handles the three buttons of the contact dialog on the join-details screen, reading the contact
 * data from detailsActivity.detailEntity. Each branch first records a StatisticsUtils event and
 * then acts: dialing the contact's phone, opening a one-to-one chat, or, for cancel, nothing more.
 */
package com.belnevex.hdb.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.chat.netease.neteaseutil.NetEaseLoginP2PUtil;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.ClickCallback;

/**
 * 弹窗点击事件
 */
class PartyJoinDetailsContactClickListener implements ClickCallback {
    final PartyJoinDetailsActivity.ContactDialog activity;

    PartyJoinDetailsContactClickListener(PartyJoinDetailsActivity.ContactDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //拨打电话
            case R.id.btn_export_phone:
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission; the user still has to press call.
                Uri uri = Uri.parse("tel:" + activity.detailsActivity.detailEntity.contactMobile);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                String event = "voucher_call_phone";
                StatisticsUtils.onEvent(event);
                activity.detailsActivity.startActivity(intent);
                break;

            //进入聊天
            case R.id.btn_export_email:
                event = "voucher_call_im";
                StatisticsUtils.onEvent(event);
                // The 36-based userId36 is parsed to a number and turned back into a string with +
                // "" before it is passed as the peer id, alongside the registration flag, the shop
                // name and a fixed "0".
                NetEaseLoginP2PUtil.startP2P(activity.detailsActivity,
                        activity.detailsActivity.detailEntity.isRegistRongcloud,
                        CommonUtils.parseId36(activity.detailsActivity.detailEntity.userId36) + "", activity.detailsActivity.detailEntity.shopName, "0");
                break;

            //取消
            case R.id.btn_pop_cancel:
                // Cancel records its event and does nothing else in this handler.
                event = "voucher_call_cancel";
                StatisticsUtils.onEvent(event);
                break;
        }
    }
}
