/*
 * Broadcasts the audit, refund and join counts returned by the refund audit request, ignoring
 * errors.
 */
package com.belnevex.hdb.utils;

import android.content.Intent;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.app.MainApplication;

final class RefundAuditCallback extends ApiCallback {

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

    @Override
    public void onComplete(String... counts) {
        Intent intent = new Intent("com.belnevex.hudongba.update.refund.audit.red");
        // Expects at least three counts in the order audit, refund, join; fewer throw
        // ArrayIndexOutOfBoundsException. UnreadBadgeCallback sends the same broadcast action.
        intent.putExtra("auditCount", counts[0]);
        intent.putExtra("refundCount", counts[1]);
        intent.putExtra("joinCount", counts[2]);
        MainApplication.instance.sendBroadcast(intent);
    }
}
