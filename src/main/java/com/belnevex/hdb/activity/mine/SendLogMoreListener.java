/*
 * Handles a further page of recipients for a send record: the page's names are appended to the
 * activity's fullPartner, pageNo advances, and the inherited showPartners is called with nextState
 * and the joined text. Failures only raise a toast, and nothing is shown when the request starts.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.result.entity.MsgSendDetailsEntity;
import app.api.service.result.entity.ResultErrorEntity;

import java.util.List;

/**
 * 发送记录的收信人，下一页：接在全部收信人后面显示
 */
class SendLogMoreListener extends SendLogListener {

    SendLogMoreListener(MsgRecordDetailsActivity activity) {
        super(activity);
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(List<MsgSendDetailsEntity> list, String nextState) {
        // The 、 separator is added only when text already exists, so the first names get no
        // leading mark; e.g. "A" followed by a page named "B" gives "A、B".
        activity.fullPartner += (activity.fullPartner.isEmpty() ? "" : "、") + names(list);
        // Advanced only on success, so a failed load leaves pageNo unchanged.
        activity.pageNo++;
        showPartners(nextState, activity.fullPartner);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        activity.showToast(errorEntity.errorContext, 0);
    }

    @Override
    public void onNetError(String msg) {
        activity.showToast(msg, 0);
    }
}
