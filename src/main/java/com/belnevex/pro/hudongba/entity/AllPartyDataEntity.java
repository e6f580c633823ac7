/*
 * One parsed page of the all-activities list. Each entry adds list-specific counters and flags to
 * the fields it shares through BasePromotionBean, and all values stay strings as delivered.
 */
package com.belnevex.pro.hudongba.entity;

import java.util.List;

/**
 * 全部活动列表的一页
 */
public class AllPartyDataEntity {

    private List<PartyListBean> promotionList;

    public List<PartyListBean> getPromotionList() {
        return promotionList;
    }

    public static class PartyListBean extends BasePromotionBean {
        /** 0 报名活动，1 H5，3 抽奖，4 拼团，5 表单，7 裂变 */
        private String promotionTypeCode;
        /** 分享次数 */
        private String share;
        /** 未读提醒数 */
        private String allRed;
        /** "party" 可在 App 中管理 */
        private String infoType;
        private String startDate;

        public String getPromotionTypeCode() {
            return promotionTypeCode;
        }

        public String getShare() {
            return share;
        }

        public String getAllRed() {
            return allRed;
        }

        /**
         * The only setter in this entry, so allRed is the one field that can be changed after
         * parsing, for example to clear an unread count locally.
         */
        public void setAllRed(String allRed) {
            this.allRed = allRed;
        }

        public String getInfoType() {
            return infoType;
        }

        public String getStartDate() {
            return startDate;
        }
    }
}
