/*
 * User profile as one flat record: account and contact data, verification details, order counts by
 * state, favorite, coupon, follow and policy counts, member flag and links, and payOrderHeadList
 * with the latest orders. Strings default to "" and the list starts empty, so readers such as
 * ActorPanel.showUser can use them without null checks.
 */
package app.api.service.result.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class ResultUserEntity implements Serializable {
	public String uid = "";
	public String userState = "";
	public String userEmail = "";
	public String userEmailState = "";
	public String headUrl = "";
	public String headUrlOri = "";
	public String userPhone = "";
	public String userNick = "";
	public String updateKey = "";
	public String platformInfo = "";
	public String timeOut = "";
	public String hasGrade = "";
	public String scoreTotal = "";
	public String user_credential = "";
	public String user_sex = "";
	public String user_birthday = "";
	public String user_address = "";
	public String user_city_id = "";
	public String join_voucher = "";
	public String serverTime = "";
	public String audit_status = "";
	public String apply_type = "";
	public String login_mobile = "";
	public String apply_name = "";
	public String company_contact_name = "";
	public String user_bind_mobile = "";
	public String email_login_url = "";
	public String register_status = "";
	public String remark = "";
	public String IsCertification = "";
	public String identity_str = "";
	public String identity_uri = "";
	public String identity_back_uri = "";
	public String lisence_uri = "";
	public String lisence_code = "";
	public String deputy_name = "";
	public String code_uri = "";
	public String code_str = "";
	public String apply_time = "";
	public String coupon_name = "";
	public String coupon_url = "";
	/**
	 * Order counts for all, unpaid, to attend and completed orders; ActorPanel.showUser writes
	 * them, in this order, into its first four count views.
	 */
	public String joinVoucher = "";
	public String noPayVoucher = "";
	public String confirmVoucher = "";
	public String completedVoucher = "";
	public String documentType = "";
	public String documentName = "";
	public String isFirstAuthentication = "";
	public String authenticationGrade = "";
	/**
	 * Favorite, coupon and focus counts fill the next three count views in ActorPanel.
	 */
	public String favoriteCount = "";
	public String couponCount = "";
	public String focusCount = "";
	public String policyCount = "";
	/**
	 * isPlus "1" shows the member label in ActorPanel, and plusUrl is opened when that label is
	 * tapped.
	 */
	public String isPlus = "";
	public String plusUrl = "";
	/** 最近的订单 */
	public List<NewOrderEntity> payOrderHeadList = new ArrayList<>();

	/**
	 * 订单
	 */
	public static class NewOrderEntity implements Serializable {
		/** 活动标题 */
		public String partyTitle;
		/** 活动时间 */
		public String partyTime;
		/** 海报 */
		public String posterImage;
		/** 下单时间 */
		public String orderDate;
		/** 支付状态 */
		public String payStateDesc;
		/** 订单详情链接 */
		public String orderDetailUrl;
	}
}
