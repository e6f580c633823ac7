/*
 * Handles the first page of a send log's recipients for MsgRecordDetailsActivity, writing into
 * that activity's views and fields. On completion it stores two texts for this page: the first
 * three recipients, and all of them. It then sets the next page to 2 and shows the short text,
 * with the more link when the server reports another page. Data errors are handled like network
 * errors and show the error layout.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.result.entity.MsgSendDetailsEntity;
import app.api.service.result.entity.ResultErrorEntity;

import java.util.List;

/**
 * 发送记录的收信人，第一页：显示前三位，有下一页时显示“更多”
 */
class SendLogListener implements app.api.service.listener.SendLogListener {

    final MsgRecordDetailsActivity activity;

    SendLogListener(MsgRecordDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onComplete(List<MsgSendDetailsEntity> list, String nextState) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
        StringBuilder abbr = new StringBuilder();
        for (int i = 0; i < list.size() && i < 3; i++) {
            abbr.append(i > 0 ? "、" : "").append(partner(list.get(i)));
        }
        // Five recipients give "A(p1)、B(p2)、C(p3)等"; three or fewer get no suffix.
        activity.abbrPartner = abbr + (list.size() > 3 ? "等" : "");
        activity.fullPartner = names(list);
        // This listener loads page 1, so the next request is for page 2.
        activity.pageNo = 2;
        showPartners(nextState, activity.abbrPartner);
    }

    void showPartners(String nextState, String partners) {
        activity.moreFlag = nextState;
        activity.partnerView.setText(partners);
        // Only nextState "1" shows the more link, and the flag is stored for later pages.
        activity.moreView.setVisibility("1".equals(nextState) ? View.VISIBLE : View.GONE);
    }

    /**
     * Joins every recipient with the enumeration comma; an empty list gives an empty string.
     */
    static String names(List<MsgSendDetailsEntity> list) {
        StringBuilder names = new StringBuilder();
        for (MsgSendDetailsEntity entity : list) {
            names.append(names.length() > 0 ? "、" : "").append(partner(entity));
        }
        return names.toString();
    }

    private static String partner(MsgSendDetailsEntity entity) {
        // A null nick or phone prints as "null" through string concatenation.
        return entity.nickName + "(" + entity.phone + ")";
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        // The server's error text is passed on, but onNetError does not use it, so both errors
        // show the same layout.
        onNetError(errorEntity.errorContext);
    }

    @Override
    public void onNetError(String msg) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
