/*
 * Holds the data used to show or edit an activity's details: content, counters, red dots,
 * location, share URLs and icons, QQ group, categories, contact buttons and mini-program share
 * data. It nests a ModifyJoinOptionEntity and a ShareEntity. Only public fields are declared. The
 * int counters start at 0, many Strings start at "" or "0", and the rest have no initializer and
 * remain null until set. Callers therefore need null checks on fields like start_date, hits or
 * webUrl.
 */
package app.api.service.result.entity;

/**
 * 活动详情/修改 使用实体
 *
 */
public class ResultPartyDetailsEntity {
    public String content = "";
    //serverTime是服务器同步调用时尽量取的离请求时间最接近的时间值
    public String serverTime;
    public String discussSum;
    public String joinSum;
    public String over_date;
    public String priseCount;
    public String title;
    public String isLimited;

    public String infoId = "";//活动id
    public String infoType = "";//活动类型（暂时只有普通活动orappreserve[预约]）
    public String clearTime;//活动结束日期（跳免费外链时用）
    public String template_id = "";

    /**
     * The SMS counters are ints starting at 0, so an unset value cannot be told apart from a real
     * zero.
     */
    public int groupSmsCount = 0;//邀请码发送给群的短信数量

    public int inviteSmsCount = 0;//邀请码发送给 手机号的短信数量

    public String joinRed = "0";
    public String priseRed = "0";//有赞红点
    public String refundRed = "0";//退款红点
    public String commentRed = "0";//评论红点

    public String scene_id = "";//半结构场景id
    //活动经纬度
    public String locationLat = "0";

    public String locationLon = "0";

    public String location = "";
    public String location_code = "";
    public int payCount = 0;//素材库中有没有收款信息，0否，1是

    public String recommend_tip = "";//推荐理由

    public String province = "";//发布者所在省名称 ，用于团队解绑


    //活动开始日期
    public String start_date;
    /**
     * These fields from endTime through exportUrl have no initializer and are null until assigned.
     */
    public String endTime;
    public String sendTime;
    public String sendToSMS;
    public String state;
    public String userState;
    public String hits;
    public String shares;
    public String info_favorite_count;
    public String cover_image_url;
    public String preview_url;
    public String qr_code_url;
    public String exportUrl;
    //活动区域名
    public String location_area = "";

    /**
     * Defaults to "0", with encryptStr empty.
     */
    public String isEncrypt = "0";//密码是否可见
    public String encryptStr = "";




    public String webUrl;
    public String shareWapUrl;
    public String shareWechatUrl;
    /**
     * imageUrls and swfUrls start as "", but movieUrls below has no initializer and starts null.
     */
    public String imageUrls = "";
    public String swfUrls = "";
    public String shareTitle;
    public String shareSummary;
    public String wechatIconUrl;
    public String weiboIconUrl;
    public String qqIconUrl;
    public String timelineIconUrl;
    public String movieUrls;//视频地址数组
    public String partyId;

    public String updatePartyCenterRateOffOn;
    public String qq_group_head_image = "";
    public String qq_group_num = "";
    public String qq_group_name = "";
    public String qq_group_join_url_pc = "";
    public String qq_group_join_url_wap = "";
    /** 追热点加的判断字段 */
    public String recommend_hint = "";
    /** 通用信息推荐理由的字段 */
    public String info_recommend_info = "";

    /** 信息小分类id和名 */
    public String info_category_big = "";
    public String info_category_small = "";
    public String info_category_big_name = "";
    public String info_category_small_name = "";

    public String contactTelephone = "";
    public String contactMobile = "";

    /** 小灰字 */
    public String posterImage = "";
    public String poster_id = "";

    /** 屏蔽说明 */
    public String shield_description = "";

    public String info_state = "";

	/* 拼团新加的字段 */
    public String shop_image_url = "";
    public String item_price = "";
    public String shop_name = "";
    // NOTE 活动详情底部的三个联系方式按钮
    public String qq = "";
    public String cell_phone = "";
    public String wechat = "";
    //微信公众号id
    public String ghId="";
    //分享到微信生成小程序码参数
    public String miniAppInfoLink="";
    //是否支持微信小程序分享，0不支持
    public String isMiniProject="";
    public String miniAppImage="";


    public String is_new_content = "";
    public String content_tips = "";//轻改、新做按钮


    /**
     * Explicitly null until assigned, so readers must null-check it. shareEntity below always
     * starts as a fresh object.
     */
    public ModifyJoinOptionEntity entity = null;


    public ShareEntity shareEntity = new ShareEntity();
    public String infoFormsId = "";
    public String infoFormsName = "";
    public String tagId = "";
    public String tagName = "";
    public String isPeriodicParty = "";
    public String periodicTips = "";
    public String contentRich = "";
    public String tryAgainTips = "";
    public String moreMark = "";
    public String moreMarkAlert = "";
    /**
     * Like the other strings in this group, it starts as "", so an absent hint reads as empty, not
     * null.
     */
    public String flowPlanHints = "";
    /** 显示在标题下的字段 */
    public String dateUnderTitle = "";
    /** 显示在标题下的发布时间字段 */
    public String periodDate = "";

    //活动新--增(反射里用，别删了)
    public String supplierMobile ="";
    public String isHideJoin ="";
    public String supplierCode = "";
    public String demandRemark = "";
    public String budget = "";
    public String remark = "";

    public String shortInfoUrl = "";
    
    /** 判断是否显示活动组织者优享福利入口 */
    public String isShowWelfare = "";

    /*
    * 是否屏蔽 0正常 2财务单据审核中
    * */
    public String shield_state = "";

    /**回收站标记*/
    public String in_dustbin="";
}
