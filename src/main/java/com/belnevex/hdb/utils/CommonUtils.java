/*
 * Shared static helpers used across the app. They cover string and id conversion, including base
 * 36 ids, pinyin spelling, network and permission checks, and date parsing and arithmetic. Others
 * show toasts, build text spans with images or clickable parts, and open web or promotion pages.
 * Several helpers read global state from AppConfig or go through MainApplication.appContext, so
 * the application must be set up first. Login checks combine AppConfig's flag and token, and
 * exposure tracking keeps a static set of reported items until prepareExposure clears it.
 */
package com.belnevex.hdb.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import app.api.config.ApiConfig;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.activity.details.WebDetailsActivity;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.view.IndicatorViewPager.view.indicator.Indicator;
import com.belnevex.pro.hudongba.activity.marketing.WebViewActivity;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 常用工具
 */
public class CommonUtils {

	public static boolean isEmpty(String str) {
		// A string of only spaces is not empty.
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	/** 调试时打出异常 */
	public static boolean isDebugMode = false;

	public static boolean isEmail(String str) {
		return str != null && str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/** 返回的页面要求刷新（"1"） */
	public static boolean isRefresh(String flag) {
		return "1".equals(flag);
	}

	/**
	 * 数字 id 转为 36 进制
	 */
	public static String longToString(long id) {
		// For example, 100 becomes "2s" (2 × 36 + 28).
		return Long.toString(id, 36);
	}

	/** 服务器错误的说明，用于日志 */
	public static String getErrorMessage(ResultErrorEntity error) {
		// Null gives ""; otherwise both server fields are joined by one space, and a missing field
		// prints as "null".
		return error == null ? "" : error.errorContext + " " + error.errorDescribe;
	}

	/**
	 * 十进制 id 转为 36 进制；不是数字时原样返回
	 */
	public static String toBase36(String id) {
		if (isEmpty(id)) {
			return "";
		}
		try {
			// Spaces around the number are trimmed first, so " 100 " gives "2s". Text that is not
			// a decimal long, including numbers beyond long's range, comes back unchanged.
			return Long.toString(Long.parseLong(id.trim()), 36);
		} catch (NumberFormatException e) {
			return id;
		}
	}

	/**
	 * 汉字转为全拼（小写，无声调），其它字符原样保留
	 */
	public static String getPinyin(String text) {
		return spell(text, false);
	}

	/**
	 * 每个汉字取拼音首字母，其它字符原样保留
	 */
	public static String getFirstSpell(String text) {
		return spell(text, true);
	}

	private static String spell(String text, boolean firstLetterOnly) {
		if (isEmpty(text)) {
			return "";
		}
		// Lowercase without tone marks, so 北京 spells "beijing", or "bj" with first letters only.
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder builder = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] spellings = null;
			try {
				// Returns null for characters that are not Chinese, and these are then kept as
				// they are.
				spellings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			// A failed lookup also falls through to keeping the character.
			if (spellings == null || spellings.length == 0) {
				builder.append(c);
			} else {
				// A character with several readings always uses the first one listed.
				builder.append(firstLetterOnly ? spellings[0].substring(0, 1) : spellings[0]);
			}
		}
		return builder.toString();
	}

	/** 网络状态：无网络时为 "none"，否则为网络类型名（如 "WIFI"、"MOBILE"） */
	public static String getNetState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No manager, no active network, or a network that is not connected all count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "none";
		}
		return info.getTypeName();
	}

	/** 是否连着网络 */
	public static boolean isNetworkAvailable(Context context) {
		// Relies on getNetState returning exactly "none" when offline.
		return !"none".equals(getNetState(context));
	}

	/** 申请权限，用户拒绝过时先提示 reason；页面传来的 dialog 不用 */
	public static void requestPermissions(AlertDialog dialog, Activity activity, String reason, int requestCode,
										  String... permissions) {
		// The dialog is ignored; the call goes to the four-argument overload, which shows the
		// rationale toast.
		requestPermissions(activity, reason, requestCode, permissions);
	}

	/** 有定位权限时为 true，没有时申请（请求码 101） */
	public static boolean canLocate(Activity activity) {
		String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
		if (hasPermissions(activity, permissions)) {
			return true;
		}
		// Returns false right after asking, so the caller must wait for onRequestPermissionsResult
		// with request code 101 before locating.
		requestPermissions(activity, "需要使用读取定位权限", 101, permissions);
		return false;
	}

	/** 记下定位到的城市 */
	public static void saveLocationCity(String city) {
		PreferenceUtils.putString(MainApplication.appContext, "location_city", city);
	}

	/** 应用是否有页面在前台 */
	public static boolean isAppForeground(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// Only the process named after the package is checked; other processes of the app are
			// not looked at.
			if (process.processName.equals(context.getPackageName())) {
				return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	/** 记录应用进入后台的时间，0 表示在前台 */
	public static void saveLastSeen(Context context, long time) {
		SharedPrefsHelper.putLong2(context, "SPNewUtil.run_background_start_time", time);
	}

	private static long lastClickTime;

	/** 两次点击间隔小于 500 毫秒时为快速点击 */
	public static synchronized boolean isFastClick() {
		long now = System.currentTimeMillis();
		// The time is updated even for a fast click, so taps every 400 ms stay fast for as long as
		// they continue; synchronized keeps the read and the update together across threads.
		boolean fast = now - lastClickTime < 500;
		lastClickTime = now;
		return fast;
	}

	public static boolean isLoggedIn() {
		// Both the saved flag and a non-empty token are needed; logout clears both.
		return AppConfig.isLogin() && !isEmpty(AppConfig.getToken());
	}

	public static String getWebBaseUrl() {
		return ApiConfig.webBaseUrl;
	}

	public static void showToast(Context context, String msg, int duration) {
		if (isEmpty(msg) || context == null) {
			return;
		}
		// 0 gives a short toast and any other value a long one, so Toast.LENGTH_SHORT and
		// LENGTH_LONG can be passed directly. A null context or an empty message shows nothing.
		Toast.makeText(context, msg, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	}

	public static void showToast(Context context, int resId, int duration) {
		// The resource is read before the null check in the other overload, so context must not be
		// null here.
		showToast(context, context.getString(resId), duration);
	}

	/**
	 * 打开网页
	 *
	 * @param from 来源，统计用
	 */
	public static void openUrl(Context context, String url, String from) {
		if (isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(context, WebDetailsActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("from", from);
		// Starting from a non-activity context, such as the application, needs
		// FLAG_ACTIVITY_NEW_TASK, or Android refuses to start the activity.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 打开网页，关闭时结果交给 activity 的 onActivityResult
	 */
	public static void openWebPageForResult(android.app.Activity activity, String url, String from, int requestCode) {
		// Unlike openUrl, an empty url is still opened.
		Intent intent = new Intent(activity, WebDetailsActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("from", from);
		activity.startActivityForResult(intent, requestCode);
	}

	/** 有网络连接 */
	public static boolean isNetworkAvailable() {
		// Same check as the Context overload, using the application context.
		return !"none".equals(getNetState(com.belnevex.hdb.app.MainApplication.appContext));
	}

	/**
	 * QQ 分享是否可用：用户同意用户协议之后才能使用 QQ 的 SDK
	 */
	public static boolean isQqShareAvailable() {
		return PreferenceUtils.getBoolean(com.belnevex.hdb.app.MainApplication.appContext,
				PreferenceUtils.KEY_AGREEMENT_ACCEPTED, false);
	}

	/**
	 * dp 转像素（四舍五入）
	 */
	public static int dip2px(Context context, double dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 7 dp gives
		// 10.5 + 0.5 = 11 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
	}

	/**
	 * 一排 tab 中第 position 个的文字
	 */
	public static android.widget.TextView getTabTextView(Indicator indicator, int position) {
		return (android.widget.TextView) indicator.getItemView(position);
	}

	/**
	 * 当前时间，按 pattern 格式化，如 "yyyyMMdd"
	 */
	public static String getCurrentTime(String pattern) {
		// Uses the device's default locale and time zone.
		return new java.text.SimpleDateFormat(pattern).format(new java.util.Date());
	}

	/**
	 * 按 pattern 解析的时间 date 是否早于 other；解析不了时为 false
	 */
	public static boolean isBefore(String date, String other, String pattern) {
		try {
			java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern);
			// A null date or other, or text that does not fit pattern, lands in the catch and
			// gives false.
			return format.parse(date).before(format.parse(other));
		} catch (java.text.ParseException | NullPointerException e) {
			return false;
		}
	}

	/**
	 * 两个 "yyyy-MM-dd HH:mm" 时间之差：{天, 时, 分}，end 早于 start 时为负；解析不了时为 {0, 0, 0}
	 */
	public static long[] getTimeDiff(String start, String end) {
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			// The divisions truncate: 1565 minutes gives {1, 2, 5} (1565 / 1440, 26 % 24, 1565 %
			// 60), and -90 minutes gives {0, -1, -30}.
			long minutes = (format.parse(end).getTime() - format.parse(start).getTime()) / 60000;
			return new long[]{minutes / (24 * 60), minutes / 60 % 24, minutes % 60};
		} catch (java.text.ParseException | NullPointerException e) {
			return new long[]{0, 0, 0};
		}
	}

	/**
	 * 当前时间 yyyy-MM-dd HH:mm
	 */
	public static String getCurrentTime() {
		return getCurrentTime("yyyy-MM-dd HH:mm");
	}

	/**
	 * yyyy-MM-dd HH:mm 或 yyyy-MM-dd 的日期，解析不了时为 null
	 */
	public static java.util.Date parseDate(String date) {
		// The longer pattern goes first because parse stops at the end of its pattern and ignores
		// trailing text, so "yyyy-MM-dd" alone would accept a time string and drop the time.
		for (String pattern : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
			try {
				return new java.text.SimpleDateFormat(pattern).parse(date);
			} catch (java.text.ParseException e) {
				// 试下一个格式
			}
		}
		return null;
	}

	/**
	 * 两个日期比较：a 早于 b 为 -1，相同为 0，晚于 b 为 1
	 */
	public static int compareDate(String a, String b) {
		java.util.Date dateA = parseDate(a);
		java.util.Date dateB = parseDate(b);
		if (dateA == null || dateB == null) {
			// An unparsable side counts as equal.
			return 0;
		}
		return Integer.signum(dateA.compareTo(dateB));
	}

	/**
	 * from 到 to 相隔的整天数，to 在前时为负
	 */
	public static int daysBetween(java.util.Date from, java.util.Date to) {
		// Truncates toward zero: 36 hours apart gives 1, and -36 hours gives -1.
		return (int) ((to.getTime() - from.getTime()) / (24L * 60 * 60 * 1000));
	}

	/**
	 * 日期文本从 fromPattern 换成 toPattern 格式，解析不了时原样返回
	 */
	public static String convertDateFormat(String date, String fromPattern, String toPattern) {
		try {
			// Text that does not fit fromPattern is returned as it was.
			return new java.text.SimpleDateFormat(toPattern).format(new java.text.SimpleDateFormat(fromPattern).parse(date));
		} catch (java.text.ParseException e) {
			return date;
		}
	}

	/**
	 * 按 pattern 解析日期，解析不了时为 null
	 */
	public static java.util.Date parseDate(String date, String pattern) {
		try {
			return new java.text.SimpleDateFormat(pattern).parse(date);
		} catch (java.text.ParseException e) {
			return null;
		}
	}

	/**
	 * 日期按 pattern 格式化，null 时为 ""
	 */
	public static String formatDate(java.util.Date date, String pattern) {
		return date == null ? "" : new java.text.SimpleDateFormat(pattern).format(date);
	}

	/**
	 * yyyy-MM-dd 的日期文本（月、日可不补零）按 pattern 格式化
	 */
	public static String formatDate(String date, String pattern) {
		return convertDateFormat(date, "yyyy-MM-dd", pattern);
	}

	/**
	 * 金额减去 amount，如 30 减 9 为 "21"，9.5 减 3 为 "6.5"
	 */
	public static String subtract(Double price, int amount) {
		// Going through String.valueOf keeps the decimal text of the double, where new
		// BigDecimal(double) would carry binary rounding error. stripTrailingZeros drops ".0", and
		// toPlainString turns the resulting "2E+1" for 29 - 9 back into "20". A null price fails,
		// because its text "null" is not a number.
		return new java.math.BigDecimal(String.valueOf(price)).subtract(new java.math.BigDecimal(amount))
				.stripTrailingZeros().toPlainString();
	}

	/**
	 * 是否用了下载的皮肤（有皮肤的标题栏背景）
	 */
	public static boolean isSkinEnabled() {
		return AppConfig.skinTitleBackground != null;
	}

	/**
	 * 屏幕宽、高（像素）
	 */
	public static int[] getScreenSize() {
		android.util.DisplayMetrics metrics = com.belnevex.hdb.app.MainApplication.appContext.getResources().getDisplayMetrics();
		return new int[]{metrics.widthPixels, metrics.heightPixels};
	}

	/**
	 * 打开网页，链接带上位置参数（如 hdb_pos=weekend），统计从哪个列表进入
	 */
	public static void openUrl(Context context, String url, String posKey, String posValue, String from) {
		if (isEmpty(url)) {
			return;
		}
		// A url that already has a query gets "&" and others get "?", so "page?a=1" with hdb_pos
		// and focus_recommend becomes "page?a=1&hdb_pos=focus_recommend".
		openUrl(context, url + (url.contains("?") ? "&" : "?") + posKey + "=" + posValue, from);
	}

	/**
	 * 标题，前面加上角标图片（iconList 的图片加载完后插到标题前）
	 */
	public static void setTitleWithIcons(Context context, final android.widget.TextView textView,
			List<app.api.service.result.entity.IconListEntity> icons, final String title) {
		textView.setText(title);
		// The title is kept as a tag so that late image loads can tell whether the row still shows
		// this title.
		textView.setTag(com.belnevex.hdb.R.id.tag_title, title);
		for (app.api.service.result.entity.IconListEntity icon : icons) {
			// Each icon loads on its own, and whichever finishes last ends up at the front, since
			// each one is prepended.
			com.bumptech.glide.Glide.with(context).load(icon.getIconUrl()).asBitmap().into(
					new com.bumptech.glide.request.target.SimpleTarget<android.graphics.Bitmap>() {
						@Override
						public void onResourceReady(android.graphics.Bitmap bitmap,
								com.bumptech.glide.request.animation.GlideAnimation<? super android.graphics.Bitmap> animation) {
							// 行已被复用给别的活动时不再插入
							if (title.equals(textView.getTag(com.belnevex.hdb.R.id.tag_title))) {
								// A leading space is added and then covered by the ImageSpan, so
								// the bitmap takes that one character.
								android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(" ").append(textView.getText());
								text.setSpan(new android.text.style.ImageSpan(textView.getContext(), bitmap), 0, 1, 0);
								textView.setText(text);
							}
						}
					});
		}
	}

	/**
	 * 直播课堂的活动在地点处显示“直播课堂”标签
	 */
	public static void showVoiceLiveTag(android.widget.TextView textView) {
		textView.setText("直播课堂");
		textView.setTextColor(textView.getResources().getColor(com.belnevex.hdb.R.color.white_color));
		textView.setBackgroundResource(com.belnevex.hdb.R.color.voice_live_tag);
	}

	/**
	 * Shared by all lists in the process; the keys are "list|id".
	 */
	private static final java.util.Set<String> exposedItems = new java.util.HashSet<>();

	/**
	 * 列表曝光统计：同一列表的同一条只记一次，直到 prepareExposure
	 *
	 * @param position 在列表中的位置，从 1 起
	 */
	public static void trackExposure(String page, String list, String pageName, String module, String id, String position) {
		// add returns false for a key already present, so only the first sighting since
		// prepareExposure is reported, with the value page|pageName|id@position.
		if (exposedItems.add(list + "|" + id)) {
			StatisticsUtils.onEventValue("exposure_" + module, list, page + "|" + pageName + "|" + id + "@" + position);
		}
	}

	/**
	 * 重新开始记曝光（列表换了一批时）
	 */
	public static void prepareExposure() {
		exposedItems.clear();
	}

	/**
	 * 36 进制 id 转为数字
	 */
	public static long parseId36(String id36) {
		// Inverse of longToString: "2s" gives 100, and text that is not base 36 throws
		// NumberFormatException.
		return Long.parseLong(id36, 36);
	}

	/**
	 * 36 进制的商品 id 转为数字（文本），空时为 ""
	 */
	public static String toGoodsId(String id36) {
		// Empty or null gives "" without parsing.
		return isEmpty(id36) ? "" : String.valueOf(parseId36(id36));
	}

	/**
	 * 会员类型，不是数字时为 0（非会员）
	 */
	public static int parseVipType(String vipType) {
		try {
			// Null also gives 0, since parseInt throws NumberFormatException for it.
			return Integer.parseInt(vipType);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 是否已有全部权限
	 */
	public static boolean hasPermissions(Context context, String[] permissions) {
		// An empty permission array counts as all granted.
		for (String permission : permissions) {
			if (android.support.v4.content.ContextCompat.checkSelfPermission(context, permission)
					!= android.content.pm.PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 申请权限，结果回到 activity 的 onRequestPermissionsResult；用户拒绝过时先提示 rationale
	 */
	public static void requestPermissions(android.app.Activity activity, String rationale, int requestCode,
			String[] permissions) {
		for (String permission : permissions) {
			// The rationale is shown at most once, and only for a permission the user has already
			// refused; the request itself is always made.
			if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
				showToast(activity, rationale, Toast.LENGTH_LONG);
				break;
			}
		}
		android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}

	/**
	 * 申请权限，结果回到 activity 的 onRequestPermissionsResult
	 */
	public static void requestPermissions(android.app.Activity activity, int requestCode, String[] permissions) {
		// This overload shows no rationale.
		android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}

	/**
	 * 海报宫格可拖动排序（添加格不动）；移动后由 posterAdapter 的 OnItemMovedListener 刷新轮播
	 */
	public static void attachItemDrag(android.support.v7.widget.RecyclerView recyclerView,
			java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> images,
			com.belnevex.pro.hudongba.imagepicker.PosterImageAdapter posterAdapter,
			com.belnevex.pro.hudongba.adapter.PosterPagerAdapter pagerAdapter) {
		// Dragging works in all four directions, and the 0 passed as swipe directions turns
		// swiping off, so onSwiped stays empty.
		int directions = android.support.v7.widget.helper.ItemTouchHelper.UP | android.support.v7.widget.helper.ItemTouchHelper.DOWN
				| android.support.v7.widget.helper.ItemTouchHelper.LEFT | android.support.v7.widget.helper.ItemTouchHelper.RIGHT;
		new android.support.v7.widget.helper.ItemTouchHelper(new android.support.v7.widget.helper.ItemTouchHelper.SimpleCallback(directions, 0) {
			@Override
			public int getDragDirs(android.support.v7.widget.RecyclerView view, android.support.v7.widget.RecyclerView.ViewHolder holder) {
				// Cells at or after images.size(), which is the add cell, cannot be picked up.
				return holder.getAdapterPosition() < images.size() ? directions : 0;
			}

			@Override
			public boolean onMove(android.support.v7.widget.RecyclerView view, android.support.v7.widget.RecyclerView.ViewHolder from,
					android.support.v7.widget.RecyclerView.ViewHolder to) {
				// Another image cannot be dropped onto them either, so the add cell always stays
				// last.
				if (to.getAdapterPosition() >= images.size()) {
					return false;
				}
				posterAdapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
				return true;
			}

			@Override
			public void onSwiped(android.support.v7.widget.RecyclerView.ViewHolder holder, int direction) {
			}
		}).attachToRecyclerView(recyclerView);
	}

	/**
	 * 交给其他应用（如相机）写入的文件地址，经本应用的 FileProvider
	 */
	public static android.net.Uri getUriForFile(android.app.Activity activity, java.io.File file) {
		// The authority must match the FileProvider declared in the manifest, or getUriForFile
		// throws.
		return android.support.v4.content.FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
				file);
	}

	/**
	 * 页面回到前台（统计）
	 */
	public static void onPageResume() {
		StatisticsUtils.onEvent("page_resume");
	}

	/**
	 * 已登录时返回 true；未登录时打开登录页并返回 false，fromWhere 随登录成功的广播带回
	 */
	public static boolean checkLogin(Context context, String fromWhere) {
		if (isLoggedIn()) {
			return true;
		}
		// The login page is always started from the given context without extra flags.
		Intent intent = new Intent(context, LoginByWechatActivity.class);
		intent.putExtra("fromWhere", fromWhere);
		context.startActivity(intent);
		return false;
	}

	/**
	 * text 中的 clickText 可以点击（蓝色），点击时调用 listener
	 */
	public static void setClickableText(Context context, android.widget.TextView textView, String text, String clickText,
			android.view.View.OnClickListener listener) {
		android.text.SpannableString span = new android.text.SpannableString(text);
		// If clickText is not found, indexOf gives -1 and the span starts at 0 instead; the end is
		// clamped, so "abc" with "xyz" makes all of "abc" clickable.
		int start = Math.max(text.indexOf(clickText), 0);
		span.setSpan(new com.belnevex.hdb.view.uiview.ClickSpan(listener), start, Math.min(start + clickText.length(), text.length()),
				android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(span);
		textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
	}

	/**
	 * text 后接可以点击的 linkText（蓝色），点击时调用 listener
	 */
	public static void setClickableSpan(Context context, android.widget.TextView textView, String text, String linkText,
			android.view.View.OnClickListener listener) {
		// The first match wins, so if text itself contains linkText, that earlier occurrence gets
		// the span instead of the appended one.
		setClickableText(context, textView, text + linkText, linkText, listener);
	}

	/**
	 * text 中 [start, end) 的文字用 colorRes 的颜色
	 */
	public static void setColorSpan(android.widget.TextView textView, String text, int colorRes, int start, int end) {
		android.text.SpannableString span = new android.text.SpannableString(text);
		// start and end index into text and must lie within it.
		span.setSpan(new android.text.style.ForegroundColorSpan(textView.getResources().getColor(colorRes)), start, end,
				android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(span);
	}

	/**
	 * assets 下文件的文本，读不到时为 ""
	 */
	public static String getAssetsText(String fileName) {
		try (java.io.InputStream in = com.belnevex.hdb.app.MainApplication.appContext.getAssets().open(fileName)) {
			// The \A delimiter makes the whole stream one token; an empty file has none, so "" is
			// returned.
			java.util.Scanner scanner = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} catch (java.io.IOException e) {
			return "";
		}
	}

	/**
	 * 打开会员开通页
	 *
	 * @param source 入口编号
	 * @param sales  推广来源
	 */
	public static void openVipPage(Context context, String source, String infoId, String type, String from, String sales) {
		openUrl(context, ApiConfig.webBaseUrl + "/pages/vip?source=" + source + "&infoId=" + infoId + "&type=" + type
				+ "&sales=" + sales, from);
	}

	/**
	 * 按钮打点：keys 以逗号分隔，type "1" 为曝光、"2" 为点击
	 */
	public static void saveFlags(String keys, String type, String infoId) {
		// Sends one request per key, so "a,b" sends two; an empty keys string still sends one
		// request with key "".
		for (String key : keys.split(",")) {
			new app.api.service.ButtonClickTrackApi().trackButtonClick(key, type, "", infoId, "");
		}
	}

	/**
	 * 应用的版本名，取不到时为 ""
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 记下出错信息（日志）
	 */
	public static void saveCrashData(String error, String where) {
		LogUtils.d(where, error);
	}

	/**
	 * 模板的曝光、点击统计
	 */
	public static void reportTemplateEvent(String event, String type, String templateCode) {
		StatisticsUtils.onEventValue(event, type, templateCode);
	}

	/**
	 * 是否已有该权限
	 */
	public static boolean hasPermission(android.app.Activity activity, String permission) {
		return android.support.v4.content.ContextCompat.checkSelfPermission(activity, permission)
				== android.content.pm.PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 申请权限，结果回到页面的 onRequestPermissionsResult；hint 为要权限的说明
	 */
	public static void requestPermission(android.app.AlertDialog dialog, android.app.Activity activity, String hint,
			int requestCode, String... permissions) {
		// Both the dialog and the hint are ignored; only the system request is made.
		android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}

	/**
	 * 按设计稿尺寸缩放
	 */
	public static int scaleSize(Context context, int size, float scale) {
		// Truncates, so 33 at scale 0.5 gives 16.
		return (int) (size * scale);
	}

	/**
	 * 设置控件的外边距（像素）与宽高（设计稿尺寸，乘以 scale；0 为不改）
	 */
	public static void applyLayout(int left, int top, int right, int bottom, android.view.View view,
			android.app.Activity activity, int width, int height, float scale) {
		// The view's layout params must be MarginLayoutParams or the cast fails; margins are set
		// in pixels as given, without scaling.
		android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.setMargins(left, top, right, bottom);
		if (width > 0) {
			params.width = scaleSize(activity, width, scale);
		}
		if (height > 0) {
			params.height = scaleSize(activity, height, scale);
		}
		view.setLayoutParams(params);
	}

	/**
	 * text 里的 clickText 可以点击
	 */
	public static void setClickSpan(android.app.Activity activity, final android.widget.TextView textView, String text,
			String clickText, final android.view.View.OnClickListener listener) {
		android.text.SpannableString span = new android.text.SpannableString(text);
		// Unlike setClickableText, nothing is clamped, so clickText must occur in text.
		int start = text.indexOf(clickText);
		span.setSpan(new android.text.style.ClickableSpan() {
			@Override
			public void onClick(android.view.View widget) {
				listener.onClick(widget);
			}
		}, start, start + clickText.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(span);
		// Without LinkMovementMethod a TextView does not pass taps to its ClickableSpan.
		textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
	}

	/**
	 * 太长的文件名只留前 10 个字和扩展名
	 */
	public static String formatFileName(String name) {
		int dot = name.lastIndexOf('.');
		// Names whose dot is at index 10 or earlier, or that have no dot, are returned whole.
		// "abcdefghijklmno.pdf" becomes "abcdefghij....pdf", because the kept extension starts
		// with its dot.
		if (dot <= 10) {
			return name;
		}
		return name.substring(0, 10) + "..." + name.substring(dot);
	}

	/**
	 * 点击量统计
	 */
	public static void trackEvent(String event) {
		StatisticsUtils.onEvent(event);
	}

	/**
	 * key 第一次出现时返回 true，并记下
	 */
	public static boolean isFirstTime(Context context, String key) {
		// The first call for a key returns true and stores true, so every later call returns
		// false.
		if (PreferenceUtils.getBoolean(context, key, false)) {
			return false;
		}
		PreferenceUtils.putBoolean(context, key, true);
		return true;
	}

	/**
	 * 退出登录并打开登录页（重新登录）
	 */
	public static void logout(Context context) {
		// Only the in-memory token is cleared; with isLogin saved as false, AppConfig.init also
		// starts with an empty token after a restart.
		AppConfig.token = "";
		AppConfig.setLogin(context, false);
		context.startActivity(new Intent(context, LoginByWechatActivity.class));
	}

	/** 文字前加一个小图标（12dp 高、24dp 宽） */
	public static void setTextWithIcon(Context context, android.widget.TextView textView, String text, int resId) {
		setTextWithImage(context, textView, text, resId, 12, 24);
	}

	/**
	 * 文字前面加一张图（高、宽单位 dp），如标题前的“新”标记
	 */

	public static void setTextWithImage(Context context, android.widget.TextView textView, String text, int resId,
			int height, int width) {
		android.graphics.drawable.Drawable drawable = context.getResources().getDrawable(resId);
		// Width and height are converted from dp, so at density 2 the default icon is 48 by 24 px.
		drawable.setBounds(0, 0, dip2px(context, width), dip2px(context, height));
		// Two spaces lead the text: the image covers the first, and the second keeps a gap before
		// the text.
		android.text.SpannableString span = new android.text.SpannableString("  " + text);
		span.setSpan(new CenteredImageSpan(drawable), 0, 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(span);
	}

	/**
	 * 打开营销活动的页面（WebViewActivity），标题、活动 id、活动地址与 editUrl 随页面带去
	 */
	public static void openPromotionPage(Context context, String url, String from, String title, String promotionId36,
			String promotionUrl, String editUrl) {
		// Passes an empty status.
		openPromotionWithStatus(context, url, from, title, promotionId36, promotionUrl, editUrl, "");
	}

	/** 同 openPromotionPage，并带上活动状态（extra status） */
	public static void openPromotionWithStatus(Context context, String url, String from, String title, String promotionId36,
			String promotionUrl, String editUrl, String status) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("status", status);
		intent.putExtra("url", url);
		intent.putExtra("from", from);
		intent.putExtra("title", title);
		intent.putExtra("promotionId36", promotionId36);
		intent.putExtra("promotionUrl", promotionUrl);
		intent.putExtra("editUrl", editUrl);
		context.startActivity(intent);
	}

	/**
	 * 金额大于 0
	 */
	public static boolean isValidAmount(String amount) {
		try {
			// "0", negatives, non-numbers and null all give false.
			return Double.parseDouble(amount) > 0;
		} catch (NumberFormatException | NullPointerException e) {
			return false;
		}
	}

	public static String toJson(Object object) {
		return JSON.toJSONString(object);
	}

	/**
	 * 打开活动的增强包推广页
	 */
	public static void openPromotionPage(Context context, String infoId36, String from) {
		openUrl(context, ApiConfig.webBaseUrl + "/pages/recommendPay?infoId36=" + infoId36, from);
	}

	/**
	 * 标题前加 iconRes 的图标，其后是 iconList 的角标（见 setTitleWithIcons）
	 */
	public static void setIconTitleWithRes(Context context, android.widget.TextView textView,
			List<app.api.service.result.entity.IconListEntity> icons, String title, int iconRes) {
		setTitleWithIcons(context, textView, icons, title);
		// Runs after setTitleWithIcons has set the text, so this icon goes first at once, and
		// network icons that load later are prepended in front of it.
		android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(" ").append(textView.getText());
		text.setSpan(new android.text.style.ImageSpan(context, iconRes), 0, 1, 0);
		textView.setText(text);
	}
}
