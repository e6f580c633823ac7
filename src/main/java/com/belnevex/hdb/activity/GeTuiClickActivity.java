/*
 * Handles a tap on a push notification: it reads the JSON message from the "parm1" extra, updates
 * the unread counters and badge from its "ext" object, and then opens the app at a tab chosen by
 * the push type. The tab choice and payload are written to preferences and also passed as intent
 * extras. TabMainActivity or SplashActivity is started depending on a stored flag, and this
 * activity then finishes.
 */
package com.belnevex.hdb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.NoticeCountUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.SharedPrefsHelper;
import com.belnevex.hdb.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个推信息推送点击跳转页面
 */
public class GeTuiClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Only an intent that carries "parm1" is processed; any other intent leaves the activity
        // on screen with nothing to do.
        if (intent != null && intent.hasExtra("parm1")){
            String messageJson = intent.getStringExtra("parm1");
            handlePushMessage(this, messageJson);
        }
    }


    /**
     * Parses the push JSON and always ends by calling openPushTarget, even when parsing fails part
     * way.
     */
    private void handlePushMessage(Context mContext, String messageJson) {
        //pushType 推送类型，title 消息标题，ext 要设置的消息数量
        String pushType = "";
        String title = null;
        String data = null;
        String content = null;

        try {
            JSONObject mJsonObject = new JSONObject(messageJson);
            // getString throws JSONException when a key is missing, which skips every later line
            // in the try block. For example, a message without "data" keeps the pushType and title
            // that were already read, leaves data and content null, and skips the ext counters.
            pushType = mJsonObject.getString("pushType");
            title = mJsonObject.getString("title");
            data = mJsonObject.getString("data");
            content = mJsonObject.getString("content");
            if (mJsonObject.has("ext")) {
                // "ext" holds a JSON object encoded as a string, so it is parsed a second time.
                // Each counter is stored only when its key is present.
                JSONObject object = new JSONObject(mJsonObject.getString("ext"));
                if (object.has("fans_count")) {
                    NoticeCountUtils.setFansCount(object.getString("fans_count"));
                }
                if (object.has("manage_count")) {
                    NoticeCountUtils.setManageCount(object.getString("manage_count"));
                }
                if (object.has("my_count")) {
                    NoticeCountUtils.setMyCount(object.getString("my_count"));
                }
                if (object.has("manager_voteArticle_count")){
                    NoticeCountUtils.setVoteArticleCount(object.getString("manager_voteArticle_count"));
                }
                // The badge is refreshed once, after all counters present in ext have been stored.
                NoticeCountUtils.updateNoticeBadge(MainApplication.appContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pushType starts as "", so a missing or unparseable type still reaches the switch without
        // a null and maps to no tab.
        openPushTarget(pushType, mContext, title, content, data);
    }

    /**
     * Maps the push type to a tab name, records the click, stores the navigation target in
     * preferences, and launches the app entry activity.
     */
    private void openPushTarget(String pushType, Context mContext, String title, String content, String data) {
        String tabName = "";
        // Codes with no case leave tabName as "". For example, "16" maps to "mine_tab", "12" maps
        // to "tour_tab", and "5" maps to "".
        switch (pushType) {
            case "0":
                tabName = "recommend_tab";
                break;
            case "1":
                tabName = "recommend_tab";
                break;
            case "11":
                tabName = "recommend_tab";
                break;
            case "2":
                tabName = "shop_tab";
                break;
            case "6":
                tabName = "shop_tab";
                break;
            case "3":
                tabName = "mine_tab";
                break;
            case "13":
                tabName = "mine_tab";
                break;
            case "4":
            case "15":
            case "16":
            case "18":
            case "19":
            case "20":
            case "21":
            case "22":
            case "23":
                tabName = "mine_tab";
                break;
            case "12":
                tabName = "tour_tab";
                break;
        }
        // 统计 个推消息点击
        StatisticsUtils.onEvent("me_push");
        // Defaults to true when the "is_start_splash" key has never been written, which leads to
        // the TabMainActivity branch.
        boolean isAppNoRunning = PreferenceUtils.getBoolean(mContext, "is_start_splash", true);
        // The tab target goes into preferences as well as the intent extras, so later screens can
        // read it from either place.
        PreferenceUtils.putBoolean(mContext, "acache.isclickpush", true);
        PreferenceUtils.putString(mContext, "tabtype_switch", "push");
        PreferenceUtils.putString(mContext, "tabindex_switch", data);
        PreferenceUtils.putString(mContext, "tab_switch", tabName);
        if (isAppNoRunning) {
            // Resets the stored background start time to 0 before opening the main tab screen.
            SharedPrefsHelper.putLong2(mContext, "SPNewUtil.run_background_start_time", 0l);
            Intent openApp = new Intent(mContext, TabMainActivity.class);
            openApp.putExtra("type", "push");
            openApp.putExtra("value", data);
            openApp.putExtra("tab", tabName);
            openApp.putExtra("typeValue", pushType);
            openApp.setAction("android.intent.action.MAIN");
            openApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openApp.addCategory("android.intent.category.LAUNCHER");
            mContext.startActivity(openApp);
        } else {
            // Sets the "acache.isneed_delely" flag only in the splash path. setFlags leaves
            // NEW_TASK as the only flag, the same result the addFlags call gives in the other
            // branch.
            PreferenceUtils.putBoolean(mContext, "acache.isneed_delely", true);
            Intent openApp = new Intent(mContext, SplashActivity.class);
            openApp.putExtra("type", "push");
            openApp.putExtra("value", data);
            openApp.putExtra("tab", tabName);
            openApp.putExtra("typeValue", pushType);
            openApp.setAction("android.intent.action.MAIN");
            openApp.addCategory("android.intent.category.LAUNCHER");
            openApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(openApp);
        }
        // Finishes right after the launch, so this trampoline activity does not stay in the back
        // stack.
        finish();
    }
}
