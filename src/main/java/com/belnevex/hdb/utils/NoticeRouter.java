/*
 * Opens the screen for the notification group chosen by groupId. A statistics event for the group
 * is logged only when the caller passes "AllNoticeActivity" as fromActivity. Group "3" opens the
 * praise and comment list, "4" the conversation list, and every other value the general notice
 * list. Both list activities are started for a result with request code 10001 and followed by
 * ActivityTransition.applyTransition.
 */
package com.belnevex.hdb.utils;

import android.app.Activity;
import android.content.Intent;

import com.belnevex.hdb.activity.account.PersonalNoticeActivityNew;
import com.belnevex.hdb.activity.account.PersonalNoticePraiseCommendActivity;
import com.belnevex.hdb.activity.chat.netease.neteaseutil.NetEaseLoginP2PUtil;
import com.belnevex.hdb.core.ActivityTransition;

/**
 * 消息通知跳转页面工具类
 *
 */

public class NoticeRouter {

    /**
     * 根据groupIdjump到对应的页面
     * @param activity 显示跳转通知页面的Activity
     * @param systemCount 通知类消息未读消息数
     * @param groupId 通知消息Type
     * @param titleName 页面标题
     * @param fromActivity  跳转通知页面的上级Activity 1.AllNoticeActivity:消息总页面   2.其余普通页面
     */
    public static void navigateNotice(Activity activity, String systemCount, String groupId, String titleName, String fromActivity) {

        if ("3".equals(groupId)) {
            // 赞和评论
            Intent intent = new Intent(activity, PersonalNoticePraiseCommendActivity.class);
            intent.putExtra("systemCount", systemCount);
            intent.putExtra("groupId", groupId);
            intent.putExtra("TitleName", titleName);
            // The same request code 10001 is used for both notice activities, so the caller's
            // result handler cannot tell them apart by code.
            activity.startActivityForResult(intent, 10001);

            if ("AllNoticeActivity".equals(fromActivity)) {
                StatisticsUtils.onEvent("me_informations_comment");
            }

            ActivityTransition.applyTransition(activity);
        } else if ("4".equals(groupId)) {
            // 对话
            if ("AllNoticeActivity".equals(fromActivity)) {
                StatisticsUtils.onEvent("me_informations_talk");
            }
            // The conversation list gets no extras and no transition here.
            NetEaseLoginP2PUtil.startConversationList(activity);
        } else {
            // 系统消息、通知公告、提醒类消息
            Intent intent = new Intent(activity, PersonalNoticeActivityNew.class);
            intent.putExtra("systemCount", systemCount);
            intent.putExtra("groupId", groupId);
            if ("0".equals(groupId)) {
                if ("AllNoticeActivity".equals(fromActivity)) {
                    StatisticsUtils.onEvent("me_informations_system");
                }
                // TitleName is added only for groups "0", "1" and "2"; any other groupId opens the
                // page without a title extra.
                intent.putExtra("TitleName", titleName);
            } else if ("1".equals(groupId)) {
                if ("AllNoticeActivity".equals(fromActivity)) {
                    StatisticsUtils.onEvent("me_informations_notice");
                }
                intent.putExtra("TitleName", titleName);
            } else if ("2".equals(groupId)) {
                if ("AllNoticeActivity".equals(fromActivity)) {
                    StatisticsUtils.onEvent("me_informations_remind");
                }
                intent.putExtra("TitleName", titleName);
            }
            activity.startActivityForResult(intent, 10001);
            ActivityTransition.applyTransition(activity);
        }
    }

}
