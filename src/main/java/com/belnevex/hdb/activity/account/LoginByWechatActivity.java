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

import java.util.ArrayList;
import java.util.List;

/**
 * 微信登录页
 */
public class LoginByWechatActivity extends BaseLoginActivity implements View.OnClickListener {

	//闪验登录
	LinearLayout phoneLoginLayout;

	public  ControlScrollViewPager viewPager;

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
		// Clearing the shared list first leaves this activity as the only entry. LoginActivity
		// later adds itself only if it is absent.
		MainApplication.activityList.clear();
		MainApplication.activityList.add(this);
		initViews();
		// Page 0 is the WeChat fragment and page 1 is the account fragment. When
		// isFirstPageEnabled returns false, the pager jumps straight to page 1 without animation.
		startOnPhonePage = LoginUtil.isFirstPageEnabled(this);
		if (!startOnPhonePage) {
			viewPager.setCurrentItem(1, false);
		}
		fromSource = getIntent().getStringExtra("from");
        com.chuanglan.shanyan_sdk.a_2.a().a(buildAuthUiConfig(this), null);

        com.chuanglan.shanyan_sdk.a_2.a().a(false, new AuthSuccessCallback(this), new AuthFailCallback(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.activityList.remove(this);
		// This pairs with the single registration in initViews during onCreate. Each instance
		// registers and unregisters the receiver exactly once.
		unregisterReceiver(loginReceiver);
	}

	final void initViews() {
		IntentFilter intentFilter = new IntentFilter("isLogin.action");
		registerReceiver(loginReceiver, intentFilter);

		initTitleBar("", getString(R.string.login_first), getString(R.string.register));
		phoneLoginLayout = (LinearLayout) findViewById(R.id.ll_login_by_phone);

		viewPager = (ControlScrollViewPager) findViewById(R.id.viewpager);
		// Swiping is disabled, so the page only changes through setCurrentItem.
		viewPager.setScrollable(false);
		// The order in which fragments are added fixes the page indices. The setCurrentItem(1,
		// false) call in onCreate relies on the account fragment being second.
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
		finish();
		// Closing uses the push_bottom animations instead of the default transition.
		overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
	}

	@Override
	protected void rightClick() {
		StatisticsUtils.onEvent("login_register");
		Intent intent = new Intent(LoginByWechatActivity.this, RegisterActivity.class);
		intent.putExtra("root", root);
		intent.putExtra("from", "login");
		intent.putExtra("fromWhere", fromWhere);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		closeLoginPage();
	}

    public com.chuanglan.shanyan_sdk.e.b buildAuthUiConfig(Context mContext) {
        // If reading the display metrics throws, 1080 is used as the width. That width falls in
        // the middle band below, giving a 280dp margin and leaving top at 70.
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

        // There are three width bands. Over 1080px gives a 320dp margin and top 65, 720px or less
        // gives a 200dp margin, and anything between gives 280dp. For example, a 720px screen gets
        // a 200dp margin and top 70. top is converted to pixels only where it is passed to the
        // config below.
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

        // The view is inflated with a null parent, so its layout params are set by hand: full
        // width, pinned to the parent bottom, with a 100dp bottom margin.
        LinearLayout customView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.other_login_item_view, null);
        RelativeLayout.LayoutParams customViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        customViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        customViewParams.setMargins(0, 0, 0, CommonUtils.dip2px(mContext, 100));
        customView.setLayoutParams(customViewParams);

        LinearLayout wechatLoginLayout = (LinearLayout) customView.findViewById(R.id.ll_login_by_wechat);
        LinearLayout qqLoginLayout = (LinearLayout) customView.findViewById(R.id.ll_login_by_qq);
        LinearLayout weiboLoginLayout = (LinearLayout) customView.findViewById(R.id.ll_login_by_weibo);
        //微信登录
        wechatLoginLayout.setOnClickListener(new WechatLoginClick(this, mContext));
        //QQ登录
        qqLoginLayout.setOnClickListener(new QqLoginClick(this, mContext));
        //微博登录
        weiboLoginLayout.setOnClickListener(new WeiboLoginClick(this, mContext));

        Drawable mCloseImgDrawable = mContext.getResources().getDrawable(R.drawable.icon_blue_x);
        Drawable mLogoImgDrawable = mContext.getResources().getDrawable(R.drawable.hdb_logoshadow_login);
        Drawable mLoginButtonImageDrawable = mContext.getResources().getDrawable(R.drawable.blue_shpae_2r);
        return new com.chuanglan.shanyan_sdk.e.b.a_2().a(Color.parseColor("#ffffff")).a("")
                .b(0xff080808).a(mCloseImgDrawable)
                .f(12).c(false)
                .a(false).d(18)
                .e(18).b(mLogoImgDrawable).c(CommonUtils.dip2px(mContext, 32))
                .g(CommonUtils.dip2px(mContext, 32)).i(CommonUtils.dip2px(mContext, 5))
                .b(false).j(0xff020202)
                .k(CommonUtils.dip2px(mContext, 40)).l(22)
                .h(300).d(true)
                .b("本机号码一键登录/注册").o(0xffffffff).c(mLoginButtonImageDrawable).n(CommonUtils.dip2px(mContext, top))
                .m(15).p(300).q(45)
                .a("示例应用服务使用协议", WebUrls.dutyUrl).b("示例应用隐私政策", WebUrls.privacyPolicyUrl).s(CommonUtils.dip2px(mContext, 10)).e(true).r(11).v(0xffc2cdd9)
                .t(CommonUtils.dip2px(mContext, 52)).u(11).f(true).a(mobileLogin, false, false, new AuthPageClickListener(this)).a(customView, false, false, null).a();

    }

	@Override
	public void onClick(View v) {

	}
}
