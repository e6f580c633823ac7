/*
 * Settings screen that shows the cache size and app version and sends row taps through one onClick
 * switch. Clearing the cache runs CacheManager.clear() on an IO thread and reports on the main
 * thread through CacheClearCallback. The invite and version rows call APIs with callbacks that
 * receive this activity. The account row and logout button appear only when logged in, and
 * logout() wipes the login state and broadcasts a logout action.
 */
package com.belnevex.hdb.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.api.service.InviteShareApi;
import app.api.service.VersionInfoApi;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.AccountInfoActivity;
import com.belnevex.hdb.base.BaseShareActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CacheManager;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.PreferenceUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置：账户与安全、清理缓存、邀请好友、检查更新、退出登录
 */
public class SettingActivity extends BaseShareActivity implements View.OnClickListener {

    TextView cacheSizeText;
    /**
     * Holds the cache-clear subscription after onClick returns; each tap replaces it.
     */
    Subscription cleanSubscription;
    View shareContainer;
    private CacheManager cacheManager;
    /**
     * Read once in onCreate and handed to the version check callback.
     */
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initTitleBar("", "设置", "");
        shareContainer = findViewById(R.id.layout_setting_root);
        cacheSizeText = findViewById(R.id.tv_cache_size);
        // Must be created before the next line, which reads the cache size label from it.
        cacheManager = new CacheManager(getCacheDir());
        cacheSizeText.setText(cacheManager.getCacheSize());
        versionName = CommonUtils.getVersionName(this);
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 " + versionName);
        View accountRow = findViewById(R.id.layout_account_info);
        accountRow.setOnClickListener(this);
        // Visibility follows the login state read at creation; a logged-out user sees neither this
        // row nor the logout button.
        accountRow.setVisibility(AppConfig.isLogin() ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_clear_cache).setOnClickListener(this);
        findViewById(R.id.layout_invite_friends).setOnClickListener(this);
        findViewById(R.id.layout_check_version).setOnClickListener(this);
        View logoutButton = findViewById(R.id.btn_logout);
        // Logout has its own listener because onClick has no case for this id.
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        logoutButton.setVisibility(AppConfig.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_account_info:
                startActivity(new Intent(this, AccountInfoActivity.class));
                break;
            case R.id.layout_clear_cache:
                // subscribeOn moves the clearing work to an IO thread; observeOn delivers the
                // result on the main thread, so the callback can touch views.
                cleanSubscription = cacheManager.clear().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new CacheClearCallback(this));
                break;
            case R.id.layout_invite_friends:
                new InviteShareApi().requestShare(new ShareCallback(this));
                break;
            case R.id.layout_check_version:
                new VersionInfoApi().checkVersion(new VersionCheckCallback(this, versionName, this));
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录：清除登录信息，通知各页面回到未登录状态
     */
    void logout() {
        // Clears the in-memory token as well as the stored login flag, uid, auto-login and saved
        // sign, so both memory and preferences drop the session.
        AppConfig.setLogin(this, false);
        AppConfig.token = "";
        AppConfig.setUid(this, "");
        PreferenceUtils.putBoolean(this, "autoLogin", false);
        PreferenceUtils.putString(this, "loginSign", "");
        // Listeners registered for this action elsewhere in the app can react to the logout.
        sendBroadcast(new Intent("com.belnevex.hudongba.login.out"));
        findViewById(R.id.btn_logout).setVisibility(View.GONE);
    }
}
