/*
 * Parse target with getters only, so menu entries can't be changed after parsing; promotionType is
 * a code kept as text and has to be matched as a string.
 */
package com.belnevex.pro.hudongba.entity;

import java.util.List;

/**
 * 发布活动时可选的活动类型（配置 app_post_list_2）
 */
public class PublishActivityEntity {

    private List<ProListBean> proList;

    public List<ProListBean> getProList() {
        return proList;
    }

    public static class ProListBean {
        private String title;
        private String desc;
        private String pic;
        private String icon;
        /** 0 报名活动，1 H5，3 抽奖，4 拼团，5 表单，6 模板 */
        private String promotionType;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getPic() {
            return pic;
        }

        public String getIcon() {
            return icon;
        }

        public String getPromotionType() {
            return promotionType;
        }
    }
}
