/*
 * Turns the count returned by the red dot request into a broadcast. The connect start and any
 * errors are ignored.
 */
package com.belnevex.hdb.utils;

import android.content.Intent;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.app.MainApplication;

final class RecPartyRedCallback extends ApiCallback {
    final String type;

    RecPartyRedCallback(String type) {
        this.type = type;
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

    @Override
    public void onComplete(Object t) {
        // The result must be a String count.
        applyRecPartyRed((String) t);
    }

    /**
     * Only type "recParty" sends a broadcast, with the count in the "redCount" extra. Every other
     * type, listed or not, falls through to default and nothing is sent.
     */
    public void applyRecPartyRed(String redCount) {
        Intent intent = null;
        switch (type) {
            case "recParty":
                intent = new Intent("com.belnevex.hudongba.update.unreadrec.red");
                break;
            case "system":
            case "infoRemind":
            case "notice":
            case "fans":
            case "infoManage":
            case "all":
            default:
                break;
        }
        if (intent != null) {
            intent.putExtra("redCount", redCount);
            MainApplication.instance.sendBroadcast(intent);
        }
    }
}
