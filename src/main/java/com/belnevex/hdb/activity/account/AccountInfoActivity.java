/*
 * Shows the user's account and security screen, covering email, phone, password, linked QQ, WeChat
 * and Weibo accounts, and account cancellation. Each onResume requests the account message through
 * AccountInfoCallback, and showAccountInfo fills the views and keeps the entity in accountMsg. The
 * click handlers read accountMsg to choose between linking and unlinking, or between setting and
 * changing a password. Linking starts the third-party login inherited from BaseLoginActivity, and
 * its auth callbacks send a bind request. For QQ and Weibo, BindCallback reloads the account data
 * on success and clears AppConfig.wechatAction, which is set to 1 just before a WeChat login.
 */
package com.belnevex.hdb.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.AccountMsgRequest;
import app.api.service.AccountUnbindRequest;
import app.api.service.LogoutRequest;
import app.api.service.QqBindRequest;
import app.api.service.WeiboBindRequest;
import app.api.service.auth.WechatAuthRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.AccountMsgEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultLoginEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.PhoneActionPopup;

/**
 * 账户管理
 */
public class AccountInfoActivity extends BaseLoginActivity implements View.OnClickListener {

    private LinearLayout resetPswLayout;        //重置密码布局
    private TextView resetPswText;
    /**
     * Stays null until showAccountInfo receives a non-null entity. While it is null, the email and
     * password rows do nothing, and the third-party rows treat every account as not linked.
     */
    AccountMsgEntity accountMsg = null;
    /**
     * 关联微信、微博 qq
     */
    TextView weiboText, qqText, wechatText;
    /**
     * 邮箱、手机号
     */
    private TextView emailText, emailStateText, phoneText;
    /**
     * 是否初次加载
     */
    private boolean firstLoad = true;

    private ImageView emailArrow;

    LoadingLayout loadingLayout;
    AccountMsgEntity accountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        initViews();
        //页面跳转动画
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so changes made in the email, phone or password
        // screens are shown again. firstLoad is true only for the first resume and is passed
        // unchanged to AccountInfoCallback.
        loadAccountInfo(firstLoad);
        dismissLoadingDialog();
        firstLoad = false;
    }

    /**
     * Attaches this activity as click listener to every row, then caches the text views that
     * showAccountInfo writes into.
     */
    private void initViews() {
        //titleBar
        initTitleButtonBar("", "账户与安全", "");
        //更换或解除绑定手机号码
        findViewById(R.id.layout_profile_phone).setOnClickListener(this);
        loadingLayout = getViewById(R.id.layout_loading);
        //修改邮箱
        findViewById(R.id.layout_profile_email).setOnClickListener(this);
        //微博、QQ、微信的关联
        findViewById(R.id.layout_associated_weibo).setOnClickListener(this);
        findViewById(R.id.layout_associated_qq).setOnClickListener(this);
        findViewById(R.id.layout_associated_wechat).setOnClickListener(this);
        findViewById(R.id.layout_unsubscribe).setOnClickListener(this);
        //重置密码
        resetPswLayout = (LinearLayout) findViewById(R.id.layout_profile_reset_psw);
        resetPswText = (TextView) findViewById(R.id.tv_profile_reset_psw);
        //微信、微博、qq等的显示
        weiboText = (TextView) findViewById(R.id.tv_associated_weibo);
        qqText = (TextView) findViewById(R.id.tv_associated_qq);
        wechatText = (TextView) findViewById(R.id.tv_associated_wechat);
        //邮箱、手机号码显示
        emailText = (TextView) findViewById(R.id.tv_profile_show_email);
        phoneText = (TextView) findViewById(R.id.tv_profile_show_phone);
        //邮箱右侧箭头、说明文字
        emailArrow = (ImageView) findViewById(R.id.iv_profile_email_arrow);
        //重置密码
        resetPswLayout.setOnClickListener(this);

        emailStateText = (TextView) findViewById(R.id.tv_bind_email_state);
        //重试按钮
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onRetryClick(v);
            }
        });
    }

    /**
     * 重试事件
     */
    private void onRetryClick(View v) {
        loadAccountInfo(true);
    }

    @Override
    public void onClick(View v) {
        // Each row's action depends on the last loaded account data, so taps made before the first
        // response mostly fall back to the "not bound" or "not linked" path or do nothing.
        switch (v.getId()) {
            case R.id.layout_profile_email: {
                //修改邮箱
                StatisticsUtils.onEvent("set_account_email");

                // The statistics event above is recorded even when the data has not arrived yet
                // and the tap is ignored.
                if (accountMsg == null) {
                    break;
                }
                // A pending binding goes to verification with the address and its login URL. Any
                // other state, including "0", "1" or empty, opens ChangeEmailActivity for a result
                // with request code 50001.
                if ("2".equals(accountMsg.emailState)) {    //已申请邮箱绑定，未绑定验证
                    Intent intent = new Intent(this, VerifyEmailActivity.class);
                    intent.putExtra("email", accountMsg.loginEmail);
                    intent.putExtra("emailUrl", accountMsg.emailLoginUrl);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ChangeEmailActivity.class);
                    intent.putExtra("email", accountMsg.loginEmail);
                    startActivityForResult(intent, 50001);
                }
            }
            break;
            case R.id.layout_profile_phone:
                //更换或解除绑定手机号
                if (CommonUtils.isNotEmpty(accountInfo.loginMobile)) { //绑定了手机号

                    PhoneActionPopup zwPopupWindow = new PhoneActionPopup(this, this::onUnbindClick);
                    zwPopupWindow.setButtonTexts("更换手机号", "解绑手机号");
                    // Alpha 0 makes the popup's own background fully transparent, so only its
                    // buttons are seen.
                    zwPopupWindow.getBackground().setAlpha(0);
                    zwPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    //未绑定手机号的情况下，直接跳转到绑定手机号的界面
                    BindPhoneActivity.start(this, "6");
                }
                break;
            case R.id.layout_profile_reset_psw://跳转到重置密码界面
                if (accountMsg == null) {
                    break;
                }
                Intent intent = new Intent(this, ResetPswActivity.class);
                // With isPass "0" the intent is swapped for SetPswActivity, which receives upKey
                // as "old". Otherwise ResetPswActivity opens with no extras.
                if (TextUtils.equals("0", accountMsg.isPass)) {    //没有任何密码
                    intent = new Intent(this, SetPswActivity.class);
                    intent.putExtra("old", accountMsg.upKey);
                }
                startActivity(intent);
                StatisticsUtils.onEvent("set_account_password");
                break;
            case R.id.layout_associated_wechat: // 关联微信
                // Example: an empty weixinDataId starts a WeChat login for linking, while a
                // present one asks to unlink with type "2", the code confirmUnbind maps to WeChat.
                if (accountMsg == null || CommonUtils.isEmpty(accountMsg.weixinDataId)) {
                    //标记微信授权用于关联账号
                    AppConfig.wechatAction = 1;
                    loginByWechat();    //微信登录
                } else {
                    confirmUnbind("2", accountMsg.weixinDataId);
                }
                break;
            case R.id.layout_associated_qq:// 关联QQ
                if (accountMsg == null || CommonUtils.isEmpty(accountMsg.qqDataId)) {
                    loginByQq();    //QQ登录
                } else {
                    confirmUnbind("1", accountMsg.qqDataId);
                }
                break;
            case R.id.layout_associated_weibo:// 关联微博
                if (accountMsg == null || CommonUtils.isEmpty(accountMsg.weiboDataId)) {
                    loginByWeibo();    //微博登录
                } else {
                    confirmUnbind("3", accountMsg.weiboDataId);
                }
                break;
            case R.id.layout_unsubscribe:
                confirmLogout();
                break;

            default:
                break;
        }
    }

    /**
     * Handles the popup built in onClick. btn_back_sure carries the first label (change phone) and
     * btn_unbind the second (unbind phone), following the order passed to setButtonTexts.
     */
    private void onUnbindClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_sure:
                //更换手机号
                LoginAccountCheckActivity.start(this, accountMsg.loginMobile, "5");
                StatisticsUtils.onEvent("set_account_tel");
                break;
            case R.id.btn_unbind:
                //解绑手机号前需已关联任一第三方账号
                if (CommonUtils.isNotEmpty(accountInfo.weiboDataId) || CommonUtils.isNotEmpty(accountInfo.qqDataId)
                        || CommonUtils.isNotEmpty(accountInfo.weixinDataId)) {

                    // Unbinding goes ahead only when at least one of the three third-party ids is
                    // non-empty. The return skips the hint dialog below.
                    LoginAccountCheckActivity.start(this, accountMsg.loginMobile, "7");
                    StatisticsUtils.onEvent("set_account_tel");
                    return;
                }

                showHintDialog("请先关联绑定微信、QQ或微博任意账号后，在进行解绑");
                break;
        }
    }

    /**
     * 确认注销
     */
    private void confirmLogout() {
        // The dialog body comes from the "kv_logout" config string. Only the confirm button has an
        // action, and it runs logout.
        DialogUtils.showConfirmDialog(this, "确定要注销账户吗？", ConfigUtils.getString("kv_logout"), "确定", "取消", 17, this::logout, null);

    }

    /**
     * 请求注销
     */
    private void logout(View v) {
        LogoutRequest logoutRequest = new LogoutRequest();
        // The clicked view is not used. LogoutCallback handles the server response.
        logoutRequest.logout(new LogoutCallback(this));
    }

    /**
     * qq认证成功后回调
     */
    @Override
    public void onQqAuth(String openId, String accessToken, String expires, String nickname) {
        // An empty openId shows a hint dialog.
        if (CommonUtils.isEmpty(openId)) {
            showHintDialog("无法进行QQ授权登录");
        }

        QqBindRequest qqBindRequest = new QqBindRequest();
        // "1" is the QQ type code, the same code confirmUnbind maps to QQ.
        qqBindRequest.bindQq(openId, accessToken, expires, nickname, new BindCallback("1"));
    }

    /**
     * 微信登录授权回调
     *
     * @param code 授权凭证
     */
    @Override
    protected void onWechatAuth(String code) {
        // WeChat binding goes through WechatAuthCallback instead of BindCallback, so the reload
        // and flag reset in BindCallback do not run for it.
        WechatAuthRequest.bindWechat(code, new WechatAuthCallback(this));
    }

    /**
     * 微博登录回调
     */
    @Override
    public void onWeiboAuth(String openId, String accessToken, String expires, String avatar,
                            String userName, String city, String sex) {
        WeiboBindRequest weiboBindRequest = new WeiboBindRequest();
        // "3" is the Weibo type code.
        weiboBindRequest.bindWeibo(openId, accessToken, expires, avatar, userName,
                city, sex, new BindCallback("3"));
    }

    /**
     * 绑定回调函数
     */
    class BindCallback extends ApiCallback {
        private String bindType;

        BindCallback(String bindType) {
            this.bindType = bindType;
        }

        @Override
        public void onBeginConnect() {
            // The loading dialog shown here is dismissed on each of the three end paths below.
            showLoadingDialog(false);
        }

        @Override
        public void onDataError(ResultErrorEntity error) {
            dismissLoadingDialog();
            showErrorDialog(error);
            // Clears the WeChat linking mark so that a later WeChat authorization is not taken as
            // a link request.
            AppConfig.wechatAction = 0;
        }

        @Override
        public void onNetError(String msg) {
            dismissLoadingDialog();
            showHintDialog(R.string.send_error_later);
            AppConfig.wechatAction = 0;
        }

        @Override
        public void onComplete(Object result) {
            // The result is cast to ResultLoginEntity, so any other result type would throw
            // ClassCastException here.
            onBindSuccess((ResultLoginEntity) result);
        }

        public void onBindSuccess(ResultLoginEntity result) {
            dismissLoadingDialog();
            showSuccessToast("关联成功");
            AppConfig.wechatAction = 0;
            // Reloads so the linked name replaces "未关联". firstLoad is normally false by now,
            // because onResume has already run once.
            loadAccountInfo(firstLoad);
        }
    }

    /**
     * 取消绑定
     */
    private void confirmUnbind(final String type, final String thirdId) {
        // Maps the type code to a display name. For example, "2" gives "解绑后，该微信将…". An unknown
        // code leaves the name empty in the sentence.
        String message = "";
        if (TextUtils.equals("1", type)) {
            message = "QQ";
        } else if (TextUtils.equals("2", type)) {
            message = "微信";
        } else if (TextUtils.equals("3", type)) {
            message = "微博";
        }
        DialogUtils.showConfirmDialog(this, "解绑后，该" + message + "将从当前账户中解除绑定关系，确定要解绑吗？",
                "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unbind(type, thirdId, v);
                    }
                }, null);
    }

    /**
     * 解绑
     */
    private void unbind(String type, String thirdId, View v) {
        AccountUnbindRequest unbindRequest = new AccountUnbindRequest();
        // UnbindCallback receives the type, so it can tell which account was unlinked.
        unbindRequest.unbind(type, thirdId, new UnbindCallback(this, type));
    }

    /**
     * 显示成功的提示信息
     */
    private void showSuccessToast(String info) {
        DialogUtils.showTipDialog(this, info, R.drawable.icon_submit_success);
    }

    /**
     * 标题栏返回事件
     */
    @Override
    protected void leftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Returns to the settings screen instead of just popping this one. CLEAR_TOP with
        // SINGLE_TOP reuses an existing SettingActivity and finishes any activities above it, and
        // then this screen closes with the right-out animation.
        Intent intent = new Intent(this, com.belnevex.hdb.activity.mine.SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finishAnimRightOut();
    }

    /**
     * 加载用户邮箱、手机等信息
     */
    private void loadAccountInfo(boolean isFirst) {
        AccountMsgRequest messageRequest = new AccountMsgRequest();
        // A new request object is built on each call. AccountInfoCallback receives isFirst.
        messageRequest.requestAccountMsg(new AccountInfoCallback(this, isFirst));
    }


    /**
     * 展示用户数据
     */
    protected void showAccountInfo(AccountMsgEntity accountMessage) {
        // A null entity changes nothing, so the views and accountMsg keep their previous values.
        if (accountMessage != null) {
            accountMsg = accountMessage;
            //判断邮箱是否绑定了
            if (!CommonUtils.isEmpty(accountMessage.loginEmail)) {    //绑定邮箱不为空
                // States "0" and "1" show the email without the state label, and "2" also shows
                // the label. Any other state leaves the visibility as it was, but the email is
                // still saved below.
                if ("1".equals(accountMessage.emailState) || "0".equals(accountMessage.emailState)) {
                    emailText.setText(accountMessage.loginEmail);
                    emailText.setVisibility(View.VISIBLE);
                    emailStateText.setVisibility(View.GONE);
                } else if ("2".equals(accountMessage.emailState)) {
                    emailText.setText(accountMessage.loginEmail);
                    emailText.setVisibility(View.VISIBLE);
                    emailStateText.setVisibility(View.VISIBLE);
                }
                // Stores the bound email under "exportEmail" in preferences each time it loads.
                PreferenceUtils.putString(this, "exportEmail", accountMessage.loginEmail);
            } else {
                emailText.setText("去绑定");
                emailStateText.setVisibility(View.GONE);
                emailText.setVisibility(View.VISIBLE);
            }

            //判断手机号码是否已绑定
            if (CommonUtils.isNotEmpty(accountMessage.loginMobile)) { //绑定了手机号
                phoneText.setText(accountMessage.loginMobile);
            } else {
                phoneText.setText("去绑定");
            }

            // accountMsg was set to accountMessage above, so this reads the same entity.
            if (TextUtils.equals("0", accountMsg.isPass)) {    //没有任何密码
                resetPswText.setText("设置登录密码");//没有密码的状态下，需要设置密码
            } else {
                resetPswText.setText("修改登录密码");
            }

            //取到微博的数据ID
            if (!CommonUtils.isEmpty(accountMessage.weiboDataId)) {
                // Linking is decided by the data id, not by the name. An empty id shows "未关联" even
                // if a name is present.
                weiboText.setText(accountMessage.weiboName);
            } else {
                weiboText.setText("未关联");
            }

            //取到微信的数据
            if (!CommonUtils.isEmpty(accountMessage.weixinDataId)) {
                wechatText.setText(accountMessage.weixinName);
            } else {
                wechatText.setText("未关联");
            }

            //取到QQ的数据
            if (!CommonUtils.isEmpty(accountMessage.qqDataId)) {
                qqText.setText(accountMessage.qqName);
            } else {
                qqText.setText("未关联");
            }

        }
    }
}
