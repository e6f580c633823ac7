/*
 * Passes the service consultant entity from ClipboardUtil.loadServiceConsultant to the view that
 * shows it, together with the share helper and module tag given at request time. The connect start
 * and any errors leave the view unchanged.
 */
package com.belnevex.hdb.utils;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ServiceConsultantEntity;

import com.belnevex.hdb.utils.share.ShareHelper;
import com.belnevex.hdb.view.ServiceConsultantView;

final class ServiceConsultantCallback extends ApiCallback {
    final ServiceConsultantView viewRef;
    final ShareHelper callbackRef;
    final String sourceTag;

    ServiceConsultantCallback(ServiceConsultantView view, ShareHelper callback, String source) {
        this.viewRef = view;
        this.callbackRef = callback;
        this.sourceTag = source;
    }

    @Override
    public void onBeginConnect() {

    }

    @Override
    public void onComplete(Object t) {
        handleConsultant((ServiceConsultantEntity) t);
    }

    @Override
    public void onDataError(ResultErrorEntity e) {

    }

    @Override
    public void onNetError(String msg) {

    }

    public void handleConsultant(ServiceConsultantEntity entity) {
        // With no view, the result is dropped.
        if (viewRef != null) {
            viewRef.showConsultant(entity, callbackRef, sourceTag);
        }
    }
}
