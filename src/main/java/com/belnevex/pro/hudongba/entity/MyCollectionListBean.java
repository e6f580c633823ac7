/*
 * One page of saved templates. Each entry also carries a selection flag used only on the client
 * side, which starts as "0" unless the data sets it.
 */
package com.belnevex.pro.hudongba.entity;

import java.util.List;

/**
 * 我的模板的一页
 */
public class MyCollectionListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String templateId;
        private String title;
        private String posterImage;
        /** 删除模式下的选中状态："1" 选中，"0" 未选中 */
        private String tag = "0";

        public String getTemplateId() {
            return templateId;
        }

        public String getTitle() {
            return title;
        }

        public String getPosterImage() {
            return posterImage;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
