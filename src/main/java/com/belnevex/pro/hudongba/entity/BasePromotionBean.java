/*
 * Shared read-only base for list entries; the fields are filled by parsing and only getters are
 * exposed. It is Serializable and every field is a String, so a whole entry can be put into an
 * Intent or a Bundle.
 */
package com.belnevex.pro.hudongba.entity;

import java.io.Serializable;

/**
 * 营销列表中的一个活动：各类列表共有的字段
 * <p>
 * status: "1" 待发布（只能编辑、删除），"2" 已屏蔽（有 cause），"3" 已下架/已关闭，"4" 进行中，
 * "7" 已开奖，"8" 未开奖；state: "1" 开启（上架），"0" 关闭（下架）。
 */
public class BasePromotionBean implements Serializable {

    private String promotionId36;
    /**
     * status and state are kept as text, so code must compare them with strings such as "1", not
     * with numbers. Both are needed to describe an entry because they are independent fields.
     */
    private String status;
    private String state;
    private String statusText;
    /** 被屏蔽的原因 */
    private String cause;
    private String posterImage;
    private String title;
    /** 浏览人数 */
    private String hits;
    /** 参与人数 */
    private String join;
    private String date;
    private String promotionUrl;
    private String editUrl;
    /** 场景（分类），为空时不显示 */
    private String scene;
    private String joinSuccessType;

    public String getPromotionId36() {
        return promotionId36;
    }

    public String getStatus() {
        return status;
    }

    public String getState() {
        return state;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getCause() {
        return cause;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getTitle() {
        return title;
    }

    public String getHits() {
        return hits;
    }

    public String getJoin() {
        return join;
    }

    public String getDate() {
        return date;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public String getEditUrl() {
        return editUrl;
    }

    public String getScene() {
        return scene;
    }

    public String getJoinSuccessType() {
        return joinSuccessType;
    }
}
