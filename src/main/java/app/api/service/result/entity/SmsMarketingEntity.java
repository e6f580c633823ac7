package app.api.service.result.entity;

/**
 * 短信营销配置和开关
 */
public class SmsMarketingEntity {
    public String id36;//编码
    //短信报名成功提示----------------------------------------------------------
    public String joinSuccessSwitch;//开关
    /**
     * Each feature pairs a String switch with an int count. Counts default to 0, and switches are
     * null until set.
     */
    public int joinSuccessCount;//活动短信数

    //已领取优惠券用户短信提醒-----------------------------------------------------
    public String couponSwitch;//开关
    public int couponCount;//活动短信数

    //用户中奖短信通知--------------------------------------------------------
    public String partyFinishSwitch;//开关
    public int partyFinishCount;//活动短信数

    //参与成功后每隔2天提醒一次距离活动开始仅剩多少天-----------------------------
    public String partyJourneySwitch;//开关
    public int partyJourneyCount;//活动短信数

    // /活动内容审核提示------------------------------------------------------
    public String auitSwitch;//开关
    public int auitCount;//活动短信数

    //到场预约短信通知（邀请码给你的用户）--------------------------------------------
    public String infoFavoriteSwitch;//开关
    public int infoFavoriteCount;//活动短信数

    /**
     * Kept apart from allSmsCount and percent below; this class does not derive any of these from
     * the others.
     */
    public int smsCount;//短信数

    //活动进未支付发送通知--------------------------------------------------
    public String nopayOrderSwitch;//开关
    public int nopayOrderCount;//活动短信数

    //短信总量-----------------------------------------------------------
    public int allSmsCount;//活动短信数
    //剩余量百分比--------------------------------------------------------------
    public int percent;
}
