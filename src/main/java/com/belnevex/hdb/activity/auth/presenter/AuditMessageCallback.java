/*
 * Turns request callbacks for the audit message into view updates through the presenter's
 * DataView. A start shows page 4. A data or network failure shows page 3 along with a dialog.
 * Success hands the parsed AuditMessageEntity to the view.
 */
package com.belnevex.hdb.activity.auth.presenter;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.AuditMessageEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;

class AuditMessageCallback extends ApiCallback{
    final AuditMessagePresenter presenter;

    AuditMessageCallback(AuditMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(Object result) {
        // The cast holds because AuditMessageRequest completes with an AuditMessageEntity.
        deliverResult((AuditMessageEntity) result);
    }

    @Override
    public void onBeginConnect() {
        presenter.view.showPage(4);
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        presenter.view.showPage(3);
        presenter.view.showErrorDialog(error);
    }

    @Override
    public void onNetError(String errorInfo) {
        presenter.view.showPage(3);
        presenter.view.showHintDialog(R.string.send_error_later);
    }

    public void deliverResult(AuditMessageEntity data) {
        // The first showData argument is always null here; only the entity is passed.
        presenter.view.showData(null, data);
    }

}
