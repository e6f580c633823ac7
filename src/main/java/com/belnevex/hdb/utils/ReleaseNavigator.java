/*
 * Opens the screens for publishing and editing events and live streams. Each method fills an
 * Intent with extras and then picks the target activity from ConfigUtils.getPublishSwitch(). The
 * value "1" selects one screen; any other value, including null (which TextUtils.equals handles),
 * selects the other. startTemplateRelease and startPartyUpdate first log an analytics event chosen
 * by AppConfig.releaseSource. startLiveUpdate opens its screen for a result, so the caller gets it
 * back under requestCode.
 */
package com.belnevex.hdb.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.belnevex.hdb.activity.manage.LiveUpdateActivity;
import com.belnevex.hdb.activity.manage.LiveUpdateNewActivity;
import com.belnevex.hdb.activity.manage.PartyUpdateActivity;
import com.belnevex.hdb.activity.manage.PartyUpdateNewActivity;
import com.belnevex.hdb.activity.publish.NewTemplateCultureActivity;
import com.belnevex.hdb.activity.publish.NewTemplateLiveActivity;
import com.belnevex.hdb.activity.publish.TemplateLiveActivity;
import com.belnevex.hdb.activity.publish.TemplatePartyActivity;

/**
 * 发布、编辑活动与直播的页面跳转
 */
public class ReleaseNavigator {

    /**
     * 通过模板发活动
     *
     * @param activity    上下文
     * @param templateId  模版ID
     * @param sceneId     场景ID
     * @param sceneName   场景名称
     * @param buttype     按钮类型
     */
    public static void startTemplateRelease(Activity activity, String templateId, String sceneId, String sceneName, int buttype) {

        // Only sources "1", "2", "3" and "5" log an event. Any other value, including null,
        // navigates without logging.
        if ("1".equals(AppConfig.releaseSource)) {
            StatisticsUtils.onEvent("release_party");
        } else if ("2".equals(AppConfig.releaseSource)) {
            StatisticsUtils.onEvent("parter_voucher_again_party");
        } else if ("3".equals(AppConfig.releaseSource)) {
            StatisticsUtils.onEvent("sponsor_released_release_party");
        } else if ("5".equals(AppConfig.releaseSource)) {
            StatisticsUtils.onEvent("sponsor_auth_release_party");
        }

        Intent intent = new Intent();
        intent.putExtra("template_id", templateId);
        intent.putExtra("scene_id", sceneId);
        intent.putExtra("scene_name", sceneName);
        intent.putExtra("buttype", buttype);

        // The "from" extra, which carries the scene ID, is added only when the switch is "1".
        if (TextUtils.equals(ConfigUtils.getPublishSwitch(), "1")) {
            intent.putExtra("from", sceneId);
            intent.setClass(activity, TemplatePartyActivity.class);
        } else {
            intent.setClass(activity, NewTemplateCultureActivity.class);
        }

        activity.startActivity(intent);

    }

    /**
     * 通过已有活动再次编辑发活动
     *
     * @param activity   上下文
     * @param templateId 模版ID
     * @param sceneId    场景ID
     * @param sceneName  场景名称
     * @param lon        经度
     * @param lat        纬度
     */
    public static void startReleaseOneMore(Activity activity, String templateId, String sceneId, String sceneName, String lon, String lat) {
        Intent intent = new Intent();
        intent.putExtra("template_id", templateId);
        intent.putExtra("scene_id", sceneId);
        intent.putExtra("scene_name", sceneName);
        // A marker extra whose value is its own key name. The receiving screen can test for it to
        // tell this path from a first-time release.
        intent.putExtra("release_one_more", "release_one_more");
        // The parameters arrive in the order lon, lat, but each is stored under its own key, so
        // the order in which they are put does not matter.
        intent.putExtra("location_lat", lat);
        intent.putExtra("location_lon", lon);
        if (TextUtils.equals(ConfigUtils.getPublishSwitch(), "1")) {
            intent.setClass(activity, TemplatePartyActivity.class);
        } else {
            intent.setClass(activity, NewTemplateCultureActivity.class);
        }
        activity.startActivity(intent);
    }

    /**
     * 二次编辑添加行业ID
     *
     * @param activity   上下文
     * @param templateId 模版ID
     * @param sceneId    场景ID
     * @param sceneName  场景名称
     * @param lon        经度
     * @param lat        纬度
     * @param buttype    按钮类型
     * @param id         行业ID
     */
    public static void startReleaseOneMoreWithType(Activity activity, String templateId, String sceneId, String sceneName, String lon, String lat, int buttype, String id) {
        Intent intent = new Intent();
        intent.putExtra("template_id", templateId);
        intent.putExtra("scene_id", sceneId);
        intent.putExtra("scene_name", sceneName);
        intent.putExtra("release_one_more", "release_one_more");
        intent.putExtra("buttype", buttype);
        // This second put under "scene_id" replaces the sceneId stored three lines above. The
        // receiving screen therefore sees id, not sceneId.
        intent.putExtra("scene_id", id);
        intent.putExtra("location_lat", lat);
        intent.putExtra("location_lon", lon);
        if (TextUtils.equals(ConfigUtils.getPublishSwitch(), "1")) {
            intent.setClass(activity, TemplatePartyActivity.class);
        } else {
            intent.setClass(activity, NewTemplateCultureActivity.class);
        }
        activity.startActivity(intent);
    }

    /**
     * 从草稿箱到新发布活动
     *
     * @param activity 上下文
     * @param draftId  草稿ID
     * @param buttype  按钮类型
     * @param id       场景ID
     */
    public static void startDraftRelease(Activity activity, String draftId, int buttype, String id) {
        Intent intent = new Intent();
        // A draft has no template, so empty IDs are sent. The scene name is a fixed label.
        intent.putExtra("template_id", "");
        intent.putExtra("scene_id", "");
        intent.putExtra("scene_name", "发活动");
        intent.putExtra("release_one_more", "release_one_more");
        // The draft ID goes under the key "draftId36". The receiving screen must read that exact
        // key.
        intent.putExtra("draftId36", draftId);
        intent.putExtra("buttype", buttype);
        // This replaces the empty "scene_id" put above, so the screen receives id.
        intent.putExtra("scene_id", id);
        if (TextUtils.equals(ConfigUtils.getPublishSwitch(), "1")) {
            intent.setClass(activity, TemplatePartyActivity.class);
        } else {
            intent.setClass(activity, NewTemplateCultureActivity.class);
        }
        activity.startActivity(intent);
    }

    /**
     * 重发活动或再次编辑
     *
     * @param activity    上下文
     * @param id          活动ID
     * @param infoType    信息类型
     * @param isNewReform 是否为新内容
     * @param contentTips 内容提示标记
     */
    public static void startPartyUpdate(Activity activity, String id, String infoType, String isNewReform, String contentTips) {

        if ("1".equals(AppConfig.releaseSource)) {
            StatisticsUtils.onEvent("release_party");
        } else if ("2".equals(AppConfig.releaseSource)) {
            StatisticsUtils.onEvent("parter_voucher_again_party");
        } else if ("3".equals(AppConfig.releaseSource)) {
            StatisticsUtils.onEvent("sponsor_released_release_party");
        } else if ("5".equals(AppConfig.releaseSource)) {
            StatisticsUtils.onEvent("sponsor_auth_release_party");
        }

        Intent intent = new Intent();
        // Switch "1" opens PartyUpdateNewActivity; any other value opens PartyUpdateActivity.
        if (TextUtils.equals(ConfigUtils.getPublishSwitch(), "1")) {
            intent.setClass(activity, PartyUpdateNewActivity.class);
        } else {
            intent.setClass(activity, PartyUpdateActivity.class);
        }
        intent.putExtra("id", id);
        intent.putExtra("infoType", infoType);
        // The isNewReform argument travels under the key "is_new_content".
        intent.putExtra("is_new_content", isNewReform);
        intent.putExtra("content_tips", contentTips);
        activity.startActivity(intent);
    }

    /**
     * 模版直播
     *
     * @param activity   上下文
     * @param templateId 模版ID
     * @param sceneId    场景ID
     * @param sceneName  场景名称
     */
    public static void startTemplateLive(Activity activity, String templateId, String sceneId, String sceneName) {
        Intent intent = new Intent();
        intent.putExtra("template_id", templateId);
        intent.putExtra("scene_id", sceneId);
        intent.putExtra("scene_name", sceneName);
        // Switch "1" opens TemplateLiveActivity; otherwise NewTemplateLiveActivity opens.
        if (TextUtils.equals(ConfigUtils.getPublishSwitch(), "1")) {
            intent.setClass(activity, TemplateLiveActivity.class);
        } else {
            intent.setClass(activity, NewTemplateLiveActivity.class);
        }
        activity.startActivity(intent);
    }

    /**
     * 更新直播
     *
     * @param activity    上下文
     * @param infoId      直播ID
     * @param infoType    信息类型
     * @param state       操作类型
     * @param requestCode 请求码
     */
    public static void startLiveUpdate(Activity activity, String infoId, String infoType, String state, int requestCode) {
        Intent intent = new Intent();
        if (TextUtils.equals(ConfigUtils.getPublishSwitch(), "1")) {
            intent.setClass(activity, LiveUpdateNewActivity.class);
        } else {
            intent.setClass(activity, LiveUpdateActivity.class);
        }
        intent.putExtra("infoId", infoId);
        // The state argument travels under the key "partyType".
        intent.putExtra("partyType", state);
        intent.putExtra("infoType", infoType);
        // The result comes back to the calling activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

}
