/*
 * Updates local unread counts after the unread count request succeeds, choosing what to do by
 * type. The server data passed to onComplete is not used; only the countText given at construction
 * is.
 */
package com.belnevex.hdb.utils;

import android.content.Intent;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.app.MainApplication;

final class UnreadBadgeCallback extends ApiCallback {
    final String type;
    final String countText;

    UnreadBadgeCallback(String type, String countText) {
        this.type = type;
        this.countText = countText;
    }

    @Override
    public void onComplete(Object t) {
        applyUnreadCount((String) t);
    }

    public void applyUnreadCount(String data) {
        switch (type) {
            case "system":
            case "infoRemind":
            case "notice":
                // Subtracts countText from the stored system count, so a count of 7 and a
                // countText of "3" leave "4". countText must be an integer string, or
                // Integer.valueOf throws NumberFormatException.
                int allNotice = NoticeCountUtils.getSystemCount() - Integer.valueOf(countText);
                NoticeCountUtils.setSystemCount("" + allNotice);
                NoticeCountUtils.updateNoticeBadge(MainApplication.instance);
                break;
            case "fans":
                // The fans count is reset to zero rather than reduced.
                NoticeCountUtils.setFansCount("0");
                NoticeCountUtils.updateNoticeBadge(MainApplication.instance);
                break;
            case "infoManage": {
                // The limit of -1 keeps trailing empty fields, so "5," gives ["5", ""] and a
                // refund count of "0". countText must contain a comma, or counts[1] throws.
                // joinCount is always "0", and the broadcast action is the one RefundAuditCallback
                // uses.
                String[] counts = countText.split(",", -1);
                String auditCount = CommonUtils.isEmpty(counts[0]) ? "0" : counts[0];
                String refundCount = CommonUtils.isEmpty(counts[1]) ? "0" : counts[1];
                String joinCount = "0";
                Intent intent = new Intent("com.belnevex.hudongba.update.refund.audit.red");
                intent.putExtra("auditCount", auditCount);
                intent.putExtra("refundCount", refundCount);
                intent.putExtra("joinCount", joinCount);
                MainApplication.instance.sendBroadcast(intent);
                break;
            }
            case "open":
            default:
                break;
        }
    }

    @Override
    public void onBeginConnect() {
        /* empty */
    }

    @Override
    public void onDataError(ResultErrorEntity e) {
        /* empty */
    }

    @Override
    public void onNetError(String msg) {
        /* empty */
    }
}
