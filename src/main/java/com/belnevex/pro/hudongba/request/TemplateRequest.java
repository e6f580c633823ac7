/*
 * Two independent posts on the same base: list sends the play type, category and filter to
 * play_list, and createH5 sends one templateId to h5_create. Each reply reaches its callback as
 * JSON text.
 */
package com.belnevex.pro.hudongba.request;

import app.api.service.callback.ApiCallback;

/**
 * 发布时可选的活动模板
 */
public class TemplateRequest extends PromotionRequest {

    /**
     * 一类活动的模板：{"industryList"|"tagList": [...], "list": [...]}
     *
     * @param playType   1 互动秀，3 抽奖，4 拼团，5 表单
     * @param categoryId 表单的分类，"" 为不分
     * @param filter     选中的行业（互动秀）或标签（表单分类），"" 为全部
     */
    public void list(String playType, String categoryId, String filter, ApiCallback<String> callback) {
        // All three parameters are always sent, empty strings included.
        paramsMap.put("playType", playType);
        paramsMap.put("categoryId", categoryId);
        paramsMap.put("filter", filter);
        post("api.open.template.play_list", callback);
    }

    /**
     * 用互动秀模板创建一个待发布的 H5 活动，结果为列表中的这一项（含 editUrl）
     */
    public void createH5(String templateId, ApiCallback<String> callback) {
        paramsMap.put("templateId", templateId);
        post("api.open.promotion.h5_create", callback);
    }
}
