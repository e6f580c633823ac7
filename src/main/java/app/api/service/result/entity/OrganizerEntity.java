/*
 * Serializable public-field holder for an organizer's home page: certification info, shop
 * identity, VIP flags, SMS quantity and statistics kept both plain and with an app_ prefix. There
 * are no methods. Every field has an initializer, so no String starts null and leadList starts as
 * an empty mutable list.
 */
package app.api.service.result.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 零售-主页资料
 * 
 */
public class OrganizerEntity implements Serializable {
	/**清单式列表*/
	public List<PublishSuccessOtherEntity> leadList = new ArrayList<PublishSuccessOtherEntity>();
	/** 提交认证状态 */
	public String authState = "";
	/** 主办方类型(个人认证还是企业认证) */
	public String authType = "";
	/** 个人认证名字或企业认证名字 */
	public String authName = "";
	/** 企业主办方联系人名字 */
	public String authCompanyContactName = "";
	/** 专业版店铺个性化背景图片 */
	public String backGroundUrl = "";
	/** 用来判断是否会员 */
	public String isVip = "";
	public String isAuthorize = "";
	/** 联系人微信二维码 */
	public String weiXinQrCodeUrl = "";

	public String isPublishUser = "";

	/** 店铺名称 */
	public String shopName = "";
	/** 店铺logo */
	public String shopLogo = "";
	/** 店铺描述 */
	public String shopDesc = "";
	/** 粉丝数 */
	public String fansCount = "";
	/** 用于判断是否关注 */
	public String is_focus = "";
	public String post_count = "";
	public String join_count = "";
	public String hits_count = "";
	public String share_count = "";
	/** 清单或者详情页统计（分享） 历史+今日 */
	public String post_count_all = "";
	public String app_post_count_all = "";
	/**
	 * The join totals default to "0", while the other *_all counters default to "". A reader that
	 * treats "" as unknown sees joins as a real zero.
	 */
	public String join_count_all = "0";
	public String app_join_count_all = "0";
	public String hits_count_all = "";
	public String app_hits_count_all = "";
	public String share_count_all = "";
	public String app_share_count_all = "";

	public String shopId36 = "";
	public String shopUserId36 = "";
	public String shopUrl = "";

	/** 1：可以参与 0：不可以参与 */
	public String applyValidateState = "0";
	/**
	 * Like applyValidateState, vipState, money and app_money start at "0", not "".
	 */
	public String vipState = "0";
	public String money = "0";
	public String app_money = "0";
	/**
	 * 短信数量
	 */
	public String smsQuantity = "0";
	/**
	 * 默认背景图
	 */
	public String detaultBackgroundUrl = "";

	/**
	 * 是否选中默认背景图
	 */
	public String isDetaultBackGround = "1";

	/**
	 * 会员功能列表
	 */
	public String functionIdList = "";

	/**
	 * VIP类型，0：领导版；1：专业版
	 */
	public String vipType = "";

	/**
	 * 是否有增强包
	 */
	public String isEnhancePackage = "";


	/**
	 * 1：初级会员，2：中级会员 3：高级会员
	 */
	public String memberLevel = "0";

}
