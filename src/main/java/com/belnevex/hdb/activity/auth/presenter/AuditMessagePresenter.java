/*
 * Starts an audit-message load and owns the DataView that AuditMessageCallback updates, which it
 * reads through this package-private field.
 */
package com.belnevex.hdb.activity.auth.presenter;

import app.api.service.result.entity.AuditMessageEntity;

import com.belnevex.hdb.activity.auth.request.AuditMessageRequest;
import com.belnevex.hdb.base.DataView;

public class AuditMessagePresenter {
    DataView<AuditMessageEntity> view;

    public AuditMessagePresenter(DataView<AuditMessageEntity> view) {
        this.view = view;
    }

    public void loadAuditMessage() {
        // Each call builds a new request object and a new callback.
        AuditMessageRequest hintRequest = new AuditMessageRequest();
        hintRequest.requestAuditMessage(new AuditMessageCallback(this));
    }
}
