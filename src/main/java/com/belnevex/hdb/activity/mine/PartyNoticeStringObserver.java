/*
 * An ApiCallback bound to a PartyNoticeActivity whose only work is in onComplete, which casts the
 * untyped result to a String and hands it to handleResult; the connect and error callbacks do
 * nothing.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

class PartyNoticeStringObserver extends ApiCallback {

    private final PartyNoticeActivity activity;

    @Override
    public void onBeginConnect() {
    }



    @Override
    public void onDataError(ResultErrorEntity errorMessage) {
    }



    @Override
    public void onNetError(String errorMessage) {
    }

    @Override
    public void onComplete(Object result) {
        // The cast throws ClassCastException if the result is not a String.
        handleResult((String) result);
    }

    public void handleResult(String result) {

    }

    PartyNoticeStringObserver(PartyNoticeActivity activity) {
        this.activity = activity;
    }
}
