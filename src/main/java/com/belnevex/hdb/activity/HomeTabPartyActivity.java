/*
 * Shows one home-page party category, such as weekend, nearby, followed, recommended or a tag
 * group, by placing the matching fragment in the container. The fragment is chosen from the
 * intent's tabId. parseIntent must run before initViews because the fragment choice and its
 * arguments depend on the intent values. Each onResume checks login state; logged-out users get a
 * VIP sign-up banner filled from remote config text, and logged-in users get an account request
 * handled by a callback object.
 */
package com.belnevex.hdb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.AccountMsgRequest;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.cityparty.FocusFragment;
import com.belnevex.hdb.cityparty.HomeSearchFragment;
import com.belnevex.hdb.cityparty.NearbyFragment;
import com.belnevex.hdb.cityparty.WeekendFragment;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.CircleImageView;

/**
 * 首页party分类页，tabId为：
 * 周末，附近，关注，推荐，标签组
 */

public class HomeTabPartyActivity extends BaseFragmentActivity implements View.OnClickListener {

    private String tabId;
    private String tabName;
    /**
     * Defaults to 1 and is replaced only when the intent carries a "type" extra. It is passed to
     * the recommended and tag-group fragments.
     */
    private int type = 1;
    private String tagGroupId;
    private FrameLayout container;
    private Button titleSkipButton;
    /**
     * Set only for tabId "1", so rightClick opens the filter dialog only on the weekend tab.
     */
    private WeekendFragment fragment;
    /**
     * Set to "homepage_viparea_nologin" when checkVipState finds no logged-in user.
     */
    String pageTag = "";

    CircleImageView userHeader;
    ImageView vipSmallIcon;
    LinearLayout topLayout;
    Button vipButton;
    TextView vipHintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tab_party);
        // parseIntent must come before initViews, since initViews switches on tabId and copies
        // tabName, type and tagGroupId into fragment arguments.
        startAnimLeftIn();
        parseIntent();
        initViews();
    }

    @Override
    protected void checkNetState(String s) {
        DialogUtils.showNetStateHint(HomeTabPartyActivity.this, s);
    }

    private void initViews() {
        container = (FrameLayout) findViewById(R.id.container);
        titleSkipButton = (Button) findViewById(R.id.btn_title_bar_skip);

        userHeader = (CircleImageView) findViewById(R.id.user_header);
        vipSmallIcon = (ImageView) findViewById(R.id.iv_vip_small);

        topLayout = (LinearLayout) findViewById(R.id.layout_top);
        vipButton = (Button) findViewById(R.id.btn_vip);
        vipHintText = (TextView) findViewById(R.id.tv_vip_hint);
        vipButton.setOnClickListener(this);

        // Records the tab name under key 2 of the shared statistics parameters before any fragment
        // is created.
        AppConfig.statisticsParams.put(2, tabName);
        // tabId must be present, because a Java switch on a null String throws
        // NullPointerException. An id outside "1" to "5" leaves the container empty.
        switch (tabId) {
            case "1"://周末
                StatisticsUtils.onEvent("home_new_weekend");
                // Only the weekend tab gets a right title-bar action ("筛选", filter) and shows the
                // skip button. The other tabs hide it with GONE.
                initTitleBar("", tabName, "筛选");

                titleSkipButton.setVisibility(View.VISIBLE);
                fragment = new WeekendFragment();

                Bundle bundle = new Bundle();
                // Category "-1" with the name "全部活动" (all activities) makes the weekend fragment
                // start unfiltered; model_id 103 labels this tab.
                bundle.putString("category_id", "-1");
                bundle.putString("category_name", "全部活动");
                bundle.putString("fromeAd", "1");
                bundle.putString("fromHot", "1");
                bundle.putString("model_id", "103");
                bundle.putString("model_name", tabName);
                fragment.setArguments(bundle);
                // Each case replaces whatever is in the container, so only one fragment is
                // attached at a time.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
                break;
            case "2"://附近
                StatisticsUtils.onEvent("home_new_near");
                initTitleBar("", tabName, "");

                titleSkipButton.setVisibility(View.GONE);
                NearbyFragment nearFragment = new NearbyFragment();

                bundle = new Bundle();
                bundle.putString("fromHot", "1");
                bundle.putString("model_id", "104");
                bundle.putBoolean("isFromHotParty", true);
                bundle.putString("model_name", tabName);
                nearFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, nearFragment).commit();
                break;
            case "3"://关注
                StatisticsUtils.onEvent("home_new_focus");
                initTitleBar("", tabName, "");

                titleSkipButton.setVisibility(View.GONE);
                FocusFragment focusFragment = new FocusFragment();

                bundle = new Bundle();
                bundle.putString("model_id", "105");
                bundle.putString("model_name", tabName);
                focusFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, focusFragment).commit();
                break;
            case "4"://推荐
                StatisticsUtils.onEvent("home_recommend_more");
                initTitleBar("", tabName, "");

                titleSkipButton.setVisibility(View.GONE);
                HomeSearchFragment searchFragment = new HomeSearchFragment();

                bundle = new Bundle();
                bundle.putString("model_name", tabName);
                bundle.putInt("type", type);
                searchFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, searchFragment).commit();
                break;
            // The tag-group tab reuses HomeSearchFragment and adds tagGroupId, which stays null
            // when the intent had none. It is the only case that fires no statistics event.
            case "5"://标签组
                initTitleBar("", tabName, "");

                titleSkipButton.setVisibility(View.GONE);
                HomeSearchFragment fragmentStyle = new HomeSearchFragment();
                bundle = new Bundle();
                bundle.putString("model_name", tabName);
                bundle.putString("tagGroupId", tagGroupId);
                bundle.putInt("type", type);
                fragmentStyle.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragmentStyle).commit();
                break;
        }
    }

    /**
     * Reads tabId and tabName straight from the extras; type and tagGroupId are overwritten only
     * when their extras exist, so the field defaults otherwise remain.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        tabId = intent.getStringExtra("tabId");
        tabName = intent.getStringExtra("tabName");
        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 1);
        }
        if (intent.hasExtra("tagGroupId")) {
            tagGroupId = intent.getStringExtra("tagGroupId");
        }
    }

    /**
     * Runs the base handling first, then opens the filter dialog when the weekend fragment exists.
     */
    @Override
    protected void rightClick() {
        super.rightClick();
        if (fragment != null) {
            fragment.showScreenDialog();
        }
    }

    /**
     * Logged-in users trigger an account request whose result goes to an AccountInfoCallback built
     * with this activity. Logged-out users see the non-VIP banner at once.
     */
    private void checkVipState() {
        if (CommonUtils.isLoggedIn()) {
            new AccountMsgRequest().requestAccountMsg(new AccountInfoCallback(this));
        } else {
            pageTag = "homepage_viparea_nologin";
            showNonVipState();
        }
    }

    final void showNonVipState() {
        topLayout.setVisibility(View.VISIBLE);
        userHeader.setClickable(false);
        userHeader.setImageResource(R.drawable.icon_image_novip_header);
        userHeader.setBorderColor(getResources().getColor(R.color.white));
        vipButton.setText("开通");
        // Square brackets in the configured hint become font tags. For example, "Join [VIP] now"
        // becomes "Join <font color=\"#fffc00\">VIP</font> now", so Html.fromHtml shows "VIP" in
        // the highlight colour.
        String tip = ConfigUtils.getString(ConfigUtils.KEY_VIP_HINT).replace("[", "<font color=\"#fffc00\">").replace("]", "</font>");
        vipHintText.setText(Html.fromHtml(tip));
        vipSmallIcon.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_vip:
                StatisticsUtils.onEvent("android_home_sub_huiyuanpindao");
                // Logs the VIP channel event and then opens the VIP page URL taken from remote
                // config.
                CommonUtils.openUrl(HomeTabPartyActivity.this, ConfigUtils.getString(ConfigUtils.KEY_VIP_PAGE), "");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the VIP banner reflects a login or logout that happened on
        // another screen.
        checkVipState();
    }

}
