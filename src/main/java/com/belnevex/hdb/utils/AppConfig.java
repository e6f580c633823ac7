/*
 * Process-wide static state shared by the app's pages. The login fields are loaded by init, which
 * must run before isLogin, getUserId or getToken are read, and the setters write each change
 * through to preferences at once. Most other fields are plain static values that one page sets and
 * another reads, so they last only as long as the process.
 */
package com.belnevex.hdb.utils;

import android.content.Context;

import app.api.service.result.entity.AreaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局状态：登录信息、定位、列表分页标记
 * <p>
 * The login state lives in the preferences (uid, userState, isLogin, and loginSign for the
 * token), so it survives a restart: init reads it back when the app starts.
 */
public class AppConfig {

	/** 登录凭证 */
	public static String token = "";
	/** 1: 这次微信授权用于关联账号，不是登录 */
	public static int wechatAction = 0;
	/** 服务器时间 */
	public static String serverTime = "";
	/** 缓存目录（如压缩后的图片） */
	public static String cachePath = "";
	/** 回到前台时是否需要刷新 */
	public static boolean needRefresh = false;
	/** 搜索分页游标 */
	public static String opsIndex = "";
	/** 定位坐标 */
	public static String locationLat = "";
	public static String locationLon = "";
	/** 定位或选中的地点名、定位到的地址 */
	public static String locationName = "";
	public static String locationAddress = "";
	/** 所有城市 */
	public static List<AreaEntity> allAreaList = new ArrayList<>();

	private static String uid = "";
	private static String userState = "";
	/**
	 * Private so that changes go through the setters, which keep memory and preferences in step.
	 */
	private static boolean login = false;

	/**
	 * 读取保存的登录状态
	 */
	public static void init(Context context) {
		uid = PreferenceUtils.getString(context, "uid", "");
		userState = PreferenceUtils.getString(context, "userState", "");
		login = PreferenceUtils.getBoolean(context, "isLogin", false);
		// The saved loginSign is used only when isLogin was saved as true; otherwise the token
		// starts empty. This is how the cleared flag from CommonUtils.logout ends a session across
		// restarts.
		token = login ? PreferenceUtils.getString(context, "loginSign", "") : "";
		// Points at the app's internal cache directory.
		cachePath = context.getCacheDir().getPath();
	}

	public static String getServerTime() {
		return serverTime;
	}

	/** 图片上传地址，参数接在后面 */
	public static String getUploadUrl() {
		return app.api.config.ApiConfig.baseUrl + "upload";
	}

	public static String getToken() {
		return token;
	}

	/** 邀请函上显示的价格，为空时用活动的价格 */
	public static String itemPrice = "";

	/** 账号类型，直播课堂账号见 ConfigUtils.isClassroom */
	public static String accountType = "";

	public static String getAccountType() {
		return accountType;
	}

	public static String getUserId() {
		return uid;
	}

	/** 云信账号，即用户 id（各种登录都存为 "userName"），IM 登录用它，服务器的直播令牌也为它签发 */
	public static String getUserAccount() {
		// Read from preferences on every call through the application context, not cached here.
		return PreferenceUtils.getString(com.belnevex.hdb.app.MainApplication.appContext, "userName", "");
	}

	public static void setUid(Context context, String value) {
		// Null is stored as "", so getUserId never returns null after a set.
		uid = value == null ? "" : value;
		PreferenceUtils.putString(context, "uid", uid);
	}

	public static String getUserState() {
		return userState;
	}

	public static void setUserState(Context context, String value) {
		// Same null-to-"" rule as setUid.
		userState = value == null ? "" : value;
		PreferenceUtils.putString(context, "userState", userState);
	}

	public static boolean isLogin() {
		return login;
	}

	public static void setLogin(Context context, boolean value) {
		// The token is not touched here; CommonUtils.logout clears it separately.
		login = value;
		PreferenceUtils.putBoolean(context, "isLogin", value);
	}

	/** 统计事件的参数，按位置编号 */
	public static java.util.Map<Integer, String> statisticsParams = new java.util.HashMap<>();
	/** 分享上报时附带的来源参数 */
	public static String shareReportParam = "";
	/** 前台页面正在分享的内容 */
	public static app.api.service.result.entity.ShareEntity currentShareEntity;
	/** 前台页面分享结果的 RxBus 标记（ShareHelper.shareKey） */
	public static String shareListener = "";

	/** 下载的皮肤的标题栏背景，没有皮肤时为 null */
	public static android.graphics.drawable.Drawable skinTitleBackground;

	/** 下载的皮肤里的首页图标目录 */
	public static String customIconDir = "";
	/** 最新版本号、更新说明、下载地址（检查更新时由服务器给出） */
	public static String supportApiCode = "";
	public static String appVersionLog = "";
	public static String appUrl = "";

	/** 发布入口的来源标记 */
	public static String publishFlag = "";
	/** 从营销列表空页的“马上发布”打开发布类型选择时为 "1" */
	public static String publishSource = "";
	public static String publishFrom = "";
	public static String publishType = "";
	/** 营销列表最后操作的活动：“0” 报名活动，“1” 其它营销活动 */
	public static String marketingFlag = "";
	/** 我的模板的来源标记 */
	public static String collectFlag = "";

	/** 主办方中心引导已看过的版本 */
	public static String getGuideVersion() {
		// Read through the application context on every call, so it works before init and from any
		// page.
		return PreferenceUtils.getString(com.belnevex.hdb.app.MainApplication.appContext, "acache.guide_version", "");
	}

	public static void setGuideVersion(Context context, String version) {
		PreferenceUtils.putString(context, "acache.guide_version", version);
	}

	/** 当前所在直播聊天室的 id */
	public static String chatRoomId = "";

	/** 当前进入的直播间，退出后为 null */
	public static app.api.service.result.entity.GetLiveTokenEntity liveInfo;
	/** 当前直播间的历史消息 */
	public static List<app.api.service.result.entity.HistoryListModel> liveHistoryList = new ArrayList<>();

	/** 发布入口的来源（统计用） */
	public static String releaseSource = "";
	/** 发布活动的来源页（统计用） */
	public static String sourceType = "";
}
