/*
 * Base for every login screen: password and one-key logins go through LoginApi, while WeChat, QQ
 * and Weibo first get an SDK authorization and then call ThirdLoginRequest. All paths report to
 * LoginCallback, whose only success route is onLoginSuccess. QQ and Weibo results arrive through
 * onActivityResult, so a subclass overriding it must call super.
 */
package com.belnevex.hdb.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import app.api.service.LoginApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultLoginEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * 登录页基类：账号密码登录、微信/QQ/微博授权，登录成功后保存登录状态并通知各页面
 */
public class BaseLoginActivity extends BaseFragmentActivity {

	/** 微信开放平台、QQ 互联、微博开放平台的应用标识，发布前换成申请到的 */
	private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
	private static final String WEIBO_REDIRECT_URL = "http://share-redirect.example/";

	/** 为true时离开登录页回到首页 */
	protected boolean backToMain;
	/** 登录流程的起始页，传给注册页 */
	protected String root;
	/** 发起登录的页面，随登录成功广播发出 */
	protected String fromWhere;

	/**
	 * The same instance is passed to the QQ login call and to onActivityResultData, which is how
	 * the QQ result reaches this listener.
	 */
	private final IUiListener qqAuthListener = new QqAuthListener();
	/**
	 * Created on each Weibo login and kept so onActivityResult can hand the returning result to
	 * it; null until the first Weibo login.
	 */
	private SsoHandler ssoHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		backToMain = intent.getBooleanExtra("backToMain", false);
		root = intent.getStringExtra("root");
		fromWhere = intent.getStringExtra("fromWhere");
	}

	/**
	 * 账号密码登录
	 *
	 * @param type 0:邮箱登录 1:手机号登录 2:本机号码一键登录（pwd 为运营商的 token）
	 */
	protected void login(String account, String pwd, int type) {
		// The one-key path arrives here from AuthFailCallback with an empty account and the
		// operator token as pwd.
		new LoginApi().login(account, pwd, type, new LoginCallback());
	}

	/**
	 * 微信授权登录，授权码经微信回调页交给 onWechatAuth
	 */
	public void loginByWechat() {
		IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), WECHAT_APP_ID, true);
		// Stops with a toast before registering the app if WeChat is not installed, so no auth
		// request is sent.
		if (!api.isWXAppInstalled()) {
			showToast("未检测到微信客户端", 0);
			return;
		}
		api.registerApp(WECHAT_APP_ID);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "hdb_login";
		api.sendReq(req);
	}

	/**
	 * QQ授权登录
	 */
	public void loginByQq() {
		Tencent.createInstance(QQ_APP_ID, getApplicationContext()).login(this, "all", qqAuthListener);
	}

	/**
	 * 微博授权登录
	 */
	public void loginByWeibo() {
		ssoHandler = new SsoHandler(this, new AuthInfo(this, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, ""));
		ssoHandler.authorize(new WeiboAuthCallback());
	}

	/**
	 * 微信授权成功：用授权码登录
	 */
	protected void onWechatAuth(String code) {
		// Only the code is sent: openId and nickname are empty, and type 2 selects WeChat in
		// ThirdLoginRequest.
		new ThirdLoginRequest().login("2", "", code, "", new LoginCallback());
	}

	/**
	 * QQ授权成功：用QQ账号登录
	 */
	public void onQqAuth(String openId, String accessToken, String expires, String nickname) {
		// Type 1 selects QQ; the nickname is whatever the caller passes, empty when coming from
		// QqAuthListener.
		new ThirdLoginRequest().login("1", openId, accessToken, nickname, new LoginCallback());
	}

	/**
	 * 微博授权成功：用微博账号登录
	 */
	public void onWeiboAuth(String openId, String accessToken, String expires, String avatar,
			String userName, String city, String sex) {
		new ThirdLoginRequest().login("3", openId, accessToken, userName, new LoginCallback());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is offered to the QQ SDK and, once a Weibo login has started, to
		// the Weibo handler, which is how their authorizations reach the listeners in this class.
		Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 打开第三方登录页
	 *
	 * @param type 1:微信 2:QQ 3:微博
	 */
	void openThirdLogin(Context context, String type) {
		Intent intent = new Intent(context, OneKeyLoginActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("fromWhere", fromWhere);
		context.startActivity(intent);
	}

	/**
	 * 保存登录状态，通知各页面，关闭登录流程中的页面
	 */
	private void onLoginSuccess(ResultLoginEntity result) {
		// The in-memory token is set for immediate use, and the same token is also saved as
		// loginSign, next to autoLogin and userName, which here holds the user id.
		AppConfig.token = result.token;
		AppConfig.setUid(this, result.userId);
		AppConfig.setUserState(this, result.userState);
		AppConfig.setLogin(this, true);
		PreferenceUtils.putString(this, "loginSign", result.token);
		PreferenceUtils.putBoolean(this, "autoLogin", true);
		PreferenceUtils.putString(this, "userName", result.userId);

		// Two broadcasts: one carries fromWhere so the page that started the login can react, the
		// other carries isLogin "1", one of the actions OneKeyLoginReceiver closes the third-party
		// page on.
		Intent success = new Intent("com.belnevex.hudongba.login.success");
		success.putExtra("fromWhere", fromWhere);
		sendBroadcast(success);
		Intent isLogin = new Intent("isLogin.action");
		isLogin.putExtra("isLogin", "1");
		sendBroadcast(isLogin);

		if (backToMain) {
			startActivity(new Intent(this, TabMainActivity.class));
		}
		// Iterates over a copy because finishing an activity may change activityList during the
		// loop; the list is cleared afterwards, and this activity then finishes itself with
		// finishAnim.
		for (Activity activity : new ArrayList<>(MainApplication.activityList)) {
			activity.finish();
		}
		MainApplication.activityList.clear();
		finishAnim();
	}

	/**
	 * 登录回调
	 */
	class LoginCallback extends ApiCallback<ResultLoginEntity> {

		@Override
		public void onBeginConnect() {
			showLoadingDialog(false);
		}

		@Override
		public void onComplete(ResultLoginEntity result) {
			dismissLoadingDialog();
			onLoginSuccess(result);
		}

		@Override
		public void onDataError(ResultErrorEntity error) {
			dismissLoadingDialog();
			showErrorDialog(error);
		}

		@Override
		public void onNetError(String msg) {
			dismissLoadingDialog();
			showHintDialog(R.string.send_error_later);
		}
	}

	/**
	 * QQ授权回调
	 */
	private class QqAuthListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			// Assumes the QQ SDK delivers a JSONObject; optString returns empty strings for
			// missing keys, so the login request still goes out with blanks.
			JSONObject json = (JSONObject) response;
			onQqAuth(json.optString("openid"), json.optString("access_token"), json.optString("expires_in"), "");
		}

		@Override
		public void onError(UiError error) {
			showToast("QQ授权失败", 0);
		}

		@Override
		public void onCancel() {
		}
	}

	/**
	 * 微博授权回调
	 */
	private class WeiboAuthCallback implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
			// An invalid session is treated like an error; only a valid token is sent on, with the
			// uid from the bundle or an empty string if it is absent.
			if (accessToken.isSessionValid()) {
				onWeiboAuth(values.getString("uid", ""), accessToken.getToken(),
						String.valueOf(accessToken.getExpiresTime()), "", "", "", "");
			} else {
				showToast("微博授权失败", 0);
			}
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onWeiboException(WeiboException e) {
			showToast("微博授权失败", 0);
		}
	}
}
