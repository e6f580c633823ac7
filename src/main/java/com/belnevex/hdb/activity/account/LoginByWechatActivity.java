/*
 * Main login entry screen. It clears the shared activity list so it holds only this screen,
 * registers a receiver for "isLogin.action", and builds a two-page pager that cannot be swiped.
 * Page 0 is the WeChat fragment and page 1 is the account fragment. It then gives the ShanYan
 * one-key SDK a custom auth page config and opens that page, with success and failure callbacks
 * that hold this activity. The receiver is registered in initViews and unregistered in onDestroy.
 * Both the title back button and the system back key close the screen through closeLoginPage.
 */
package com.belnevex.hdb.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.account.login.AccountLoginFragment;
import com.belnevex.hdb.activity.account.login.LoginWechatFragment;
import com.belnevex.hdb.adapter.LoginPagerAdapter;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.LoginUtil;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.WebUrls;
import com.belnevex.hdb.view.ControlScrollViewPager;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信登录页
 */
public class LoginByWechatActivity extends BaseLoginActivity implements View.OnClickListener {

	//闪验登录
	LinearLayout phoneLoginLayout;

	/**
	 * Swiping is turned off in initViews, so pages change only through setCurrentItem.
	 */
	public  ControlScrollViewPager viewPager;

	/**
	 * Registered in initViews and unregistered in onDestroy, so the two calls must stay paired for
	 * each instance.
	 */
	private BroadcastReceiver loginReceiver = new WechatLoginReceiver(this);

	//为false时直接显示第二页
	private boolean startOnPhonePage;

	//从哪个页面跳转过来
	private String fromSource;

	//账号登录的Fragment
	private AccountLoginFragment loginFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_by_wechat);
		// After these two calls the shared list contains only this activity.
		MainApplication.activityList.clear();
		MainApplication.activityList.add(this);
		initViews();
		// When isFirstPageEnabled returns false, the pager jumps straight to page 1, the account
		// login, with no animation.
		startOnPhonePage = LoginUtil.isFirstPageEnabled(this);
		if (!startOnPhonePage) {
			viewPager.setCurrentItem(1, false);
		}
		fromSource = getIntent().getStringExtra("from");
        // The custom theme is applied before openLoginAuth below, so the page it opens uses this
        // config.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(buildAuthUiConfig(this), null);

        OneKeyLoginManager.getInstance().openLoginAuth(false, new AuthSuccessCallback(this), new AuthFailCallback(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.activityList.remove(this);
		unregisterReceiver(loginReceiver);
	}

	final void initViews() {
		// Registration lives here, so initViews must run exactly once per instance to match the
		// single unregister in onDestroy.
		IntentFilter intentFilter = new IntentFilter("isLogin.action");
		registerReceiver(loginReceiver, intentFilter);

		initTitleBar("", getString(R.string.login_first), getString(R.string.register));
		phoneLoginLayout = (LinearLayout) findViewById(R.id.ll_login_by_phone);

		viewPager = (ControlScrollViewPager) findViewById(R.id.viewpager);
		viewPager.setScrollable(false);
		// Insertion order sets the page indices: 0 is WeChat and 1 is account login, which the
		// setCurrentItem(1) call in onCreate depends on.
		List<Fragment> fragmentList = new ArrayList<>();
		LoginWechatFragment loginWechatFragment = new LoginWechatFragment();
		fragmentList.add(loginWechatFragment);

		loginFragment = new AccountLoginFragment();
		fragmentList.add(loginFragment);
		LoginPagerAdapter fragmentPagerAdapter = new LoginPagerAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(fragmentPagerAdapter);
	}

	@Override
	protected void leftClick() {
		closeLoginPage();
	}

	private void closeLoginPage() {
		StatisticsUtils.onEvent("login_back");
		if (backToMain) {
			Intent intent = new Intent(LoginByWechatActivity.this, TabMainActivity.class);
			intent.putExtra("change_tab", "post_tab");
			startActivity(intent);
		}
		// The bottom slide animation is set right after finish so it applies to this exit.
		finish();
		overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
	}

	@Override
	protected void rightClick() {
		StatisticsUtils.onEvent("login_register");
		Intent intent = new Intent(LoginByWechatActivity.this, RegisterActivity.class);
		intent.putExtra("root", root);
		intent.putExtra("from", "login");
		// Unlike the password screen, this also forwards the inherited fromWhere value to
		// registration.
		intent.putExtra("fromWhere", fromWhere);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		closeLoginPage();
	}

    public ShanYanUIConfig buildAuthUiConfig(Context mContext) {
        // 1080 is the fallback width used if reading the display metrics throws.
        int screenWidth = 1080;
        try {
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            screenWidth = metric.widthPixels;
        } catch (Exception e) {
            // 获取失败时使用默认宽度
        }
        TextView mobileLogin = new TextView(mContext);
        mobileLogin.setText("其他号码登录");
        mobileLogin.setTextColor(0xff65727f);
        mobileLogin.setTextSize(15);
        mobileLogin.setBackgroundResource(R.drawable.bg_gray_8r);
        mobileLogin.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams wechatParams = new RelativeLayout.LayoutParams(CommonUtils.dip2px(mContext, 300), CommonUtils.dip2px(mContext, 40));

        // Screen-width breakpoints set the extra button's top margin and the login button offset.
        // Above 1080 px it is 320dp with top 65. At 720 px or less it is 200dp. Otherwise it is
        // 280dp. Top stays 70 in both of the last two cases. For example, 1440 px gives 320dp and
        // 65, and 720 px gives 200dp and 70.
        int top = 70;
        if (screenWidth > 1080) {
            wechatParams.setMargins(0, CommonUtils.dip2px(mContext, 320), 0, 0);
            top = 65;
        } else if (screenWidth <= 720) {
            wechatParams.setMargins(0, CommonUtils.dip2px(mContext, 200), 0, 0);
        } else {
            wechatParams.setMargins(0, CommonUtils.dip2px(mContext, 280), 0, 0);
        }
        wechatParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mobileLogin.setLayoutParams(wechatParams);

        // Inflated with no parent, so the RelativeLayout params set below are the ones that take
        // effect.
        LinearLayout customView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.other_login_item_view, null);
        RelativeLayout.LayoutParams customViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        customViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The row of third-party login entries is pinned to the bottom, 100dp above it, and
        // centred.
        customViewParams.setMargins(0, 0, 0, CommonUtils.dip2px(mContext, 100));
        customView.setLayoutParams(customViewParams);

        // Each entry gets its own click handler that holds this activity and the context.
        LinearLayout wechatLoginLayout = (LinearLayout) customView.findViewById(R.id.ll_login_by_wechat);
        LinearLayout qqLoginLayout = (LinearLayout) customView.findViewById(R.id.ll_login_by_qq);
        LinearLayout weiboLoginLayout = (LinearLayout) customView.findViewById(R.id.ll_login_by_weibo);
        //微信登录
        wechatLoginLayout.setOnClickListener(new WechatLoginClick(this, mContext));
        //QQ登录
        qqLoginLayout.setOnClickListener(new QqLoginClick(this, mContext));
        //微博登录
        weiboLoginLayout.setOnClickListener(new WeiboLoginClick(this, mContext));

        // These drawables are the close icon, the logo and the login button background for the
        // auth page.
        Drawable mCloseImgDrawable = mContext.getResources().getDrawable(R.drawable.icon_blue_x);
        Drawable mLogoImgDrawable = mContext.getResources().getDrawable(R.drawable.hdb_logoshadow_login);
        Drawable mLoginButtonImageDrawable = mContext.getResources().getDrawable(R.drawable.blue_shpae_2r);
        // The logo, number field, login button, privacy and slogan offsets are converted from dp
        // with dip2px. The login button offset uses the top value chosen above. The width and
        // height values passed directly are not converted. Two privacy links are attached and the
        // privacy state is set to true. The extra button is added with AuthPageClickListener,
        // while the bottom row is added with no listener because its children already have their
        // own.
        return new ShanYanUIConfig.Builder().setNavColor(Color.parseColor("#ffffff")).setNavText("")
                .setNavTextColor(0xff080808).setNavReturnImgPath(mCloseImgDrawable)
                .setNavTextSize(12).setNavReturnImgHidden(false)
                .setAuthNavHidden(false).setNavReturnBtnWidth(18)
                .setNavReturnBtnHeight(18).setLogoImgPath(mLogoImgDrawable).setLogoWidth(CommonUtils.dip2px(mContext, 32))
                .setLogoHeight(CommonUtils.dip2px(mContext, 32)).setLogoOffsetY(CommonUtils.dip2px(mContext, 5))
                .setLogoHidden(false).setNumberColor(0xff020202)
                .setNumFieldOffsetY(CommonUtils.dip2px(mContext, 40)).setNumberSize(22)
                .setNumFieldWidth(300).setNumberBold(true)
                .setLogBtnText("本机号码一键登录/注册").setLogBtnTextColor(0xffffffff).setLogBtnImgPath(mLoginButtonImageDrawable).setLogBtnOffsetY(CommonUtils.dip2px(mContext, top))
                .setLogBtnTextSize(15).setLogBtnWidth(300).setLogBtnHeight(45)
                .setAppPrivacyOne("示例应用服务使用协议", WebUrls.dutyUrl).setAppPrivacyTwo("示例应用隐私政策", WebUrls.privacyPolicyUrl).setPrivacyOffsetBottomY(CommonUtils.dip2px(mContext, 10)).setPrivacyState(true).setPrivacyTextSize(11).setSloganTextColor(0xffc2cdd9)
                .setSloganOffsetBottomY(CommonUtils.dip2px(mContext, 52)).setSloganTextSize(11).setShanYanSloganHidden(true).addCustomView(mobileLogin, false, false, new AuthPageClickListener(this)).addCustomView(customView, false, false, null).build();

    }

	@Override
	public void onClick(View v) {

	}
}
