/*
 * Serializable row for one activity in a management list: state codes, counters, red-dot badges,
 * tag and color lists, icons and share info, all as public fields with no methods. Initialization
 * is mixed. Some fields start as "", "0", empty lists or a new ShareEntity, while others have no
 * initializer and stay null. Readers must null-check fields such as startDate, partyState,
 * info_id, hitsCount and join_num.
 */
package app.api.service.result.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultManagePostEntityNew implements Serializable {
    
    /**
     * 标识是否为定时活动
     * 1.定时活动
     * 0.普通活动
     */
    public String isRecommend = "";
    
    /**
     * 定时发布的时间(定时活动有用)
     * eg:  2018-01-15
     */
    public String startDate;


    public String is_pay;
    /**
     * 0 未开始
     * 1 进行中
     * 2 暂停中
     * 3 失效的
     * 4 结束
     */
    public String partyState;

    public String join;

    //等于infoId
    public String info_id36;

    /**
     * Raw ArrayList: the element type is not checked, so readers cast each element themselves.
     */
    public ArrayList tag_list = new ArrayList<>();

    /** 标签样式是否显示 */
    public List<ManageColorItemEntity> color_list = new ArrayList<>();

    public List<String> tag_color_list = new ArrayList<>();

    /** 分享信息 */
    public ShareEntity shareEntity = new ShareEntity();

    public String exportUrl = "";

    /** 系统时间 */
    public String app_pub_date;
    /** 0-普通 1-定时 2-拼团 */
    public String partyType;
    //活动ID
    public String info_id;
    public String info_type;
    public String info_url;
    //活动标题
    public String info_title;
    //活动报名开始时间
    public String pub_date;
    //活动海报地址
    public String info_image;
    /** 已结束、结束3 未开始0、失效的3*/
    public String joinStatus;
    /**
     * 需求提出后的真实报名数
     * **/
    public String verifyUserCount = "0";//验证人数
    /**
     * Both verification counts start at "0", so an unset value reads as zero rather than empty.
     */
    public String counts = "0";//核销总数

    public String hidecause = "";

    /* 数量红点 */
    public String all_red = "0";

    /** 报名退款的红点 */
    public String joinRefundRed = "0";

    public String join_red = "0";

    public String action_describe = "";
    //收藏数
    public String favorite_num = "";
    //有误、非号、转卖、广告垃圾、抄袭内容
    public String shield_state = "";
    public String shield_cause = "";
    /** 收藏数 */
    public String favoriteCount = "";
    public String discussCount = "";
    /**
     * discuss_red, hitsCount and shareCount have no initializer and stay null, unlike discussCount
     * just above, which starts as "".
     */
    public String discuss_red;
    public String hitsCount;
    public String shareCount;
    public String comments_url = "";
    /** 报名人数 */
    public String join_num;

    /** 活动人均数 */
    public String personLimit;

    /**审核总数*/
    public String auditCountRed = "0";

    /** 清单式的icon列表 */
    public List<IconListEntity> iconList = new ArrayList<>();
    //清单式意见反馈是否加红点
    public String like_red;

    /** 点赞数 */
    public String like_num;

    /** 拼团状态 */
    public String joinStatusColor;

    /** 框架模版字段 2 新增场次模版*/
    public String scene = "";
}
