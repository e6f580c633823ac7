/*
 * One page of sign-up and H5 list entries. Both extra fields are strings and are compared as text,
 * such as "0".
 */
package com.belnevex.pro.hudongba.entity;

import java.util.List;

/**
 * 报名、H5 活动列表的一页
 */
public class SignUpBean {

    private List<PromotionListBean> promotionList;

    public List<PromotionListBean> getPromotionList() {
        return promotionList;
    }

    public static class PromotionListBean extends BasePromotionBean {
        /** 分销推广佣金，"0" 为未开启 */
        private String retailMoney;
        /** "0" 未开通推广 */
        private String isPay;

        public String getRetailMoney() {
            return retailMoney;
        }

        public String getIsPay() {
            return isPay;
        }
    }
}
