/*
 * Looks up server-driven texts, switches and links by key. getString reads the saved server JSON
 * from preferences on every call. When that JSON lacks the key, it uses the asset defaults, which
 * getDefaults loads once and caches in a static field. saveConfig replaces the saved text as a
 * whole, so the next lookup already sees the new values. The feature helpers and the KEY_
 * constants all go through getString.
 */
package com.belnevex.hdb.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnevex.hdb.app.MainApplication;

import java.io.InputStream;
import java.util.Scanner;

/**
 * 应用配置（文案、开关、链接）
 * <p>
 * The server's config (HomeConfigApi) is kept in the preferences; a key it does not hold falls
 * back to the defaults shipped in assets/app_config.json, then to "".
 */
public class ConfigUtils {

	/**
	 * Preference key whose value is the entire server config stored as raw JSON text.
	 */
	private static final String KEY_SAVED_CONFIG = "acache.app_config";
	/**
	 * Parsed asset defaults; null until the first getDefaults call, then kept for the life of the
	 * process.
	 */
	private static JSONObject defaults;

	/**
	 * 保存服务器下发的配置（JSON 对象文本）
	 */
	public static void saveConfig(String json) {
		// The result is discarded; the parse only makes malformed text throw before the preference
		// is written, so the previous config stays in place.
		JSON.parseObject(json);
		PreferenceUtils.putString(MainApplication.appContext, KEY_SAVED_CONFIG, json);
	}

	public static String getString(String key) {
		// The stored text is parsed again on each lookup. Only a missing key (null) falls through;
		// a key saved as "" returns "" and never reaches the defaults.
		String saved = PreferenceUtils.getString(MainApplication.appContext, KEY_SAVED_CONFIG, "");
		if (!CommonUtils.isEmpty(saved)) {
			String value = JSON.parseObject(saved).getString(key);
			if (value != null) {
				return value;
			}
		}
		String value = getDefaults().getString(key);
		// A key absent from both sources yields "", never null.
		return value == null ? "" : value;
	}

	/**
	 * 发布入口开关，"1" 为新版发布
	 */
	public static String getPublishSwitch() {
		return getString("publish_switch");
	}

	private static synchronized JSONObject getDefaults() {
		if (defaults == null) {
			try (InputStream in = MainApplication.appContext.getAssets().open("app_config.json")) {
				// The \A delimiter makes Scanner return the whole stream as one token; an empty
				// file makes next() throw, which lands in the catch below.
				defaults = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			} catch (Exception e) {
				e.printStackTrace();
				// On any failure an empty object is cached, so the asset is not read again and
				// every unsaved key resolves to "".
				defaults = new JSONObject();
			}
		}
		return defaults;
	}

	/**
	 * 发布者（36 进制 id）是不是当前登录的用户
	 */
	public static boolean isCurrentUser(String userId36) {
		return !CommonUtils.isEmpty(userId36) && userId36.equals(CommonUtils.toBase36(AppConfig.getUserId()));
	}

	/**
	 * 该账号类型是不是直播课堂账号（配置 classroom_account_types，逗号分隔）
	 */
	public static boolean isClassroom(String accountType) {
		// Both sides are wrapped in commas so only whole entries match: "2,15" becomes ",2,15,",
		// so type "15" matches ",15," while "5" or "1" do not.
		return !CommonUtils.isEmpty(accountType) && ("," + getString("classroom_account_types") + ",").contains("," + accountType + ",");
	}

	/**
	 * 打开直播课堂页（发布者用）
	 */
	public static void openClassroom(android.content.Context context, String infoId36) {
		CommonUtils.openUrl(context, CommonUtils.getWebBaseUrl() + "/classroom/" + infoId36, "classroom");
	}

	/** 首页会员条：非会员的提示、会员页链接、是否显示会员条（"1"）、会员和非会员的文案 */
	public static final String KEY_VIP_HINT = "vip_home_title_hint";
	public static final String KEY_VIP_PAGE = "vip_page_url";
	public static final String KEY_PLUS_TYPE = "plus_type_show";
	public static final String KEY_VIP_TEXT = "vip_home_text";
	public static final String KEY_NOVIP_TEXT = "novip_home_text";

	/** 主办方中心顶部会员文案：会员、银牌、金牌、非会员（多条以 && 分隔时滚动显示） */
	public static final String KEY_MANAGE_VIP_TEXT = "manage_vip_text";
	public static final String KEY_MANAGE_SILVER_TEXT = "manage_silver_text";
	public static final String KEY_MANAGE_GOLD_TEXT = "manage_gold_text";
	public static final String KEY_MANAGE_NOVIP_TEXT = "manage_novip_text";
	/** 办好活动攻略卡片（JSON 数组），为空时用 assets 的 party_stratery.json */
	public static final String KEY_MANAGE_STRATEGY = "manage_party_strategy";
	/** 店铺优惠券页 */
	public static final String KEY_COUPON_URL = "manage_coupon_url";
	/** 帮助中心页 */
	public static final String KEY_HELP_CENTER_URL = "help_center_url";
	/** 小红点同步开关，"1" 为开 */
	public static final String KEY_RED_DOT_ENABLED = "red_dot_switch";

	/** 在线咨询页 */
	public static final String KEY_CONSULTATION = "online_consultation_url";
	/** 未认证的主办方，报名达到这个人数时报名审核页提示填写营业执照 */
	public static final String KEY_SAVED_COUNT = "join_audit_auth_count";
	/** 纸质发票的金额提示 */
	public static final String INVOICE_MONEY_HINT = "invoice_money_hint";
	/** 活动被隐藏时的说明 */
	public static final String KEY_HIDDEN_TIP = "party_hidden_tip";

	/** 验票时报名还未审核的提示 */
	public static final String KEY_JOIN_AUDIT = "join_audit_tip";

	/** 认证状态页两组图的说明，各三页 */
	public static final String AUDIT_TIP_FIRST = "audit_tip_first";
	public static final String AUDIT_TIP_SECOND = "audit_tip_second";
	public static final String AUDIT_TIP_THIRD = "audit_tip_third";
	public static final String AUDIT_DESC_FIRST = "audit_desc_first";
	public static final String AUDIT_DESC_SECOND = "audit_desc_second";
	public static final String AUDIT_DESC_THIRD = "audit_desc_third";
	/** 客服页 */
	public static final String HOTLINE = "hotline_url";
	/** 认证说明后面开通会员的链接文字 */
	public static final String KEY_VIP_LINK_TEXT = "vip_link_text";
}
