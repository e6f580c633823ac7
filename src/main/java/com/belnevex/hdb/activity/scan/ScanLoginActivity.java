/*
 * Confirms or rejects a scan login for the content string passed in the launching intent, through
 * QrLoginService.confirmLogin. The pass button sends token "0". The cancel button and the title
 * bar's left action both send "3". ScanLoginCallback receives the reply together with the token
 * that was sent. When the activity is destroyed, OkGo requests tagged with the application's
 * request tag are cancelled.
 */
package com.belnevex.hdb.activity.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.api.service.QrLoginService;

import com.belnevex.hdb.R;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.lzy.okgo.OkGo;

/**
 * 扫码登录
 */
public class ScanLoginActivity extends BaseActivity implements View.OnClickListener {

    private String content = "";
    private Button passButton;
    private Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_login);
        readIntentContent();
        initViews();
        startAnimLeftIn();
    }

    private void readIntentContent() {
        // Without this extra, content keeps its empty default, and submitLogin still sends that
        // empty string.
        if (getIntent().hasExtra("content")) {
            content = getIntent().getStringExtra("content");
        }
    }

    private void initViews() {
        initTitleBar("", "扫码登录", "");
        passButton = findViewById(R.id.btn_passed);
        cancelButton = findViewById(R.id.btn_cancel);
        passButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void leftClick() {
        submitLogin("3");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_passed:
                StatisticsUtils.onEvent("home_clear_login");
                submitLogin("0");
                break;
            case R.id.btn_cancel:
                submitLogin("3");
                break;
        }
    }

    private void submitLogin(String token) {
        new QrLoginService().confirmLogin(content, token, new ScanLoginCallback(this, token));
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(MainApplication.requestTag);
        super.onDestroy();
    }
}
