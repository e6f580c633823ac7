/*
 * One page of participant records. joinList starts empty, hasHistory is 0 when absent, and isNext
 * is text that is compared with "1".
 */
package com.belnevex.pro.hudongba.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 按手机号查到的抽奖、拼团、裂变参与记录（一页）
 */
public class TicketLuckDrawEntity {

    public List<JoinListBean> joinList = new ArrayList<>();
    /** "1" 还有下一页 */
    public String isNext;
    /** 1 其中有已结束的活动 */
    public int hasHistory;

    public static class JoinListBean {
        public String joinName;
        public String mobile;
        public String partyTitle;
        /** 电子票号 */
        public String qrcode;
        public String joinStateStr;
        /** "1" 活动已结束 */
        public String isHistory;
    }
}
