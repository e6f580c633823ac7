/*
 * Serializable holder for an activity being created or edited. It extends BasePublishEntity and
 * adds public String fields for identity, media, join rules, place and time, QQ group, categories,
 * contacts and retail extras. Every field is initialized, mostly to "". limited_type,
 * refund_state, isHideJoin, locationLat and locationLon start at "0". There is no logic, so
 * nothing here checks the codes described in the field comments.
 */
package app.api.service.result.entity;

import java.io.Serializable;

/**
 * 活动新加.
 * 
 */
public class PartyEntity extends BasePublishEntity implements Serializable {

	/** 活动id */
	public String infoId = "";

	public String infoType = "";
	public String scene_id = "";

	/** 模板id */
	public String template_id = "";

	public String title = "";

	public String deadline = "";

	/** 当前活动专用(应答转发内容) */
	public String shareId = "";

	public String shareUrl = "";

	/**
	 * imageUrls, movieUrls and swfUrls each hold a single String, so any splitting into several
	 * URLs happens in the code that reads them.
	 */
	public String imageUrls = "";

	public String movieUrls = "";

	public String swfUrls = "";

	public String userState = "";

	/** 基础活动缩略(显示) */
	public String imageNetUrls = "";

	/** 基础活动缩略(RelativeLayout模式活动上传) */
	public String imageUploadAfter = "";

	public String movieUploadAfter = "";

	/** flash类 */
	public String swfUploadAfter = "";

	/** 参与信息的ID */
	public String joinPropertyId = "";

	public String joinPropertyName = "";
	/** 参与信息的名字及个数，详见 joinPropertyName：joinPropertyNameSort */
	public String joinPropertyNameSort = "";
	public String join_property = "";
	public String joinFeeName = "";
	public String joinFeeNum = "";

	/** 人数限制 */
	public String join_count_limit = "";
	/** 人数限制规则：0.不限制 1.莽撞限制 2.自动限制 */
	public String limited_type = "0";
	/** 限制是否选中 ：0不选中，1 选中 */
	public String personLimit = "";
	/** 报名时候是否同时发送短信 0不发送，1发送 */
	public String joinBySms = "";

	/** 活动场所信息 */
	public String area = "";
	public String area_details = "";
	/**
	 * An unset position reads as "0"/"0", not empty. These fields are separate from
	 * location_lat/location_lon further down.
	 */
	public String locationLat = "0";
	public String locationLon = "0";

	/** 活动时间 */
	public String start_date = "";
	public String end_date = "";

	/** 用来标识活动编辑页面改动过的字段 */
	public String updateId = "";

	/** 单笔订单付款金额列表 */
	public String payItem = "";

	/** qq群相关 */

	public String qq_group_num = "";
	public String qq_group_name = "";
	public String qq_group_head_image = "";
	public String qq_group_join_url_pc = "";
	public String qq_group_join_url_wap = "";

	public String qq_token = "";
	public String qqcode = "";

	/** 地区编码 */
	public String location_code = "";

	/** 一级分类信息 */
	public String info_category_big = "";
	public String info_category_big_name = "";

	/** 二级分类信息 */
	public String info_category_small = "";
	public String info_category_small_name = "";

	/**
	 * contact_mobile and contactMobile are distinct fields. Setting one leaves the other
	 * unchanged.
	 */
	public String contact_mobile = "";
	/** 联系电话与零售的供应商电话（管理页编辑） */
	public String contactMobile = "";
	public String supplierMobile = "";
	/** 活动区域与详细地点（管理页编辑） */
	public String location_area = "";
	public String location = "";
	public String posterImage = "";
	public String contact_service = "";

	/** 退款状态-1：处理中、0默认、1退款完成 */
	public String refund_state = "0";

	public String poster_id = "";

	/** 其他表单信息模板id */
	public String infoFormsId = "";

	/** 其他表单信息模板名称 */
	public String infoFormsName = "";

	/** 活动标签id */
	public String tagId = "";

	/** 活动一级标签、详情里，可能并非标签 */
	public String tagName = "";

	/** 接口修改新增参数 */
	public String location_lon = "";
	/**
	 * These default to "" and nothing here ties them to locationLat/locationLon, so code must pick
	 * which pair it reads and writes.
	 */
	public String location_lat = "";
	
	/**直播URL***/
	public String liveUrl= "";

	/* 零售-----新--增 */
	public String supplierCode = "";
	public String demandRemark = "";
	public String budget = "";
	public String remark = "";
	/**
	 * Defaults to "0" like limited_type, unlike the other retail fields that start at "".
	 */
	public String isHideJoin = "0";

	public String draftId36 = "";
	public String scene = "";
	
	/**保险**/
	public String hasInsurance = "";
	/**保险id**/
	public String insuranceId = "";

	/** 活动详情（HTML） */
	public String content = "";


}
