/*
 * PromotionListBean adds no fields, so these entries carry exactly the shared BasePromotionBean
 * fields.
 */
package com.belnevex.pro.hudongba.entity;

import java.util.List;

/**
 * 抽奖、拼团、表单活动列表的一页
 */
public class LuckDrawBean {

    private List<PromotionListBean> promotionList;

    public List<PromotionListBean> getPromotionList() {
        return promotionList;
    }

    public static class PromotionListBean extends BasePromotionBean {
    }
}
