/*
 * Sets up process-wide state when the app starts: static handles to the application and its
 * context, the API and app config, the LitePal database, activity tracking, and the NIMClient and
 * NimUIKit SDKs. Other third-party SDKs start here only once the user has accepted the agreement.
 */
package com.belnevex.hdb.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.api.config.ApiConfig;

import com.belnevex.hdb.manager.ActivityStack;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.SdkInitUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 应用入口
 */
public class MainApplication extends Application {

	public static MainApplication instance;
	public static Context appContext;
	public static Context context;
	/** 登录、绑定流程中打开的页面，流程结束时一起关闭 */
	public static List<Activity> activityList = new ArrayList<>();
	/** 应用是否在前台 */
	public static boolean isActive = true;
	/** 定位所在城市与区县 */
	public static String locationCity = "";
	public static String cityDistrict = "";
	/** 网络请求标记 */
	public static final String requestTag = "MainApplication";

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// appContext and context hold the same application context.
		appContext = getApplicationContext();
		context = appContext;
		ApiConfig.init(this);
		AppConfig.init(this);
		LitePal.initialize(this);
		// Registered before any activity starts, so ActivityStack gets lifecycle callbacks for
		// every activity.
		registerActivityLifecycleCallbacks(new ActivityStack());
		// 云信须在 Application.onCreate 中初始化，登录在进入直播间时
		NIMClient.init(this, null, null);
		NimUIKit.init(this);
		// 第三方 SDK 只在用户同意协议后初始化
		if (PreferenceUtils.getBoolean(this, PreferenceUtils.KEY_AGREEMENT_ACCEPTED, false)) {
			SdkInitUtils.init();
		}
	}
}
