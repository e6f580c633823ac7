/*
 * Older SMS marketing screen. onCreate binds the views, builds the fixed notification list with
 * SmsMarketingNewActivity.createSettings(), then fires the shop audit, marketing info and balance
 * requests; their callbacks receive this activity and use its package-private fields. refreshState
 * turns those fields into UI: sending is enabled only while allSmsCount is positive, and a pending
 * audit text shows as a hint. Sending to all checks for non-blank content and posts one mass SMS
 * with send type "all". Returning with request code 20001 reloads the marketing info.
 */
package com.belnevex.hdb.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.config.ApiConfig;
import app.api.service.SmsBalanceApi;
import app.api.service.SmsMarketingApi;
import app.api.service.SmsSendApi;
import app.api.service.result.entity.MassSendSmsEntity;
import app.api.service.result.entity.SettingNotificationEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.NotificationSettingAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.StringUtils;

import java.util.List;

/**
 * 短信营销（旧版）：余额与余额提醒、发给全部报名人、自动通知的设置
 */
public class SmsMarketingActivity extends BaseFragmentActivity {

    List<SettingNotificationEntity> notificationList;
    NotificationSettingAdapter notificationAdapter;
    /**
     * allSmsCount gates the send button in refreshState; while it is 0, sending stays disabled.
     */
    int smsCount, allSmsCount;
    TextView timedSmsView, balanceText, balanceWarningText, bracketTitle, hintView;
    View balanceWarningView;
    ImageView balanceWarningIcon;
    /**
     * auditContent is null until something sets it, and null means refreshState shows no hint.
     */
    String auditId, auditContent;
    private EditText contentEdit;
    private View sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_marketing);
        initTitleBar("", "短信营销", "");
        timedSmsView = findViewById(R.id.tv_timed_sms);
        balanceText = findViewById(R.id.tv_sms_total);
        bracketTitle = findViewById(R.id.tv_sms_count);
        balanceWarningView = findViewById(R.id.layout_balance_warning);
        balanceWarningText = findViewById(R.id.tv_balance_warning);
        balanceWarningIcon = findViewById(R.id.iv_balance_warning);
        hintView = findViewById(R.id.tv_hint);
        contentEdit = findViewById(R.id.et_sms_content);
        sendButton = findViewById(R.id.tv_send);
        sendButton.setOnClickListener(v -> sendToAll());
        findViewById(R.id.tv_recharge).setOnClickListener(v -> goToRecharge());
        // Uses the same fixed five-row list as the newer screen, with every row starting closed.
        notificationList = SmsMarketingNewActivity.createSettings();
        RecyclerView recyclerView = findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnTouchListener(new ListTouchInterceptListener(this));
        notificationAdapter = new NotificationSettingAdapter(this, notificationList);
        notificationAdapter.setOnItemClickListener(new NotificationItemClickListener(this));
        notificationAdapter.setOnSwitchClickListener(new NotificationSwitchListener(this));
        recyclerView.setAdapter(notificationAdapter);
        new SmsMarketingApi().requestShopAudit(new ShopAuditCallback(this));
        refreshPage();
        refreshCount();
    }

    void refreshPage() {
        new SmsMarketingApi().requestMarketing(new SmsMarketingInfoCallback(this));
    }

    /**
     * 标题里的余额条数
     */
    void refreshCount() {
        new SmsBalanceApi().requestBalance(AppConfig.getUserId(), new SmsCountCallback(this));
    }

    /**
     * 没有余额时不能群发；短信签名在审核中时提示
     */
    void refreshState() {
        // For example, allSmsCount 0 disables the button and 5 enables it.
        sendButton.setEnabled(allSmsCount > 0);
        if (auditContent != null) {
            hintView.setText("短信签名审核中：" + auditContent);
            hintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only redraws from notificationList, so any change to the list must come before this call.
     */
    void resetSelection() {
        notificationAdapter.notifyDataSetChanged();
    }

    void updateNotificationSwitch(String type, int position) {
        // Always saves the switch as on ("1"); position travels with the callback.
        new SmsMarketingApi().saveSwitch(type, "1", new NotificationSwitchSaveCallback(this, position));
    }

    void goToRecharge() {
        // Opens the recharge web page built from ApiConfig.webBaseUrl.
        CommonUtils.openUrl(this, ApiConfig.webBaseUrl + "/sms/smsRecharge", "SMSBuy");
    }

    void showOpenedTip(String tip) {
        showToast(tip, 0);
    }


    /**
     * 把短信发给我的全部活动的报名人
     */
    private void sendToAll() {
        String content = contentEdit.getText().toString();
        // Blank content stops here with a hint, before any request is made.
        if (StringUtils.isBlank(content)) {
            showHintDialog("请输入短信内容");
            return;
        }
        // The entity carries the values passed to the API and is also handed to the callback.
        MassSendSmsEntity entity = new MassSendSmsEntity("1", "all", "");
        new SmsSendApi().sendSimpleSms(entity.infoIdStr, entity.sendType, content, "", "", new SendSmsCallback(this, entity));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20001 reloads; the result code is not checked, so a cancelled return
        // also refreshes.
        if (requestCode == 20001) {
            refreshPage();
        }
    }
}
