/*
 * One page of participants. Each entry keeps its answers as SignUpDetailBean.JoinValueListBean
 * items, the same type a single participant's detail uses, so answers have one shape in both
 * places.
 */
package com.belnevex.pro.hudongba.entity;

import java.util.List;

/**
 * 活动的报名数据：参与者的一页
 */
public class SignUpDataBean {

    private List<JoinListBean> joinList;

    public List<JoinListBean> getJoinList() {
        return joinList;
    }

    public static class JoinListBean {
        private String name;
        private String mobile;
        private String statusText;
        private String userHead;
        /** "0" 未核销 */
        private String isVerify;
        /** "1" 已中奖，为空时当作未中奖 */
        private String rewardState;
        /** 报名时填写的信息 */
        private List<SignUpDetailBean.JoinValueListBean> joinValueList;

        public List<SignUpDetailBean.JoinValueListBean> getJoinValueList() {
            return joinValueList;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getUserHead() {
            return userHead;
        }

        public String getIsVerify() {
            return isVerify;
        }

        public String getRewardState() {
            return rewardState;
        }
    }
}
