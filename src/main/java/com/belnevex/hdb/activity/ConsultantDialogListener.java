/*
 * Copies the consultant's wechat id to the system clipboard and confirms with a toast. The panel
 * only supplies its context c, used both for the clipboard service and for the toast.
 */
package com.belnevex.hdb.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.api.service.result.entity.ServiceConsultantEntity;

import com.belnevex.hdb.utils.CommonUtils;

/**
 * 顾问弹窗的“复制微信号”
 */
class ConsultantDialogListener implements View.OnClickListener {

    private final MineOrganizerPanel panel;
    private final ServiceConsultantEntity entity;

    ConsultantDialogListener(MineOrganizerPanel panel, ServiceConsultantEntity entity) {
        this.panel = panel;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) panel.c.getSystemService(Context.CLIPBOARD_SERVICE);
        // The entity is fixed at construction, so the copied id is the one this listener was built
        // with, even if the panel later caches another consultant.
        clipboard.setPrimaryClip(ClipData.newPlainText("wechat", entity.wechat));
        CommonUtils.showToast(panel.c, "微信号已复制", 0);
    }
}
