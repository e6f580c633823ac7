/*
 * Hosts the "me" screen as a two-page pager that cannot be swiped: page 0 holds a participant
 * panel and page 1 an organizer panel, each built by the adapter and kept in a field that the rest
 * of the activity checks for null. onResume reloads user details and stats when the user is logged
 * in, resets both panels when not, and chooses the page from stored preferences or a one-shot web
 * flag. A receiver registered in onCreate and unregistered in onDestroy sends login, logout,
 * badge, tab-switch, push and float-image broadcasts to whichever panels exist, and forwards any
 * other action to their live views. Pages change through a flip transformer that rotates each page
 * about its vertical centre.
 */
package com.belnevex.hdb.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.service.HomeAdverRequest;
import app.api.service.HomeConfigApi;
import app.api.service.InvitationInfoApi;
import app.api.service.ManagePostListService;
import app.api.service.UserDetailsApi;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.chat.netease.session.LiveConfige;
import com.belnevex.hdb.activity.mine.SettingActivity;
import com.belnevex.hdb.base.BaseTabActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.SimpleMarqueeView;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.share.ShareHelper;
import com.belnevex.hdb.view.ControlScrollViewPager;
import com.belnevex.hdb.view.JazzyViewPager.JazzyViewPager;
import com.belnevex.hdb.view.JazzyViewPager.PageContainer;
import com.belnevex.hdb.view.uiview.BaseFlipTransformer;

/**
 * 我的
 */
public class TabMeActivity extends BaseTabActivity implements View.OnClickListener {

    /**
     * Touch scrolling is turned off in setupPager, so the page changes only through setCurrentItem
     * calls from clicks, onResume and the receiver.
     */
    ControlScrollViewPager pager;
    Activity activity;
    /**
     * Looked up in the organizer page's layout when page 1 is instantiated and null before that,
     * which is why onResume, onPause and onStop check it.
     */
    SimpleMarqueeView marqueeView;
    public ShareHelper dataHelper;
    /**
     * Read in onResume: the value 1 saves the listed flags and starts the marquee, and any other
     * value stops it.
     */
    int pageMode; // 0是参与中，1是发布中
    /**
     * Both panels are created in TabPagerAdapter.instantiateItem and stay null until the pager
     * builds their page, so every use is guarded.
     */
    MineOrganizerPanel organizerPanel;
    ActorPanel actorPanel;

    /**
     * Passed as extras to the settings screen from onClick.
     */
    String loginMobile = "";
    String bindMobile = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity = this;
        dataHelper = new ShareHelper(this);
        setContentView(R.layout.activity_tab_me);

        // Must run after setContentView, because setupPager looks up the pager view in the
        // inflated layout.
        setupPager(JazzyViewPager.TransitionEffect.FlipHorizontal);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnevex.hudongba.update.me.page.dot");
        intentFilter.addAction("com.belnevex.hudongba.login.out");
        intentFilter.addAction("com.belnevex.hudongba.login.success");
        intentFilter.addAction("com.belnevex.hudongba.push_data");
        intentFilter.addAction("com.belnevex.hudongba.TabMeSwitch");
        intentFilter.addAction("com.belnevex.hudongba.MINEHotParty.hotparty_adver");
        intentFilter.addAction("open_mine_float");
        // Extra actions added here match none of the receiver's named branches, so they fall
        // through to its last branch and go to the panels' live views.
        LiveConfige.addAction(intentFilter);
        receiver = new TabMeReceiver();
        // From API 33 a runtime receiver must state whether it is exported, and
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app. Older versions use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        HomeConfigApi homeConfig = new HomeConfigApi();
        homeConfig.request();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The marquee exists only after page 1 has been instantiated, so it is skipped until then.
        if (null != marqueeView) {
            if (pageMode == 1) {
                CommonUtils.saveFlags("manage_renzheng,manage_vip,manage_shop,manage_sms_over,party_manage,manage_daoju_mall," +
                        "manag_fans,manage_party_revenue,manage_sms_market,manage_coupon", "1", "");
                marqueeView.startFlipping();
            } else {
                marqueeView.stopFlipping();
            }
        }

        // The share listener key is reset on every resume, and any share popup still open is
        // closed.
        if (null != dataHelper) {
            AppConfig.shareListener = dataHelper.shareKey;
            dataHelper.dismissPopup();
        }
        int mode = pageMode;
        // While logged in, each resume reloads the user details, both stats requests and the
        // organizer data, so returning from another screen refreshes the panels.
        if (CommonUtils.isLoggedIn()) {
            loadUserInfo();
            loadData();
            if (null != organizerPanel) {
                organizerPanel.loadManagerData();
                organizerPanel.loadOrganizerInfo();
            }
            // An intent whose "from" extra is "ManagePartyActivity" selects page 1, the organizer
            // panel.
            Intent toPartyLib = getIntent();
            if (null != toPartyLib && toPartyLib.hasExtra("from") && toPartyLib.getStringExtra("from").equals("ManagePartyActivity")) {
                pager.setCurrentItem(1);
            }
        } else {
            if (null != organizerPanel) {
                organizerPanel.resetToLoggedOut();
            }

            if (null != actorPanel) {
                actorPanel.resetToLoggedOut();
            }
        }

        // This page choice runs after the check above, so its result is the one that stands. The
        // web flag is cleared right after use, so it applies to one resume only. Otherwise the
        // stored position is used, and page 1 is the default when none is saved.
        if (PreferenceUtils.getBoolean(this, "isfromweb", false)) {
            String index = PreferenceUtils.getString(this, "tabindex_switch", "");
            if ("me_post".equals(index)) {
                pager.setCurrentItem(1);
            } else {
                pager.setCurrentItem(0);
            }
            PreferenceUtils.putBoolean(this, "isfromweb", false);
        } else {
            pager.setCurrentItem(PreferenceUtils.getInt(activity, "acache.tabindex_switch_position", 1));
        }

        if (null != pager) {
            // Sends the current page index so the status bar colour can follow the visible page.
            sendBroadcast(new Intent("update_statusbar_color").putExtra("position", pager.getCurrentItem()));
        }

    }

    /**
     * 初始化ViewPager及翻页动画
     *
     * @param transitionEffect 动画类型（未使用）
     */
    private void setupPager(JazzyViewPager.TransitionEffect transitionEffect) {
        pager = (ControlScrollViewPager) findViewById(R.id.jazzy_pager);
        // Turning scrolling off leaves page changes to code, so the flip animation plays only on
        // programmatic switches.
        pager.setScrollable(false);
        pager.setPageTransformer(true, new FlipPageTransformer());
        TabPagerAdapter adapter = new TabPagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        // Either settings icon opens SettingActivity. switch_organizer_role selects page 0, the
        // participant panel, and switch_partner_role selects page 1, the organizer panel.
        switch (v.getId()) {
            case R.id.iv_organizer_setting:
            case R.id.iv_partner_setting://设置（全局）
                StatisticsUtils.onEvent("me_set");
                Intent intent = new Intent(this, SettingActivity.class);
                intent.putExtra("loginMobile", loginMobile);
                intent.putExtra("bindMobile", bindMobile);
                startActivity(intent);
                break;
            case R.id.switch_organizer_role:
                pager.setCurrentItem(0);
                break;
            case R.id.switch_partner_role:
                pager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    void loadUserInfo() {
        UserDetailsApi userInfo = new UserDetailsApi();
        userInfo.requestUserDetails(AppConfig.getUserId(), new UserInfoCallback(this));

    }

    /**
     * Starts two independent requests, one for invitation info and one for the latest parties.
     * Each callback holds this activity so it can update its panel when the result arrives.
     */
    public void loadData() {
        InvitationInfoApi invitationInfoApi = new InvitationInfoApi();
        invitationInfoApi.request(new OrganizerStatsCallback(this));

        ManagePostListService managePostListService
                = new ManagePostListService();
        managePostListService.loadLatestParties(new ActorStatsCallback(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The marquee is stopped only when page 1, which contains it, is showing.
        if (pager.getCurrentItem() == 1 && null != marqueeView) {
            marqueeView.stopFlipping();
        }
        if (null != dataHelper) {
            dataHelper.dismissPopup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != receiver) {
            // Pairs with the registration in onCreate, so the receiver is released when the
            // activity is destroyed.
            unregisterReceiver(receiver);
        }
        if (null != dataHelper) {
            dataHelper.dismissPopup();
            dataHelper.unregisterRx();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != dataHelper) {
            // Forwards results to the share helper, so share flows started from this screen get
            // their results.
            dataHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pager.getCurrentItem() == 1 && null != marqueeView) {
            marqueeView.stopFlipping();
        }
    }

    /**
     * 按APP渠道请求 appzbfxf 数据
     */
    final void loadAppChannel() {
        // "201" is used when no channel id has been stored.
        String appChannelId = PreferenceUtils.getString(activity, "app_channel_id", "201");
        HomeAdverRequest homeAdverRequest = new HomeAdverRequest();
        homeAdverRequest.requestHomeAdver(appChannelId, "appzbfxf", new AppChannelCallback(this));
    }

    final void reserved() {

    }

    /**
     * ViewPager适配器
     */
    private class TabPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // The page count is fixed at two: index 0 is the participant panel and index 1 is the
            // organizer panel.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // When a page is wrapped in a PageContainer, the object returned by instantiateItem is
            // its first child, so that child is compared instead of the container.
            if (arg0 instanceof PageContainer) {
                return ((PageContainer) arg0).getChildAt(0) == arg1;
            }

            return arg0 == arg1;
        }


        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            // The layout is inflated without a parent and then added to the container with
            // MATCH_PARENT. If any step throws, the error is printed and the returned view may be
            // null.
            LayoutInflater inflater = LayoutInflater.from(TabMeActivity.this);
            View pagerView = null;
            try {
                if (arg1 == 0) {
                    pagerView = inflater.inflate(R.layout.layout_tab_me_actor, null);
                    actorPanel = new ActorPanel(TabMeActivity.this,pagerView);
                    actorPanel.setViewPager(pager);

                    if (CommonUtils.isLoggedIn()) {
                        actorPanel.refreshData();
                    } else {
                        actorPanel.resetToLoggedOut();
                    }
                } else {//主办方
                    pagerView = inflater.inflate(R.layout.layout_tab_me_organizer, null);
                    organizerPanel = new MineOrganizerPanel(TabMeActivity.this, pagerView, dataHelper);
                    marqueeView = (SimpleMarqueeView) pagerView.findViewById(R.id.simple_vip_content);
                    organizerPanel.setViewPager(pager);
                    // Here the stored position defaults to 0, while onResume defaults to 1. On a
                    // first launch with nothing stored, onResume shows page 1, but this branch
                    // skips loadAppChannel.
                    if (PreferenceUtils.getInt(activity, "acache.tabindex_switch_position", 0) == 1) {
                        loadAppChannel();
                    }
                    if (CommonUtils.isLoggedIn()) {
                        organizerPanel.refreshRedDots();
                        organizerPanel.refreshNoticeBadge();
                    } else {
                        organizerPanel.resetToLoggedOut();
                    }
                }
                // ViewPager expects instantiateItem to add the page to the container itself.
                arg0.addView(pagerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pagerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public Object instantiateItem(View container, int position) {
            try {
                return super.instantiateItem(container, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    class FlipPageTransformer extends BaseFlipTransformer {

        @Override
        protected void onTransform(View page, float position) {
            // A page position from -1 to 1 maps to -180 to 180 degrees. For example, 0.6 gives 108
            // degrees, which is past 90, so alpha is set to 0 and the page's back face is hidden.
            // A position of 0.4 gives 72 degrees and stays opaque.
            float rotation = 180 * position;
            boolean hidePage = (rotation > 90 || rotation < -90);
            page.setAlpha(hidePage ? 0 : 1);

            // Pivoting at the centre makes the page turn in place about its vertical middle line.
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(rotation);
        }

        @Override
        protected void onPreTransform(View page, float position) {
            super.onPreTransform(page, position);
            // A page is visible only while its position is strictly between -0.5 and 0.5, which is
            // the same range where the rotation stays within 90 degrees. A position of exactly 0.5
            // is made invisible.
            if (position > -0.5f && position < 0.5f) {
                page.setVisibility(View.VISIBLE);
            } else {
                page.setVisibility(View.INVISIBLE);
            }
        }
    }

    private TabMeReceiver receiver;

    private class TabMeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.belnevex.hudongba.login.out".equals(action)) {//退出
                if (null != actorPanel) {
                    actorPanel.resetToLoggedOut();
                }
                if (null != organizerPanel) {
                    organizerPanel.resetToLoggedOut();
                }
            } else if ("com.belnevex.hudongba.login.success".equals(action)) {//登录
                String fromWhere = intent.getStringExtra("fromWhere");
                //是否是Push引发的登录成功，若是则交给对应页面处理
                if (!CommonUtils.isEmpty(fromWhere) && fromWhere.startsWith("TabMePush")) {
                    // A value such as "TabMePush#A#B" splits on "#" into a route type A and data
                    // B. Missing parts become empty strings, so "TabMePush#A" gives ("A", "").
                    // Both existing panels receive the same route.
                    String[] parts = fromWhere.split("#");
                    if (null != organizerPanel) {
                        organizerPanel.handlePushRoute(parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
                    }
                    if (null != actorPanel) {
                        actorPanel.handlePushRoute(parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
                    }
                }
            } else if ("com.belnevex.hudongba.update.me.page.dot".equals(action)) { //更新未读数据
                if (null != organizerPanel) {
                    organizerPanel.refreshNoticeBadge();
                    organizerPanel.refreshRedDots();
                }
                if (null != actorPanel) {
                    actorPanel.refreshData();
                }
            } else if ("com.belnevex.hudongba.TabMeSwitch".equals(action)) { //切换页面
                String index = intent.getStringExtra("index");
                if ("me_post".equals(index)) {
                    pager.setCurrentItem(1);
                } else {
                    pager.setCurrentItem(0);
                }
            } else if ("com.belnevex.hudongba.push_data".equals(action)) {

                // "type" chooses the panel, and pushType with pushData describe the route.
                final String pushType = intent.getStringExtra("pushType"),
                        pushData = intent.getStringExtra("pushData");
                final String type = intent.getStringExtra("type");//标识Me还是Actor tab

                // When the stored delay flag is set, the tab switch waits 1000 ms; otherwise it is
                // posted with no delay. switchTab clears the flag afterwards.
                boolean needDelay = PreferenceUtils.getBoolean(context, "acache.isneed_delely", false);
                // A Handler created with no arguments binds to the current thread's looper, which
                // is the main thread for a receiver registered without a handler.
                Handler handler = new Handler();
                handler.postDelayed(() -> switchTab(type, pushType, pushData, context), needDelay ? 1000 : 0);
            } else if ("com.belnevex.hudongba.MINEHotParty.hotparty_adver".equals(action)) {
                if (null != organizerPanel) {
                    organizerPanel.hideFloatImage();
                }
            } else if ("open_mine_float".equals(action)) {
                if (null != organizerPanel) {
                    organizerPanel.refreshFloatImage();
                }
            } else {
                // This branch handles actions added by LiveConfige and any other action not
                // matched above.
                if (null != organizerPanel && null != organizerPanel.playLiveView) {
                    organizerPanel.playLiveView.handleBroadcast(intent);
                }
                if (null != actorPanel && null != actorPanel.playLiveView) {
                    actorPanel.playLiveView.handleBroadcast(intent);
                }
            }
        }

        private void switchTab(String type, String pushType, String pushData, Context context) {
            // "me_post" selects page 1 and routes through the organizer panel unless pushType is
            // "3". Any other type selects page 0 and routes through the participant panel unless
            // pushType is "4".
            if ("me_post".equals(type)) {
                pager.setCurrentItem(1);
                //在这里完成跳转
                if (null != organizerPanel && !"3".equals(pushType)) {
                    organizerPanel.handlePushRoute(pushType, pushData);
                }
            } else {
                pager.setCurrentItem(0);
                if (null != actorPanel && !"4".equals(pushType)) {
                    actorPanel.handlePushRoute(pushType, pushData);
                }
            }

            // The delay flag is cleared on every path, so one delayed switch does not delay the
            // next push.
            PreferenceUtils.putBoolean(context, "acache.isneed_delely", false);
        }
    }


}
