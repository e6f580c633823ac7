/*
 * Posts a paged query to the "api.open.ticket.partner_list" method and reports either the parsed
 * page or a failure to the listener passed to loadPartnerList. Each call replaces both the params
 * map and the listener, so with overlapping calls on one instance all results go to the latest
 * listener.
 */
package com.belnevex.pro.hudongba.api;

import app.api.service.base.ApiRequest;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.pro.hudongba.entity.TicketLuckDrawEntity;

import java.util.HashMap;
import java.util.List;

/**
 * 按手机号查抽奖（type "3"）、拼团（"4"）、裂变（"7"）的参与记录，分页
 */
public class PartnerListApi extends ApiRequest<String> {

    public interface PartListListener {
        void onComplete(List<TicketLuckDrawEntity.JoinListBean> mList, boolean hasMore, int hasHistory);

        void onError();
    }

    private PartListListener listener;

    public PartnerListApi() {
        super();
        super.setUrlMethod("api.open.ticket.partner_list");
    }

    public void loadPartnerList(String phone, int page, String type, PartListListener listener) {
        this.listener = listener;
        // A new map on every call keeps the page, type or phone of an earlier request out of this
        // one.
        paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("type", type);
        getSysMap("2");
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity baseEntity) {
        TicketLuckDrawEntity entity = JSON.parseObject(baseEntity.result, TicketLuckDrawEntity.class);
        // hasMore is true only when isNext equals "1", so a missing value means no further pages;
        // joinList and hasHistory are passed through as parsed.
        listener.onComplete(entity.joinList, "1".equals(entity.isNext), entity.hasHistory);
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        // The base class handles the error first; then the listener's onError runs, and data and
        // network errors reach the caller the same way.
        super.onDataError(errorEntity);
        listener.onError();
    }

    @Override
    public void onNetError(String msg) {
        super.onNetError(msg);
        listener.onError();
    }
}
