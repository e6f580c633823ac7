/*
 * Login screen that starts a third-party login chosen by the "type" extra: "1" for WeChat, "2" for
 * QQ and "3" for Weibo. Any other value, including none, starts nothing. It listens for
 * "isLogin.action" and "close.action" through a receiver that holds this activity, and unregisters
 * it in onDestroy.
 */
package com.belnevex.hdb.activity.account;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.belnevex.hdb.R;

/**
 * 闪验登录方式页面
 */
public class OneKeyLoginActivity extends BaseLoginActivity {

    //广播接收器
    private BroadcastReceiver loginReceiver = new OneKeyLoginReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_login);
        setupLoginMode();
    }

    private void setupLoginMode() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("isLogin.action");
        intentFilter.addAction("close.action");
        registerReceiver(loginReceiver, intentFilter);
        String loginType = getIntent().getStringExtra("type");
        // For example, type "2" calls loginByQq, while null or "4" falls through with no login
        // started.
        if ("1".equals(loginType)) {
            loginByWechat();
        } else if ("2".equals(loginType)) {
            loginByQq();
        } else if ("3".equals(loginType)) {
            loginByWeibo();
        }
        // The button listener is set whatever the type was.
        findViewById(R.id.ll_button).setOnClickListener(new OneKeyButtonClick(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }
}
