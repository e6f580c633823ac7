/*
 * Fills all four list filters and posts the list method, turning the numbers into decimal text;
 * for example, page 2 of lottery activities goes as type "3" and page_num "2".
 */
package com.belnevex.pro.hudongba.request;

import app.api.service.callback.ApiCallback;

/**
 * 我的营销活动列表的一页：{"hasNextPage": "0"|"1", "promotionList": [...]}
 */
public class PromotionListRequest extends PromotionRequest {

    /**
     * @param type    0 全部，1 H5，2 报名，3 抽奖，4 拼团，5 表单
     * @param keyword 标题关键字，"" 为不搜索
     * @param state   筛选项的值，"-1" 或 "" 为全部
     */
    public void send(int type, int page, String keyword, String state, ApiCallback callback) {
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("page_num", String.valueOf(page));
        paramsMap.put("keyword", keyword);
        paramsMap.put("state", state);
        post("api.open.promotion.list", callback);
    }
}
