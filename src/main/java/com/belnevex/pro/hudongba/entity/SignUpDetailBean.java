/*
 * Answers of one participant as read-only name and value pairs, each with its input type. Values
 * are raw strings, such as a phone number or an attachment path.
 */
package com.belnevex.pro.hudongba.entity;

import java.util.List;

/**
 * 一位参与者填写的报名信息
 */
public class SignUpDetailBean {

    private List<JoinValueListBean> joinValueList;

    public List<JoinValueListBean> getJoinValueList() {
        return joinValueList;
    }

    public static class JoinValueListBean {
        private String propertyName;
        private String propertyValue;
        /** 填写方式："image" 图片，"file" 或 "22" 附件 */
        private String inputType;

        public String getPropertyName() {
            return propertyName;
        }

        public String getPropertyValue() {
            return propertyValue;
        }

        public String getInputType() {
            return inputType;
        }
    }
}
