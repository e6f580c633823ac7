/*
 * Keeps unread counts per category as strings in PreferenceUtils under notice.* keys and reads
 * them back as ints. Setters store whatever string the caller passes and getters parse it, so a
 * missing or non-numeric value reads as 0. The total is its own key, not a sum of the others, and
 * no setter sends the refresh broadcast, so callers call updateNoticeBadge after changing counts.
 */
package com.belnevex.hdb.utils;

import android.content.Context;
import android.content.Intent;

import com.belnevex.hdb.app.MainApplication;

/**
 * 未读消息数，保存在设置中；数字改变后 updateNoticeBadge 通知"我的"页面刷新红点
 */
public class NoticeCountUtils {

	/** "我的"页面刷新红点的广播 */
	public static final String ACTION_UPDATE_DOT = "com.belnevex.hudongba.update.me.page.dot";

	/**
	 * Uses MainApplication.appContext, so the application must have set it before any count is
	 * read or written.
	 */
	private static int getCount(String key) {
		String value = PreferenceUtils.getString(MainApplication.appContext, key, "0");
		try {
			// Example: "12" reads as 12, while "" or "abc" reads as 0.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static void setCount(String key, String value) {
		PreferenceUtils.putString(MainApplication.appContext, key, value);
	}

	public static void setFansCount(String count) {
		setCount("notice.fans_count", count);
	}

	public static void setManageCount(String count) {
		setCount("notice.manage_count", count);
	}

	public static void setMyCount(String count) {
		setCount("notice.my_count", count);
	}

	public static void setVoteArticleCount(String count) {
		setCount("notice.vote_article_count", count);
	}

	public static int getChannelCount() {
		return getCount("notice.channel_count");
	}

	public static void setChannelCount(String count) {
		setCount("notice.channel_count", count);
	}

	public static int getDiscussCount() {
		return getCount("notice.discuss_count");
	}

	public static int getSystemCount() {
		return getCount("notice.system_count");
	}

	public static void setSystemCount(String count) {
		setCount("notice.system_count", count);
	}

	/** 消息中心未读总数 */
	public static int getNoticeCount() {
		return getCount("notice.all_count");
	}

	public static void saveNoticeCount(String count) {
		setCount("notice.all_count", count);
	}

	public static void updateNoticeBadge(Context context) {
		// Only signals a change; the intent carries no counts.
		context.sendBroadcast(new Intent(ACTION_UPDATE_DOT));
	}

	/** 报名提醒数 */
	public static int getManageCount() {
		return getCount("notice.manage_count");
	}

	/** 新粉丝数 */
	public static int getFansCount() {
		return getCount("notice.fans_count");
	}

	/** 文章/投票的提醒数 */
	public static int getVoteArticleCount() {
		return getCount("notice.vote_article_count");
	}
}
