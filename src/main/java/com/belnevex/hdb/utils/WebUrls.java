/*
 * Holds web page addresses formed by appending fixed paths and queries to the base URL from
 * CommonUtils.getWebBaseUrl().
 */
package com.belnevex.hdb.utils;

public class WebUrls {

    /**
     * Every constant below is computed from baseUrl once, when the class is initialized. Because
     * baseUrl is not final, assigning it later changes only baseUrl itself; the derived addresses
     * keep the earlier value.
     */
    public static String baseUrl = CommonUtils.getWebBaseUrl();
    //服务责任
    public static final String serviceDutyUrl = baseUrl + "/app/service_duty.html";
    //隐私政策
    public static final String privacyPolicyUrl = baseUrl + "/privacypolicy";
    /**
     * The paths mix extensionless routes and ".html" pages, and each is appended to baseUrl
     * exactly as written.
     */
    public static final String cashUrl = baseUrl + "/app/cash";
    public static final String cashbackUrl = baseUrl + "/activity/cashback.html";
    public static final String feeDateUrl = baseUrl + "/activity/feedate.html";
    public static final String dateDescriptionUrl = baseUrl + "/date_description.html";
    public static final String quotaUrl = baseUrl + "/app/quota";
    public static final String dutyUrl = baseUrl + "/app/duty";
    //短信相关
    public static final String smsTermUrl = baseUrl + "/app/sms_term";
    //授权书
    public static final String authProtocolUrl = baseUrl + "/auth_protocol.html";
    public static final String payApplyDutyUrl = baseUrl + "/manage/pay_apply_duty";
    //店铺认证规则
    public static final String shopInfoRuleUrl = baseUrl + "/manage/shop_info_rule";
    //店铺认证规则（定位到logo部分）
    public static final String shopInfoRuleLogoUrl = baseUrl + "/manage/shop_info_rule?top=logo";
}
