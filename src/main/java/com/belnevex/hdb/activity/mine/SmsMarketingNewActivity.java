/*
 * Newer SMS marketing screen. onCreate wires links to the SMS package, recharge and contact
 * selection pages, and lists the notification switches built by createSettings(). onResume reloads
 * the marketing and package info on every visit through callbacks given this activity. Turning a
 * switch on goes through openNotification with SwitchSaveCallback. closeNotification saves "0"
 * inline and marks the row closed only after the server confirms. createSettings is static and is
 * also used by the older screen.
 */
package com.belnevex.hdb.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.api.config.ApiConfig;
import app.api.service.SmsMarketingApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.SettingNotificationEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.NotificationSettingAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信营销：短信余额、群发短信、自动通知的开关
 */
public class SmsMarketingNewActivity extends BaseFragmentActivity {

    /** 自动通知，顺序固定：报名成功、未支付订单、审核、活动行程、活动结束 */
    List<SettingNotificationEntity> settingList;
    NotificationSettingAdapter settingAdapter;
    int smsCount, allSmsCount;
    TextView totalSmsText, timedSmsTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_marketing_new);
        initTitleBar("", "短信营销", "");
        totalSmsText = findViewById(R.id.tv_sms_total);
        timedSmsTip = findViewById(R.id.tv_timed_sms);
        timedSmsTip.setOnClickListener(v -> startActivity(new Intent(this, MineSMSPackageActivity.class)));
        findViewById(R.id.tv_recharge).setOnClickListener(v -> goToRecharge());
        findViewById(R.id.tv_mass_send).setOnClickListener(
                v -> startActivity(new Intent(this, SelectContactsActivity.class)));
        settingList = createSettings();
        RecyclerView recyclerView = findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        settingAdapter = new NotificationSettingAdapter(this, settingList);
        settingAdapter.setOnItemClickListener(new NotificationOpenClickListener(this));
        settingAdapter.setOnSwitchClickListener(new NotificationToggleClickListener(this));
        recyclerView.setAdapter(settingAdapter);
    }

    /**
     * 每次回到页面都刷新余额（发送短信、购买短信包后会变）
     */
    @Override
    protected void onResume() {
        super.onResume();
        // One api instance serves both requests, which run on every resume, including the first
        // one after onCreate.
        SmsMarketingApi api = new SmsMarketingApi();
        api.requestMarketing(new SmsMarketingCallback(this));
        api.requestPackages(new SmsPackageInfoCallback(this));
    }

    static List<SettingNotificationEntity> createSettings() {
        // Each row is a type code, a title and a hint. Display order does not follow the codes (1,
        // 3, 6, 2, 4), so an adapter position cannot stand in for a type.
        String[][] rows = {{"1", "报名成功通知", "用户报名成功后发短信告知活动时间和地点"},
                {"3", "未支付订单提醒", "用户下单未支付时发短信提醒"},
                {"6", "报名审核通知", "报名审核通过或拒绝时发短信告知"},
                {"2", "活动行程提醒", "活动开始前每隔2天提醒一次"},
                {"4", "活动结束关怀", "活动结束后发短信感谢参与"}};
        List<SettingNotificationEntity> list = new ArrayList<>();
        for (String[] row : rows) {
            SettingNotificationEntity entity = new SettingNotificationEntity();
            entity.type = row[0];
            entity.notification_type = row[1];
            entity.notification_hint = row[2];
            // Every switch starts closed ("0") until is_open is changed elsewhere.
            entity.is_open = "0";
            list.add(entity);
        }
        // A new list is built on each call, so the two screens never share entries.
        return list;
    }

    void openNotification(String type, int position) {
        // Takes the type from the caller, whereas closeNotification reads it from settingList.
        new SmsMarketingApi().saveSwitch(type, "1", new SwitchSaveCallback(this, position));
    }

    void closeNotification(int position) {
        // The type is read from settingList when called; position must be a valid index or get
        // throws.
        new SmsMarketingApi().saveSwitch(settingList.get(position).type, "0", new ApiCallback<String>() {
            @Override
            public void onBeginConnect() {
                showLoadingDialog(false);
            }

            @Override
            public void onComplete(String result) {
                // Every outcome dismisses the loading dialog before showing anything else.
                dismissLoadingDialog();
                // The row flips to closed only on success; on errors is_open keeps its previous
                // value.
                settingList.get(position).is_open = "0";
                settingAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                dismissLoadingDialog();
                showErrorDialog(errorEntity);
            }

            @Override
            public void onNetError(String msg) {
                dismissLoadingDialog();
                // Network errors show a fixed string resource instead of msg.
                showHintDialog(R.string.send_error_later);
            }
        });
    }

    /**
     * 去充值
     */
    void goToRecharge() {
        CommonUtils.openUrl(this, ApiConfig.webBaseUrl + "/sms/smsRecharge", "SMSBuy");
    }
}
