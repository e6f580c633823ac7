/*
 * Drives the organizer part of the "me" tab. It binds views from a given root, builds two menu
 * grids, shows either the party list or a strategy row, sets the VIP banner and badges, and sends
 * taps to activities or web pages, mostly behind a login check. Construction starts two network
 * requests whose callbacks receive this panel, then binds views. The host later pushes data
 * through updateOrganizer, updatePartyList, refreshRedDots, refreshNoticeBadge and
 * resetToLoggedOut. The menu order in menuEntities and the buyZqbState value are shared by several
 * methods, and refreshVipState must run before openVipPage or onConsultantClick can see a fresh
 * buyZqbState.
 */
package com.belnevex.hdb.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.api.config.ApiConfig;
import app.api.service.InvitationInfoApi;
import app.api.service.OrganizerInfoApi;
import app.api.service.ServiceConsultantApi;
import app.api.service.result.entity.ManagerMineEntity;
import app.api.service.result.entity.ManagerStrategyEntity;
import app.api.service.result.entity.OrganizerEntity;
import app.api.service.result.entity.PlatformNoticeEntity;
import app.api.service.result.entity.ResultManagePostEntityNew;
import app.api.service.result.entity.ServiceConsultantEntity;
import app.api.service.result.entity.WechatServiceEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.ManagerMineAdapter;
import com.belnevex.hdb.adapter.ManagerMineAdapter2;
import com.belnevex.hdb.adapter.ManagerStrategyAdapter;
import com.belnevex.hdb.adapter.MarqueeBannerAdapter;
import com.belnevex.hdb.adapter.PostAllAdapter;
import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.activity.mine.PersonalProfileActivity;
import com.belnevex.hdb.activity.auth.AuthenticationAuditStateActivity;
import com.belnevex.hdb.activity.manage.ArticleVoteListActivity;
import com.belnevex.hdb.activity.manage.ManagerPartyListActivity;
import com.belnevex.hdb.activity.mine.AllNoticeNewActivity;
import com.belnevex.hdb.activity.mine.FansManageActivity;
import com.belnevex.hdb.activity.mine.MessageSubscriptionActivity;
import com.belnevex.hdb.activity.mine.MineSMSPackageActivity;
import com.belnevex.hdb.activity.mine.PlatformNoticeListActivity;
import com.belnevex.hdb.activity.mine.PropShopActivity;
import com.belnevex.hdb.activity.mine.SmsMarketingNewActivity;
import com.belnevex.hdb.activity.pay.PartyIncomeActivityNew;
import com.belnevex.hdb.activity.publish.model.CircleVagueDialog;
import com.belnevex.hdb.activity.scan.ScanActivity;
import com.belnevex.hdb.activity.shop.ShopEditActivity;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.AppConfigUtil;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.NoticeCountUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.ReleaseNavigator;
import com.belnevex.hdb.utils.SharedPrefsHelper;
import com.belnevex.hdb.utils.SimpleMarqueeView;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.utils.share.ShareHelper;
import com.belnevex.hdb.view.ControlScrollViewPager;
import com.belnevex.hdb.view.DragLayout;
import com.belnevex.hdb.view.GuideHelper;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.hdb.view.xrecylerview.FullyGridLayoutManager;
import com.belnevex.hdb.view.xrecylerview.FullyLinearLayoutManager;
import com.belnevex.pro.hudongba.activity.marketing.TabMyMarketingActivity;
import com.belnevex.pro.hudongba.activity.mycollect.MyCollectionActivity;
import com.belnevex.pro.hudongba.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主办方中心个人信息模块
 */
public class MineOrganizerPanel implements View.OnClickListener {

    /**
     * Hosting activity, used as the Context for intents, preferences and adapters. onClick casts
     * it to TabMeActivity for two view ids, so the host must be that activity.
     */
    Activity c;
    /**
     * Helper kept from the constructor and handed to onConsultantClick when the consultant menu
     * entry is tapped.
     */
    private ShareHelper callback;
    private ScrollView sv_organizer;

    /**
     * Created in initViews over the same root view, and hidden by resetToLoggedOut.
     */
    public GuideHelper guideHelper;
    private TextView signUpNumText;
    private TextView moneyText;

    private LinearLayout partyOneLayout;
    private LinearLayout partyLayout;
    private RecyclerView partyRecycler;
    private RecyclerView strategyRecycler;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private PostAllAdapter partyAdapter;                        //活动列表adapter
    private ManagerStrategyAdapter strategyAdapter;             //办好活动攻略adapter

    List<WechatServiceEntity.QrCodeListBean> qrCodeList;

    /**
     * Created in initViews over the layout_play_live view and exposed so the host can drive it.
     */
    public ChatRoomPlayController playLiveView;

    private RecyclerView menuGridView;
    private RecyclerView otherGridView;              //其他功能菜单列表
    /**
     * Adapter for the three-column main menu grid; it renders menuEntities, and badge changes are
     * made by editing an entity's redNum and calling notifyDataSetChanged.
     */
    ManagerMineAdapter menuAdapter;

    /**
     * Order matters. initMenus always adds SMS (id 5), reminders (10), fans (3) and prop shop (9)
     * first, then an optional coupon (1), the consultant (11), and the optional vote (2) and
     * policy (6) entries. updateOrganizer relies on index 4 and handlePushRoute on indices 1 to 3.
     */
    private List<ManagerMineEntity> menuEntities = new ArrayList<>();
    /**
     * Adapter for the lower help grid; it renders helpEntities, and its clicks go to
     * handleHelpClick.
     */
    ManagerMineAdapter2 mineAdapter;
    /**
     * Null until updateOrganizer receives non-null data, and set back to null by resetToLoggedOut.
     * The profile click does nothing while it is null.
     */
    private OrganizerEntity organizerEntity;
    private ImageView noticeIcon;
    private ImageView settingIcon;
    private ImageView profileIcon;
    private ImageView profileBgIcon;
    private TextView shopNameText;
    private TextView lookShopText;
    private TextView smsNumberText;
    private View view_line;
    /**
     * Kept as a field so its badge can be changed in place without searching menuEntities.
     */
    private ManagerMineEntity fansEntity;
    private ImageView vipIcon;
    private ImageView authIcon;
    /**
     * Taken from the organizer data in updateOrganizer and opened by the "look at my shop" tap,
     * which has no login check.
     */
    private String shopUrl;
    /**
     * Only stored by setViewPager.
     */
    private ControlScrollViewPager viewPager;
    private RelativeLayout vipRelativeLayout;
    private FrameLayout noticeInfoLayout;
    private LinearLayout vipLayout;
    private LinearLayout strategyLayout;
    private LinearLayout moreNoticeLayout;
    private TextView praiseCommentCountText;
    private TextView noticeCountText;
    private ImageView personStateIcon;
    /**
     * Created only when the stored release flag is "0", otherwise it stays null, which is why
     * every badge update checks it for null.
     */
    private ManagerMineEntity voteArticleEntity;
    private LinearLayout vipCardLayout;
    private LinearLayout guideLayout;
    private TextView vipGradeText = null;
    private TextView vipLineText = null;
    private TextView vipContentText = null;
    private ImageView vipStateIcon = null;
    private ImageView vipGradeIcon = null;
    private RelativeLayout gaorenYesLayout = null;
    private RelativeLayout gaorenNoLayout = null;
    private TextView gaorenContentText = null;
    private TextView gaorenGradeText = null;
    private ImageView dragIcon = null;
    private DragLayout dragLayout = null;
    private SimpleMarqueeView vipMarquee;
    /**
     * Purchase level read from the "buy_zqb" preference by refreshVipState. "1" and "2" select the
     * silver and gold banners. openVipPage and onConsultantClick parse it with Integer.valueOf, so
     * it must hold a numeric string.
     */
    String buyZqbState = "0";
    //选中的活动
    private ResultManagePostEntityNew selectedParty;
    /**
     * Reminder menu entry; its badge mirrors NoticeCountUtils.getManageCount().
     */
    private ManagerMineEntity noticeEntity;
    private List<PlatformNoticeEntity> noticeList;
    /**
     * Help grid entries with ids 3 (VIP centre), 0 (online service) and 1 (help centre);
     * handleHelpClick switches on those ids.
     */
    private List<ManagerMineEntity> helpEntities = new ArrayList<>();

    /**
     * Package-private and only read here, by the consultant menu entry. While consultantEntity is
     * null, onConsultantClick does nothing.
     */
    ServiceConsultantEntity consultantEntity;
    String consultantKey;
    /**
     * Passed to CommonUtils.openVipPage when the consultant dialog is not shown; updateOrganizer
     * resets it to "8" on every call.
     */
    private String serviceNumber = "8";

    /**
     * All view lookups happen inside initViews, so the root view passed in must contain every id
     * used there.
     */
    public MineOrganizerPanel(Activity activity, View v, ShareHelper helper) {
        this.c = activity;
        this.callback = helper;
        initViews(v);
    }

    /**
     * Picks the banner from login state, the stored member type and buyZqbState. Members get the
     * member text and diamond icon. Non-members with level "1" or "2" get silver or gold. Everyone
     * else gets the non-VIP text, and when the festival config flag is "1" the standard card is
     * swapped for gaorenYesLayout. The chosen text goes to showMarquee.
     */
    private void refreshVipState(boolean isLogin) {
        // 双十一高人卡
        String manage_banner_shuangshiyi = ConfigUtils.getString("manage_banner_shuangshiyi");
        String vipStatusStr = "";
        // Stored member type, default 0; any value above 0 is treated as a member in both this
        // method and openVipPage.
        int vipType = PreferenceUtils.getInt(c, "organizerVipType", 0);
        // Reloaded here on every call, so openVipPage and onConsultantClick see the latest
        // purchase level only after this method has run.
        buyZqbState = PreferenceUtils.getString(c, "buy_zqb", "0");
        gaorenContentText.setText(ConfigUtils.getString("manage_gaoren_card_point"));
        if (isLogin) {    //已登录
            if (vipType > 0) {//是会员
                vipRelativeLayout.setVisibility(View.VISIBLE);
                gaorenYesLayout.setVisibility(View.GONE);

                vipGradeIcon.setImageResource(R.drawable.icon_is_vip);
                vipLineText.setVisibility(View.GONE);
                vipStateIcon.setImageResource(R.drawable.icon_vip_detail);
                // The configured text may hold several lines joined by "&&", which showMarquee
                // turns into a rolling banner.
                vipStatusStr = ConfigUtils.getString(ConfigUtils.KEY_MANAGE_VIP_TEXT);
                if (personStateIcon != null) {
                    personStateIcon.setImageResource(R.drawable.icon_is_diamonds);
                    personStateIcon.setVisibility(View.VISIBLE);
                }
            } else {
                vipGradeIcon.setImageResource(R.drawable.icon_is_vip);
                // 非会员
                if (personStateIcon != null) {
                    // 顶部氛围
                    vipRelativeLayout.setVisibility(View.VISIBLE);
                    gaorenYesLayout.setVisibility(View.GONE);
                    // Any level other than "1" or "2", including the default "0", falls through to
                    // the non-VIP branch.
                    if ("1".equals(buyZqbState)) {
                        vipStatusStr = ConfigUtils.getString(ConfigUtils.KEY_MANAGE_SILVER_TEXT);
                        vipLineText.setVisibility(View.GONE);
                        personStateIcon.setImageResource(R.drawable.icon_is_silver_medal);
                        personStateIcon.setVisibility(View.VISIBLE);
                        vipStateIcon.setImageResource(R.drawable.icon_vip_detail);
                    } else if ("2".equals(buyZqbState)) {
                        vipStatusStr = ConfigUtils.getString(ConfigUtils.KEY_MANAGE_GOLD_TEXT);
                        vipLineText.setVisibility(View.GONE);
                        personStateIcon.setImageResource(R.drawable.icon_is_gold_medal);
                        personStateIcon.setVisibility(View.VISIBLE);
                        vipStateIcon.setImageResource(R.drawable.icon_vip_detail);
                    } else {
                        vipStatusStr = ConfigUtils.getString(ConfigUtils.KEY_MANAGE_NOVIP_TEXT);
                        vipLineText.setVisibility(View.VISIBLE);
                        personStateIcon.setVisibility(View.GONE);
                        vipStateIcon.setImageResource(R.drawable.icon_vip_come_on);
                        // 顶部氛围双十一
                        if ("1".equals(manage_banner_shuangshiyi)) {
                            vipRelativeLayout.setVisibility(View.GONE);
                            gaorenYesLayout.setVisibility(View.VISIBLE);
                            gaorenGradeText.setText(vipStatusStr);
                        } else {
                            vipRelativeLayout.setVisibility(View.VISIBLE);
                            gaorenYesLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            // personStateIcon is not touched when logged out; resetToLoggedOut hides it
            // separately.
            vipGradeIcon.setImageResource(R.drawable.icon_is_vip);
            // 非会员
            vipLineText.setVisibility(View.VISIBLE);
            vipStateIcon.setImageResource(R.drawable.icon_vip_come_on);
            vipStatusStr = ConfigUtils.getString(ConfigUtils.KEY_MANAGE_NOVIP_TEXT);
            // 顶部氛围双十一
            if ("1".equals(manage_banner_shuangshiyi)) {
                vipRelativeLayout.setVisibility(View.GONE);
                gaorenYesLayout.setVisibility(View.VISIBLE);
                gaorenGradeText.setText(vipStatusStr);
            } else {
                vipRelativeLayout.setVisibility(View.VISIBLE);
                gaorenYesLayout.setVisibility(View.GONE);
            }
        }
        // vipType is 0 for every non-member case, because it comes straight from the preference
        // default.
        showMarquee(vipStatusStr, vipType);
    }

    /**
     * Starts both network requests before any view is looked up, then binds views, builds the
     * menus and adapters, and decides whether to show the guide.
     */
    private void initViews(View view) {
        loadManagerData();
        loadOrganizerInfo();
        // Starts empty and is not filled here.
        noticeList = new ArrayList<>();

        //滚动布局视图
        sv_organizer = view.findViewById(R.id.layout_sv_organizer);

        vipMarquee = view.findViewById(R.id.simple_vip_content);

        /*
         * 切换主办方或合作方。
         * */
        View organizerRoleLayout = view.findViewById(R.id.switch_organizer_role);
        // This id and the settings icon are forwarded to the host activity by onClick rather than
        // handled here.
        organizerRoleLayout.setOnClickListener(this);

        moreNoticeLayout = view.findViewById(R.id.more_notice);
        vipLayout = view.findViewById(R.id.isvip_layout);
        moreNoticeLayout.setOnClickListener(this);

        noticeIcon = view.findViewById(R.id.iv_organizer_notice);
        noticeIcon.setOnClickListener(this);
        noticeCountText = view.findViewById(R.id.tv_notice_info_count1);
        noticeInfoLayout = view.findViewById(R.id.layout_notice_info1);
        noticeInfoLayout.setOnClickListener(this);
        praiseCommentCountText = view.findViewById(R.id.tv_praise_comment_count1);
        //menus
        menuGridView = view.findViewById(R.id.recyler_view);
        otherGridView = view.findViewById(R.id.recyler_view_other);

        partyRecycler = view.findViewById(R.id.recyler_party_view);
        strategyRecycler = view.findViewById(R.id.recyler_party_strategy);
        // Both menu grids use three columns, so the five to eight main entries wrap into two or
        // three rows.
        menuGridView.setLayoutManager(new FullyGridLayoutManager(c, 3));
        otherGridView.setLayoutManager(new FullyGridLayoutManager(c, 3));


        partyRecycler.setLayoutManager(new FullyLinearLayoutManager(c));
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(c);
        // Strategy cards scroll sideways in one row, while the party list stays vertical.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        strategyRecycler.setLayoutManager(linearLayoutManager);

        // Nested scrolling is turned off on all four lists so vertical drags go to the enclosing
        // sv_organizer scroll view.
        menuGridView.setNestedScrollingEnabled(false);
        otherGridView.setNestedScrollingEnabled(false);
        partyRecycler.setNestedScrollingEnabled(false);
        strategyRecycler.setNestedScrollingEnabled(false);
        // Must run after menuGridView and otherGridView are bound, because it sets their adapters.
        initMenus();
        strategyLayout = view.findViewById(R.id.layout_party_strategy);
        settingIcon = view.findViewById(R.id.iv_organizer_setting);
        settingIcon.setOnClickListener(this);
        profileIcon = view.findViewById(R.id.iv_organizer_profile);
        profileIcon.setOnClickListener(this);
        profileBgIcon = view.findViewById(R.id.iv_organizer_profile_bg);
        View profileLayout = view.findViewById(R.id.layout_organizer_profile);
        profileLayout.setOnClickListener(this);
        // The ticket view shares a case in handleClickId with layout_ticket; only this id gets a
        // listener here.
        View ticketLayout = view.findViewById(R.id.iv_organizer_checked);
        ticketLayout.setOnClickListener(this);


        View myPartyLayout = view.findViewById(R.id.tv_moreparty);
        myPartyLayout.setOnClickListener(this);
        //群发短信
        View smsNumberLayout = view.findViewById(R.id.layout_sms_number);
        smsNumberLayout.setOnClickListener(this);

        View moneyLayout = view.findViewById(R.id.layout_money);
        moneyLayout.setOnClickListener(this);

        //报名人数
        View signUpNumLayout = view.findViewById(R.id.layout_sign_up_num);
        signUpNumLayout.setOnClickListener(this);

        //我的发布
        View tvIssue = view.findViewById(R.id.layout_my_issue);
        tvIssue.setOnClickListener(this);

        //我的模板
        View tvTemplate = view.findViewById(R.id.layout_my_template);
        tvTemplate.setOnClickListener(this);

        //我的收益
        View incomeLayout = view.findViewById(R.id.layout_my_income);
        incomeLayout.setOnClickListener(this);

        //主办方名称
        shopNameText = view.findViewById(R.id.tv_organizer);
        //查看我的店铺
        lookShopText = view.findViewById(R.id.tv_look_myshop);
        view_line = view.findViewById(R.id.view_line);
        lookShopText.setOnClickListener(this);

        // partyOneLayout holds the list content and partyLayout the whole section; updatePartyList
        // and resetToLoggedOut toggle them together with emptyLayout and strategyLayout.
        partyOneLayout = view.findViewById(R.id.layout_party_one);
        partyLayout = view.findViewById(R.id.layout_party);
        vipIcon = view.findViewById(R.id.iv_vip);
        authIcon = view.findViewById(R.id.iv_auth);
        personStateIcon = view.findViewById(R.id.iv_person_state);
        vipIcon.setOnClickListener(this);
        authIcon.setOnClickListener(this);
        personStateIcon.setOnClickListener(this);

        emptyLayout = view.findViewById(R.id.layout_empty);
        emptyText = view.findViewById(R.id.tv_init_data_empty);

        //短信数
        smsNumberText = view.findViewById(R.id.tv_sms_number);
        //我的收益
        moneyText = view.findViewById(R.id.tv_money);

        signUpNumText = view.findViewById(R.id.tv_sign_up_num);
        vipGradeIcon = view.findViewById(R.id.iv_vip_grade);
        vipGradeText = view.findViewById(R.id.tv_vip_grade);
        vipLineText = view.findViewById(R.id.tv_vip_line);
        vipContentText = view.findViewById(R.id.tv_vip_content);
        vipStateIcon = view.findViewById(R.id.iv_vip_state);
        vipCardLayout = view.findViewById(R.id.ll_vip_card);
        vipCardLayout.setOnClickListener(this);

        guideLayout = view.findViewById(R.id.ll_guide);
        guideLayout.setOnClickListener(this);

        //左边停靠的漂浮的图片
        dragIcon = view.findViewById(R.id.iv_drag);
        vipRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_vip);
        gaorenNoLayout = (RelativeLayout) view.findViewById(R.id.rl_gaoren_no);
        gaorenYesLayout = (RelativeLayout) view.findViewById(R.id.rl_gaoren_yes);
        gaorenGradeText = (TextView) view.findViewById(R.id.tv_gaorengrade_yes);
        gaorenContentText = (TextView) view.findViewById(R.id.tv_gaoren_content);
        gaorenNoLayout.setOnClickListener(this);
        gaorenYesLayout.setOnClickListener(this);

        dragLayout = view.findViewById(R.id.layout_drag);
        // Needs dragLayout and dragIcon bound, so it runs after both lookups.
        refreshFloatImage();

        // Tapping the empty area either starts a release or, if it still shows the logged-out
        // prompt, shows a toast; see the layout_empty case.
        emptyLayout.setOnClickListener(this);
        partyAdapter = new PostAllAdapter(c);
        partyAdapter.setTab("tabme");
        // Item taps remember the chosen party and open its detail.
        partyAdapter.setOnItemClickListener(this::onPartySelected);
        partyRecycler.setAdapter(partyAdapter);

        strategyAdapter = new ManagerStrategyAdapter(c);
        // The lambda captures the root view so the release-type dialog can be anchored to it.
        strategyAdapter.setOnItemClickListener((v, position, entity) -> onStrategyClicked(view, v, position, entity));
        strategyRecycler.setAdapter(strategyAdapter);
        playLiveView = new ChatRoomPlayController(c, view.findViewById(R.id.layout_play_live));
        guideHelper = new GuideHelper(view, c);

        qrCodeList = new ArrayList<>();
        // The guide is shown while the stored value differs from CommonUtils.getVersionName(c). Tapping it
        // (ll_guide) stores the current value via AppConfig.setGuideVersion, which keeps it hidden until the two
        // differ again.
        if (AppConfig.getGuideVersion().compareTo(CommonUtils.getVersionName(c)) != 0) {
            if (guideLayout != null) {
                guideLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the tapped entity in selectedParty before the adapter opens its detail page.
     */
    private void onPartySelected(View view, int position, ResultManagePostEntityNew entity) {
        selectedParty = entity;
        partyAdapter.openDetail(entity, "tabMe");
    }

    /**
     * Chooses by position only, ignoring the entity. Position 0 opens the release-type dialog
     * after a login check, 1 opens shop editing, and 2 opens the coupon page. Any other position
     * does nothing.
     */
    private void onStrategyClicked(View rootView, View view, int position, ManagerStrategyEntity entity) {
        switch (position) {
            case 0:
                if (checkLoggedIn()) {
                    showCircleDialog(rootView);
                }
                break;
            case 1:
                Intent innerModeIntent = new Intent(c, ShopEditActivity.class);
                innerModeIntent.putExtra("from", "me");
                // Uses request code 10085, the same code as the profile tap, so the host receives
                // the same result code from both paths.
                c.startActivityForResult(innerModeIntent, 10085);
                break;
            case 2:
                CommonUtils.openUrl(c, ConfigUtils.getString(ConfigUtils.KEY_COUPON_URL), "");
                break;
        }
    }

    /**
     * 加载本地悬浮框图片
     */
    public void refreshFloatImage() {
        // Both keys default to "", so with nothing stored the image is hidden and no tap action is
        // attached.
        String url = SharedPrefsHelper.getString(c, "open_mine_float_image", "");
        String jumpUrl = SharedPrefsHelper.getString(c, "open_mine_float_url", "");
        //如果不为空，显示悬浮图片
        if (CommonUtils.isNotEmpty(url)) {
            //显示
            dragLayout.setVisibility(View.VISIBLE);
            // The suffix test is case-sensitive: "a.gif" is loaded as an animation, while "a.GIF"
            // goes through the still-image loader.
            if (url.endsWith("gif")) {
                GlideImageLoader2.loadGif(c, url, dragIcon);
            } else {
                GlideImageLoader2.loadImage(c, url, dragIcon);
            }
        } else {
            hideFloatImage();
        }

        //点击事件
        if (CommonUtils.isNotEmpty(jumpUrl)) {
            // The listener holds this panel and the jump URL. When jumpUrl is empty this call
            // attaches no listener.
            dragIcon.setOnClickListener(new ShareClickListener(this, jumpUrl));
        }
    }

    /**
     * 隐藏左边的悬浮框图片
     */
    public void hideFloatImage() {
        dragLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化內容列表的数据
     */
    private void initMenus() {
        // Builds both grids. The main list is cleared first and filled in a fixed order that other
        // methods index into, and the help list gets three fixed entries.
        menuAdapter = new ManagerMineAdapter(c);
        mineAdapter = new ManagerMineAdapter2(c);
        menuGridView.setAdapter(menuAdapter);
        otherGridView.setAdapter(mineAdapter);

        //群发短信
        menuEntities.clear();
        ManagerMineEntity smsEntity = new ManagerMineEntity();
        // Each id below must match a case in handleMenuEntity; the ids, not the positions, pick
        // the action.
        smsEntity.id = 5;
        smsEntity.imageItemId = R.drawable.me_sms;
        smsEntity.nameItem = "短信营销";
        menuEntities.add(smsEntity);

        //报名提醒
        noticeEntity = new ManagerMineEntity();
        noticeEntity.id = 10;
        noticeEntity.imageItemId = R.drawable.me_notice;
        noticeEntity.nameItem = "报名提醒";
        menuEntities.add(noticeEntity);

        //粉丝管理
        fansEntity = new ManagerMineEntity();
        fansEntity.id = 3;
        fansEntity.imageItemId = R.drawable.me_fans;
        fansEntity.nameItem = "粉丝管理";
        menuEntities.add(fansEntity);

        ManagerMineEntity propEntity = new ManagerMineEntity();
        propEntity.id = 9;
        propEntity.imageItemId = R.drawable.icon_prop;
        propEntity.nameItem = "道具商城";
        menuEntities.add(propEntity);

        //优惠券
        final String couponFlag = SharedPrefsHelper.getString(c, "is_show_coupon", "is_show_coupon");
        if (!StringUtils.isBlank(couponFlag) && SharedPrefsHelper.getString(c, "is_show_coupon", "is_show_coupon").equals("1")) {
            ManagerMineEntity couponEntity = new ManagerMineEntity();
            couponEntity.id = 1;
            couponEntity.imageItemId = R.drawable.icon_sales_promotion;
            couponEntity.nameItem = "店铺优惠券";
            menuEntities.add(couponEntity);
        }

        //专属顾问
        ManagerMineEntity professorEntity = new ManagerMineEntity();
        professorEntity.id = 11;
        professorEntity.imageItemId = R.drawable.me_adviser;
        professorEntity.nameItem = "专属顾问";
        menuEntities.add(professorEntity);


        //文章投票管理
        String isOpenRelease = PreferenceUtils.getString(MainApplication.appContext, "acache.isOpenRelease", "1");
        if ("0".equals(isOpenRelease)) {
            //文章/投票
            voteArticleEntity = new ManagerMineEntity();
            voteArticleEntity.id = 2;
            voteArticleEntity.imageItemId = R.drawable.me_vote_article;
            voteArticleEntity.nameItem = "文章/投票";
            menuEntities.add(voteArticleEntity);
        }


        //保单管理
        if (AppConfigUtil.isPolicyShown()) {
            ManagerMineEntity policyEntity = new ManagerMineEntity();
            policyEntity.imageItemId = R.drawable.me_policy;
            policyEntity.nameItem = "保单";
            policyEntity.id = 6;
            menuEntities.add(policyEntity);
        }

        // Click handling is wired after the data is set; every tap goes through handleMenuEntity.
        menuAdapter.setAndNotifyData(menuEntities);
        menuAdapter.setOnItemClickListener((view, position, entity) -> handleMenuClick(view, position, entity));

        //会员中心
        ManagerMineEntity vipEntity = new ManagerMineEntity();
        // Id 3 here means the VIP centre. This is separate from the fans entry's id 3, because the
        // help grid is dispatched by handleHelpClick, not handleMenuEntity.
        vipEntity.id = 3;
        vipEntity.imageItemId = R.drawable.icon_me_viporginer;
        vipEntity.nameItem = "会员中心";
        helpEntities.add(vipEntity);

        //在线客服
        ManagerMineEntity onlineServiceEntity = new ManagerMineEntity();
        onlineServiceEntity.imageItemId = R.drawable.icon_me_service;
        onlineServiceEntity.nameItem = "在线客服";
        onlineServiceEntity.id = 0;
        helpEntities.add(onlineServiceEntity);

        //帮助中心
        ManagerMineEntity helpEntity = new ManagerMineEntity();
        helpEntity.imageItemId = R.drawable.icon_me_help;
        helpEntity.nameItem = "帮助中心";
        helpEntity.id = 1;
        helpEntities.add(helpEntity);
        mineAdapter.setAndNotifyData(helpEntities);

        mineAdapter.setOnItemClickListener((view, position, entity) -> handleHelpClick(view, position, entity));
    }

    /**
     * Dispatches on entity.id. Service and VIP centre send logged-out users to login and stop.
     * Help centre opens a configured URL with no login check. Unknown ids are ignored.
     */
    private void handleHelpClick(View view, int position, ManagerMineEntity entity) {
        switch (entity.id) {
            case 0:
                //在线客服
                if (!CommonUtils.isLoggedIn()) {
                    Intent intent = new Intent(c, LoginByWechatActivity.class);
                    c.startActivity(intent);
                    StatisticsUtils.onEventValue("p_login_enter", "enter_name", "我");
                    return;
                }
                ServiceConsultantApi service = new ServiceConsultantApi();
                // Requests consultant data with type "13"; the result is handled by
                // ServiceConsultantCallback, which holds this panel.
                service.request("13", new ServiceConsultantCallback(this));
                break;

            case 1:
                //帮助中心
                StatisticsUtils.onEvent("me_set_guide");
                CommonUtils.openUrl(c, ConfigUtils.getString(ConfigUtils.KEY_HELP_CENTER_URL), "");
                break;
            case 3:
                if (!CommonUtils.isLoggedIn()) {
                    Intent intent = new Intent(c, LoginByWechatActivity.class);
                    c.startActivity(intent);
                    StatisticsUtils.onEventValue("p_login_enter", "enter_name", "我");
                    return;
                }
                //会员中心
                openVipPage("android_app_manage_mymenber_meun&currentPage=1");

                // The extra event is logged only when the loaded organizer reports isVip "0"; it
                // is skipped when no organizer data is loaded.
                if (organizerEntity != null && "0".equals(organizerEntity.isVip)) {
                    StatisticsUtils.onEvent("open_vipsponsor");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the purchase page or the "my VIP" page. Both the stored member type and buyZqbState
     * must be 0 or less for the purchase page. For example, type 0 with level "2" opens
     * "/pages/myVip". The type string is passed on as a source parameter.
     */
    private void openVipPage(String type) {
        //如果是app_manage_mymenber_meun类型进来的 需要埋点统计
        if (type.contains("app_manage_mymenber_meun")) {
            CommonUtils.trackEvent("点击量，主办方中心-【我的会员】");
        }
        int vipType = PreferenceUtils.getInt(c, "organizerVipType", 0);
        String urlStr;
        // Integer.valueOf throws if buyZqbState is not numeric; the preference default "0" parses
        // to 0.
        if (vipType <= 0 && Integer.valueOf(buyZqbState) <= 0) {
            urlStr = ApiConfig.webBaseUrl + "/pages/vip";
        } else {
            urlStr = ApiConfig.webBaseUrl + "/pages/myVip";
        }
        CommonUtils.openUrl(c, urlStr, "sales",type, "successzqb");
    }

    /**
     * Only the entity matters; the view and position are ignored.
     */
    private void handleMenuClick(View view, int position, ManagerMineEntity entity) {
        handleMenuEntity(entity);
    }

    /**
     * Every entry first requires login; when logged out it opens login, logs the entry event and
     * stops. Cases 0 and 7 have no entity built by initMenus, so they run only if such an entity
     * is passed in.
     */
    private void handleMenuEntity(ManagerMineEntity entity) {
        if (!CommonUtils.isLoggedIn()) {
            Intent intent = new Intent(c, LoginByWechatActivity.class);
            c.startActivity(intent);
            StatisticsUtils.onEventValue("p_login_enter", "enter_name", "我");
            return;
        }
        //记录点击次数
        switch (entity.id) {
            case 2:   //文章投票管理
                //文章/投票
                StatisticsUtils.onEvent("sponsor_voteArticle");
                c.startActivity(new Intent(c, ArticleVoteListActivity.class));
                break;
            case 1:    //优惠券
                CommonUtils.saveFlags("manage_coupon", "2", "");
                StatisticsUtils.onEvent("sponsor_sales");
                CommonUtils.openUrl(c, ConfigUtils.getString(ConfigUtils.KEY_COUPON_URL), "");
                break;
            case 9:    //道具商城
                //道具商城
                CommonUtils.saveFlags("manage_daoju_mall", "2", "");
                //记录点击次数
                StatisticsUtils.onEvent("my_huodongdaoju");
                c.startActivity(new Intent(c, PropShopActivity.class));
                break;

            case 3:      //粉丝管理
                //粉丝管理
                CommonUtils.saveFlags("manag_fans", "2", "");
                c.startActivity(new Intent(c, FansManageActivity.class));
                //记录点击次数
                StatisticsUtils.onEvent("sponsor_fans");
                // Opening fan management clears its badge at once. refreshRedDots sets it again
                // from NoticeCountUtils.getFansCount().
                fansEntity.redNum = "0";
                menuAdapter.notifyDataSetChanged();
                break;

            case 0:      //我的收益
                //记录点击次数
                CommonUtils.saveFlags("manage_party_revenue", "2", "");
                Intent intent = new Intent(c, PartyIncomeActivityNew.class);
                c.startActivity(intent);
                StatisticsUtils.onEvent("sponsor_income");
                break;

            case 6:      //保单管理
                //记录点击次数
                StatisticsUtils.onEvent("sponsor_insurance");
                // Default "" means the insurance page opens with an empty URL when nothing is
                // stored.
                String insuranceurl = PreferenceUtils.getString(MainApplication.appContext, "acache.insuranceurl", "");
                CommonUtils.openUrl(c, insuranceurl, "");
                break;

            case 7:      //活动管理
                //活动管理
                CommonUtils.saveFlags("party_manage", "2", "");
                //记录点击次数
                StatisticsUtils.onEvent("sponsor_partyManager");
                c.startActivity(new Intent(c, ManagerPartyListActivity.class));
                break;

            case 5:      //短信营销
                CommonUtils.saveFlags("manage_sms_market", "2", "");
                c.startActivity(new Intent(c, SmsMarketingNewActivity.class));
                //记录点击次数
                StatisticsUtils.onEvent("sponsor_message");
                break;

            case 10:      //报名提醒
                Intent notificationIntent = new Intent(c, MessageSubscriptionActivity.class);
                c.startActivity(notificationIntent);
                break;

            case 11:      //专属顾问
                if (!CommonUtils.isLoggedIn()) {
                    Intent vipIntent = new Intent(c, LoginByWechatActivity.class);
                    c.startActivity(vipIntent);
                    StatisticsUtils.onEventValue("p_login_enter", "enter_name", "我");
                    return;
                }
                // Uses the consultant fields as they are at tap time; if no consultant data has
                // been stored, nothing happens.
                onConsultantClick(consultantEntity, callback, consultantKey);
                break;

            default:
                break;
        }
    }

    /**
     * 更新活动列表、短信等
     *
     * @param totalNotice
     * @param list
     */
    public void updatePartyList(String totalNotice, List<ResultManagePostEntityNew> list) {
        //列表数据
        if (list.size() > 0) {
            //显示信息列表
            if (partyOneLayout != null) {
                partyOneLayout.setVisibility(View.VISIBLE);
            }
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
            if (partyAdapter != null) {
                partyAdapter.setAndNotifyData(list);
            }
            partyLayout.setVisibility(View.VISIBLE);
            strategyLayout.setVisibility(View.GONE);
        } else {
            String str = "还没有发布过活动，马上发布";
            // The last four characters of the 13-character prompt, the "publish now" part, are
            // coloured (span 9 to 13).
            CommonUtils.setColorSpan(emptyText, str, R.color.color_0099e9, str.length() - 4, str.length());
            if (partyOneLayout != null) {
                partyOneLayout.setVisibility(View.GONE);
            }
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
            }

            // Strategy cards come from config, and fall back to a bundled asset JSON when the
            // config value is empty.
            String s = ConfigUtils.getString(ConfigUtils.KEY_MANAGE_STRATEGY);
            if (CommonUtils.isEmpty(s)) {
                //本地数据
                s = CommonUtils.getAssetsText("party_stratery.json");
            }
            List<ManagerStrategyEntity> entities = JSON.parseArray(s, ManagerStrategyEntity.class);
            strategyAdapter.setAndNotifyData(entities);
            strategyAdapter.notifyDataSetChanged();
            partyLayout.setVisibility(View.GONE);
            strategyLayout.setVisibility(View.VISIBLE);
        }
        // An empty count is stored as "0". The value is then read back through NoticeCountUtils,
        // so the reminder entry and the app-wide badge show the same number.
        NoticeCountUtils.setManageCount(CommonUtils.isEmpty(totalNotice) ? "0" : totalNotice);
        noticeEntity.redNum = "" + NoticeCountUtils.getManageCount();
        menuAdapter.notifyDataSetChanged();
        NoticeCountUtils.updateNoticeBadge(c);
    }

    /**
     * 更新主办方信息
     *
     * @param data
     */
    public void updateOrganizer(OrganizerEntity data) {
        serviceNumber = "8";
        if (data != null) {
            organizerEntity = data;
            shopUrl = data.shopUrl;
            if (shopNameText != null) {
                // Names longer than seven characters are cut to seven plus "...", for example
                // "ABCDEFGHIJ" becomes "ABCDEFG...".
                if (data.shopName.length() > 7) {
                    shopNameText.setText(data.shopName.substring(0, 7) + "...");
                } else {
                    shopNameText.setText(data.shopName);
                }
            }
            //优惠券
            final String couponFlag = SharedPrefsHelper.getString(c, "is_show_coupon", "is_show_coupon");
            // initMenus always builds at least five entries, so index 4 exists. Without a coupon
            // it holds the consultant (id 11). A flag of "1" inserts the coupon there, matching
            // initMenus' order, and "0" removes it. Any other flag value leaves the list as it is.
            if (!CommonUtils.isEmpty(couponFlag) && couponFlag.equals("1") && menuEntities.get(4).id != 1) {
                ManagerMineEntity couponEntity = new ManagerMineEntity();
                couponEntity.id = 1;
                couponEntity.imageItemId = R.drawable.icon_sales_promotion;
                couponEntity.nameItem = "店铺优惠券";
                menuEntities.add(4, couponEntity);
                menuAdapter.notifyDataSetChanged();
            } else if (!CommonUtils.isEmpty(couponFlag) && couponFlag.equals("0") && menuEntities.get(4).id == 1) {
                menuEntities.remove(4);
                menuAdapter.notifyDataSetChanged();
            }

            if (!CommonUtils.isEmpty(data.shopLogo) && profileIcon != null) {
                GlideImageLoader2.loadImage(c, data.shopLogo, R.drawable.face_default_1, profileIcon);
            }
            if (view_line != null) {
                view_line.setVisibility(View.VISIBLE);
            }
            if (lookShopText != null) {
                lookShopText.setVisibility(View.VISIBLE);
            }
            // Clears the fans badge; refreshRedDots sets it again from NoticeCountUtils.
            fansEntity.redNum = "0";
            menuAdapter.notifyDataSetChanged();
            if (smsNumberText != null) {
                smsNumberText.setText(data.smsQuantity);
            }
            if (moneyText != null) {
                moneyText.setText(data.app_money);
            }

            if (signUpNumText != null) {
                signUpNumText.setText(data.app_join_count_all);
            }
            // updateVipIcon runs before refreshVipState; the second call also reloads buyZqbState
            // from preferences.
            updateVipIcon();
            refreshVipState(CommonUtils.isLoggedIn());

            if (authIcon != null) {
                authIcon.setVisibility(View.VISIBLE);
                vipLayout.setVisibility(View.VISIBLE);
                // The width is changed only for the expired state, which needs a wider 81dp slot;
                // the params are applied once after the branches.
                ViewGroup.LayoutParams authParams = authIcon.getLayoutParams();
                //0 未认证
                //1 待审核
                //3 驳回
                //2 认证成功
                //applyValidateState为1时认证已过期
                if (organizerEntity.authState.equals("0")) {
                    authIcon.setImageResource(R.drawable.icon_me_noauth);
                } else if (organizerEntity.authState.equals("1")) {
                    authIcon.setImageResource(R.drawable.icon_me_authing);
                } else if (organizerEntity.authState.equals("3")) {
                    authIcon.setImageResource(R.drawable.icon_me_noauth);
                } else if (organizerEntity.authState.equals("2")) {
                    // Certified organizers get one of three icons by authType, "1", "2" or
                    // anything else. An applyValidateState of "1" then replaces that icon with the
                    // expired one.
                    if ("1".equals(organizerEntity.authType)) {
                        authIcon.setImageResource(R.drawable.icon_me_auth_p);
                    } else if ("2".equals(organizerEntity.authType)) {
                        authIcon.setImageResource(R.drawable.icon_me_auth_a);
                    } else {
                        authIcon.setImageResource(R.drawable.icon_me_auth_b);
                    }
                    if ("1".equals(organizerEntity.applyValidateState)) {
                        authParams.width = CommonUtils.dip2px(c, 81.0);
                        authIcon.setImageResource(R.drawable.icon_me_auth_guoqi);
                    }
                }
                authIcon.setLayoutParams(authParams);
            }
        }
    }


    /**
     * When logged in, the icon is sized and picked from vipState. "0" and "2" use the VIP image at
     * 81dp, "3" uses the lapsed image at 81dp, and anything else, including no organizer data,
     * uses the pay image at 62dp. The icon stays GONE in both branches while vipLayout follows
     * login state.
     */
    private void updateVipIcon() {
        if (vipIcon == null) {
            return;
        }
        if (CommonUtils.isLoggedIn()) {
            vipIcon.setVisibility(View.GONE);
            vipLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams vipParam = vipIcon.getLayoutParams();
            if (organizerEntity != null && (TextUtils.equals("0", organizerEntity.vipState) || TextUtils.equals("2", organizerEntity.vipState))) {
                vipParam.width = CommonUtils.dip2px(c, 81.0);
                vipIcon.setImageResource(R.drawable.icon_me_vip);
            } else if (organizerEntity != null && TextUtils.equals("3", organizerEntity.vipState)) {
                vipParam.width = CommonUtils.dip2px(c, 81.0);
                vipIcon.setImageResource(R.drawable.icon_me_novip);
            } else {
                vipParam.width = CommonUtils.dip2px(c, 62.0);
                vipIcon.setImageResource(R.drawable.icon_me_payvip);
            }
            vipIcon.setLayoutParams(vipParam);
        } else {
            vipIcon.setVisibility(View.GONE);
            vipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新主办方上的红点
     */
    public void refreshRedDots() {

        if (profileBgIcon != null) {
            if (CommonUtils.isLoggedIn()) {
                profileBgIcon.setVisibility(View.VISIBLE);
            } else {
                profileBgIcon.setVisibility(View.GONE);
            }
        }

        if (CommonUtils.isLoggedIn()) {
            //主办方管理刷新
            if (fansEntity != null) {
                fansEntity.redNum = "" + NoticeCountUtils.getFansCount();
            }
            if (voteArticleEntity != null) {
                voteArticleEntity.redNum = "" + NoticeCountUtils.getVoteArticleCount();
            }
            if (noticeEntity != null) {
                noticeEntity.redNum = "" + NoticeCountUtils.getManageCount();
            }

            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }
        } else {
            //主办方管理刷新
            if (fansEntity != null) {
                fansEntity.redNum = "0";
            }
            if (voteArticleEntity != null) {
                voteArticleEntity.redNum = "0";
            }
            if (noticeEntity != null) {
                noticeEntity.redNum = "0";
            }

            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 刷新通知徽标
     */
    @SuppressLint("SetTextI18n")
    public void refreshNoticeBadge() {
        // A message count from 1 to 99 shows the number, and above 99 shows "99+", so 150 becomes
        // "99+". At zero or below, the count is hidden and the praise/comment dot shows only if
        // channel plus discussion counts exceed zero.
        if (CommonUtils.isLoggedIn()) {

            int messageCount = NoticeCountUtils.getNoticeCount();
            int commentCount = NoticeCountUtils.getChannelCount() + NoticeCountUtils.getDiscussCount();
            if (messageCount > 0 && messageCount < 100) {
                if (noticeCountText != null && praiseCommentCountText != null) {
                    noticeCountText.setText(messageCount + "");
                    noticeCountText.setVisibility(View.VISIBLE);
                    praiseCommentCountText.setVisibility(View.GONE);
                }
            } else if (messageCount > 99) {
                if (noticeCountText != null && praiseCommentCountText != null) {
                    noticeCountText.setText("99+");
                    noticeCountText.setVisibility(View.VISIBLE);
                    praiseCommentCountText.setVisibility(View.GONE);
                }
            } else {
                if (noticeCountText != null && praiseCommentCountText != null) {
                    noticeCountText.setVisibility(View.GONE);
                    if (commentCount > 0) {
                        praiseCommentCountText.setVisibility(View.VISIBLE);
                    } else {
                        praiseCommentCountText.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (noticeCountText != null && praiseCommentCountText != null) {
                noticeCountText.setVisibility(View.GONE);
                praiseCommentCountText.setVisibility(View.GONE);
            }
        }
    }

    /*
     * 认证状态
     * */
    private void openAuthState() {
        Intent intent = new Intent();
        intent.setClass(c, AuthenticationAuditStateActivity.class);
        intent.putExtra("fromWhere", "1");
        c.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The role switch and settings icons go to the host activity's own onClick; every other id
        // is handled by handleClickId.
        if (view.getId() == R.id.switch_organizer_role
                || view.getId() == R.id.iv_organizer_setting) {
            ((TabMeActivity) c).onClick(view);
        } else {
            handleClickId(view.getId());
        }
    }

    /**
     * Also called directly by handlePushRoute, so cases must not depend on the clicked view
     * itself.
     */
    private void handleClickId(int id) {
        switch (id) {
            case R.id.iv_vip://我的信息，会员icon
                // Unlike the other VIP entry points, this case has no login check before opening
                // the VIP page.
                openVipPage("android_user_center_top");
                if (organizerEntity != null && "0".equals(organizerEntity.isVip)) {
                    StatisticsUtils.onEvent("open_vipsponsor");
                }
                break;

            case R.id.iv_auth://认证icon
                // This flag is saved even when the login check then fails.
                CommonUtils.saveFlags("manage_renzheng", "2", "");
                if (checkLoggedIn()) {
                    //记录点击次数
                    StatisticsUtils.onEvent("sponsor_identity_entrance");
                    openAuthState();
                }
                break;

            case R.id.iv_organizer_checked: //验票
            case R.id.layout_ticket:
                if (checkLoggedIn()) {
                    StatisticsUtils.onEvent("sponsor_ticket");
                    //扫码验票
                    Intent intent = new Intent(c, ScanActivity.class);
                    intent.putExtra("from", "tabMe");
                    c.startActivity(intent);
                }
                break;

            case R.id.iv_organizer_notice: //我的信息
            case R.id.layout_notice_info1: //我的信息
                if (checkLoggedIn()) {
                    StatisticsUtils.onEvent("me_informations");
                    Intent noticeIntent = new Intent(c, AllNoticeNewActivity.class);
                    c.startActivity(noticeIntent);
                }
                break;
            case R.id.iv_organizer_profile: //头像
            case R.id.layout_organizer_profile: //头像
                if (checkLoggedIn()) {
                    // Editing the shop requires loaded organizer data, so the tap is ignored until
                    // updateOrganizer has received it.
                    if (organizerEntity == null) {
                        return;
                    }
                    //记录点击次数
                    Intent innerModeIntent = new Intent(c, ShopEditActivity.class);
                    innerModeIntent.putExtra("from", "me");
                    c.startActivityForResult(innerModeIntent, 10085);
                    StatisticsUtils.onEvent("sponsor_data");
                }
                break;

            case R.id.layout_personal_data: //跳转个人
            case R.id.iv_partner_profile:
                if (checkLoggedIn()) {
                    //记录点击次数
                    Intent intent = new Intent(c, PersonalProfileActivity.class);
                    c.startActivity(intent);
                    StatisticsUtils.onEvent("parter_data");
                }
                break;
            case R.id.iv_person_state: //会员ICON点击跳转
                CommonUtils.trackEvent("点击量，主办方中心-头像-会员ICON");
                if (!CommonUtils.isLoggedIn()) {
                    Intent service = new Intent(c, LoginByWechatActivity.class);
                    c.startActivity(service);
                    StatisticsUtils.onEventValue("p_login_enter", "enter_name", "我");
                    return;
                }
                openVipPage("manage_top&currentPage=1");
                if (organizerEntity != null && "0".equals(organizerEntity.isVip)) {
                    StatisticsUtils.onEvent("open_vipsponsor");
                }
                break;
            case R.id.layout_empty:
                //发布活动
                if (checkLoggedIn()) {
                    // This case is reached only when logged in. If the empty text still holds the
                    // logged-out prompt from resetToLoggedOut, the list has not been reloaded
                    // since login, so a network notice is shown instead of starting a release.
                    String tvContent = emptyText.getText().toString().trim();
                    if (tvContent.contains("还没有登录")) {
                        CommonUtils.showToast((Context) c, "当前网络不稳定，请稍后重试", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Starts a release with the same template id "101" that the dialog options
                    // use, but with its own second and last arguments.
                    ReleaseNavigator.startTemplateRelease(c, "101", "1", "", 0);
                }
                break;

            case R.id.layout_my_issue: //我的发布
                if (checkLoggedIn()) {
                    IntentUtils.start(c, TabMyMarketingActivity.class);
                }
                break;

            case R.id.layout_my_template://我的模板

                if (checkLoggedIn()) {
                    IntentUtils.start(c, MyCollectionActivity.class);
                }
                break;

            case R.id.layout_sign_up_num: // 报名人数
                if (!CommonUtils.isLoggedIn()) { //若没有登录
                    Intent loginIntent = new Intent(c, LoginByWechatActivity.class);
                    c.startActivity(loginIntent);
                    StatisticsUtils.onEventValue("p_login_enter", "enter_name", "我");
                    return;
                }
                //记录点击次数
                StatisticsUtils.onEvent("sponsor_partyManager");
                Intent content2 = new Intent(c, TabMyMarketingActivity.class);
                c.startActivity(content2);
                break;

            case R.id.layout_money: // 进入收益
                //记录点击次数
                if (checkLoggedIn()) {
                    Intent intent1 = new Intent(c, PartyIncomeActivityNew.class);
                    c.startActivity(intent1);
                    StatisticsUtils.onEvent("sponsor_income");
                }
                break;

            case R.id.layout_my_income: //我的收益

                //记录点击次数
                if (checkLoggedIn()) {
                    CommonUtils.saveFlags("manage_party_revenue", "2", "");
                    Intent intent12 = new Intent(c, PartyIncomeActivityNew.class);
                    c.startActivity(intent12);
                    StatisticsUtils.onEvent("sponsor_income");
                }
                break;

            case R.id.layout_sms_number: //点击短信余额
                CommonUtils.saveFlags("manage_sms_over", "2", "");
                if (checkLoggedIn()) {
                    //记录点击次数
                    Intent content = new Intent(c, MineSMSPackageActivity.class);
                    c.startActivity(content);
                    StatisticsUtils.onEvent("sponsor_message");
                }
                break;
            // No login check. shopUrl is null until updateOrganizer has stored organizer data.
            case R.id.tv_look_myshop: //查看我的店铺
                CommonUtils.saveFlags("manage_shop", "2", "");
                CommonUtils.openUrl(c, shopUrl, "");
                StatisticsUtils.onEvent("sponsor_homepage");
                break;

            case R.id.tv_moreparty: //点击活动列表更多
                if (checkLoggedIn()) {
                    //活动管理
                    //记录点击次数
                    StatisticsUtils.onEvent("sponsor_partyManager");
                    Intent intent = new Intent(c, ManagerPartyListActivity.class);
                    c.startActivity(intent);
                }
                break;
            case R.id.ll_vip_card:
                if (!CommonUtils.isLoggedIn()) {
                    Intent intent13 = new Intent(c, LoginByWechatActivity.class);
                    c.startActivity(intent13);
                    StatisticsUtils.onEventValue("p_login_enter", "enter_name", "我");
                    return;
                }
                openVipPage("android_manage_top&currentPage=1");
                if (organizerEntity != null && "0".equals(organizerEntity.isVip)) {
                    StatisticsUtils.onEvent("open_vipsponsor");
                }
                break;
            case R.id.ll_guide:
                // Saves the current version so the guide condition in initViews is false on the
                // next start, then hides the guide at once.
                AppConfig.setGuideVersion(c, CommonUtils.getVersionName(c));
                guideLayout.setVisibility(View.GONE);
                break;
            case R.id.more_notice:
                c.startActivity(new Intent(c, PlatformNoticeListActivity.class));
                break;
            case R.id.rl_gaoren_yes:
                // Sends logged-out users to login without logging the entry event that the other
                // login redirects record.
                if (!CommonUtils.isLoggedIn()) {
                    Intent intent13 = new Intent(c, LoginByWechatActivity.class);
                    c.startActivity(intent13);
                    return;
                }
                openVipPage("android_manage_top&currentPage=1");
                break;
            case R.id.rl_gaoren_no:
                if (checkLoggedIn()) {
                    CommonUtils.trackEvent("app_manage_gaorencard_kaitong");
                    CommonUtils.openUrl(c, ApiConfig.webBaseUrl + "/grvip/detail?sales=app_manage_card", "successzqb");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when logged in. Otherwise it opens login, logs the entry event and returns
     * false, and callers simply stop.
     */
    private boolean checkLoggedIn() {
        if (!CommonUtils.isLoggedIn()) { //若没有登录
            Intent loginIntent = new Intent(c, LoginByWechatActivity.class);
            c.startActivity(loginIntent);
            StatisticsUtils.onEventValue("p_login_enter", "enter_name", "我");
            //提示登陆
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears the organizer and shows the logged-out state: a login prompt in the party area,
     * zeroed counters and badges, hidden VIP, auth and shop views, and the default avatar. It ends
     * by recomputing the VIP banner from the current login state.
     */
    public void resetToLoggedOut() {
        organizerEntity = null;
        if (partyLayout != null) {
            partyLayout.setVisibility(View.VISIBLE);
        }
        if (strategyLayout != null) {
            strategyLayout.setVisibility(View.GONE);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            String tvContent1 = "还没有登录，请先登录";
            // Colours the last two characters of the ten-character prompt, the "log in" part (span
            // 8 to 10).
            CommonUtils.setColorSpan(emptyText, tvContent1, R.color.color_0099e9, tvContent1.length() - 2, tvContent1.length());
        }
        if (partyOneLayout != null) {
            partyOneLayout.setVisibility(View.GONE);
        }
        //辅助操作
        if (guideHelper != null) {
            guideHelper.hide();
        }
        if (vipIcon != null) {
            //未登录不显示
            vipIcon.setVisibility(View.GONE);
            vipLayout.setVisibility(View.GONE);
        }
        if (shopNameText != null) {
            shopNameText.setText("未登录");
        }
        if (authIcon != null) {
            authIcon.setVisibility(View.GONE);
            vipLayout.setVisibility(View.GONE);
        }
        if (personStateIcon != null) {
            personStateIcon.setVisibility(View.GONE);
        }
        if (smsNumberText != null) {
            smsNumberText.setText("0");
        }
        if (moneyText != null) {
            moneyText.setText("0");
        }
        if (signUpNumText != null) {
            signUpNumText.setText("0");
        }
        if (view_line != null) {
            view_line.setVisibility(View.GONE);
        }
        if (lookShopText != null) {
            lookShopText.setVisibility(View.GONE);
        }
        if (profileIcon != null) {
            profileIcon.setImageResource(R.drawable.face_default_1);
        }
        if (noticeCountText != null) {
            noticeCountText.setVisibility(View.GONE);
        }
        if (praiseCommentCountText != null) {
            praiseCommentCountText.setVisibility(View.GONE);
        }
        if (profileBgIcon != null) {
            profileBgIcon.setVisibility(View.GONE);
        }
        if (fansEntity != null) {
            fansEntity.redNum = "0";
        }
        if (voteArticleEntity != null) {
            voteArticleEntity.redNum = "0";
        }
        if (noticeEntity != null) {
            noticeEntity.redNum = "0";
        }
        // menuAdapter is not null-checked here because initMenus creates it during construction.
        menuAdapter.notifyDataSetChanged();
        // Normally called after logout, so this takes the logged-out banner branch.
        refreshVipState(CommonUtils.isLoggedIn());
    }

    /**
     * 点击“我的”首页，滚动至顶
     */
    public void scrollToTop() {
        //记录点击进入次数
        StatisticsUtils.onEvent("sponsor_entrance");
        // The statistics event is logged on every call, even when the scroll view is missing.
        if (sv_organizer != null) {
            sv_organizer.scrollTo(0, 0);
        }
    }

    /**
     * 解析来自推送的跳转
     *
     * @param actionId   跳转类型
     * @param actionLink 数据链接
     */
    public void handlePushRoute(String actionId, String actionLink) {
        if (!CommonUtils.checkLogin((Context) c, "TabMePush#" + actionId + "#" + actionLink)) {
            return;
        }
        switch (actionId) {
            case "15": //认证状态
                openAuthState();
                break;
            case "16": //活动列表
                // Reuses the "more parties" click case, which repeats the login check and opens
                // the party management list.
                handleClickId(R.id.tv_moreparty);
                break;
            case "18":
                handleMenuEntity(menuEntities.get(2));
                break;
            case "19":
                handleMenuEntity(menuEntities.get(3));
                break;
            case "20":
                handleMenuEntity(menuEntities.get(1));
                break;
            case "23": //短信充值
                CommonUtils.openUrl(c, ApiConfig.webBaseUrl + "/sms/smsRecharge", "SMSBuy");
                break;
            default:
                break;
        }
    }

    /**
     * Only stores the pager.
     */
    public void setViewPager(ControlScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }


    String title2;
    /**
     * Rebuilt, together with the adapter below, each time showMarquee gets text containing "&&".
     */
    private String[] subtitles = null;
    private MarqueeBannerAdapter marqueeAdapterData = null;

    /**
     * Text with "&&" is split into lines for the rolling banner, for example "A&&B&&C" becomes
     * three flipping items, and the plain text view is hidden. Without "&&", the banner is hidden
     * and the text is shown as it is at 11sp.
     */
    private void showMarquee(String subtitle, int type) {
        if (subtitle.contains("&&")) {
            subtitles = subtitle.split("&&");
            // 设置滚动数据
            marqueeAdapterData = new MarqueeBannerAdapter(c, subtitles, type);
            if (vipMarquee != null) {
                vipMarquee.setVisibility(View.VISIBLE);
                vipContentText.setVisibility(View.GONE);
                vipMarquee.setAdapter(marqueeAdapterData);
                // 启动轮播
                vipMarquee.startFlipping();
            }
        } else {
            if (type != 0) {
                vipContentText.setTextSize(11);
            } else {
                vipContentText.setTextSize(11);
            }
            vipMarquee.setVisibility(View.GONE);
            vipContentText.setVisibility(View.VISIBLE);
            vipContentText.setText(subtitle);
        }
    }

    /**
     * Sets AppConfig.publishFlag to "1" before showing the release-type dialog anchored to the
     * given view; dismissing the dialog runs the empty ignoreDialog.
     */
    private void showCircleDialog(View view) {
        AppConfig.publishFlag = "1";
        new CircleVagueDialog(c, view, -1)
                .setDismissCallback(MineOrganizerPanel::ignoreDialog)
                .setItemClickListener(this::onReleaseTypeSelected)
                .show();
    }

    /**
     * No-op dismiss handler; the dialog is given a callback that does nothing.
     */
    private static void ignoreDialog(DialogInterface dialogInterface) {
    }

    /**
     * Position 1 starts an offline release, 2 an online release and 3 another kind. Each saves a
     * flag and logs an event first. Position 0 and any other position do nothing.
     */
    private void onReleaseTypeSelected(AdapterView parent, View view, int position, long id) {
        switch (position) {
            case 1://线下
                CommonUtils.saveFlags("offline_party", "2", "");
                //统计发布线下活动
                StatisticsUtils.onEvent("release_offline");
                ReleaseNavigator.startTemplateRelease(c, "101", "0", "", 0);
                break;
            case 2://线上
                CommonUtils.saveFlags("online_party", "2", "");
                //统计发布线上活动
                StatisticsUtils.onEvent("release_online");
                ReleaseNavigator.startTemplateRelease(c, "101", "1", "", 1);
                break;
            case 3:
                CommonUtils.saveFlags("other_party", "2", "");
                StatisticsUtils.onEvent("release_other");
                ReleaseNavigator.startTemplateRelease(c, "101", "2", "", 1);
                break;
        }
    }

    /**
     * The result is handled by OrganizerInfoCallback, which holds this panel; it is public so the
     * host can request a refresh.
     */
    public void loadOrganizerInfo() {
        new OrganizerInfoApi().requestOrganizerInfo(new OrganizerInfoCallback(this));
    }



    /**
     * && binds tighter than ||. The dialog with an action listener opens when the shop has a
     * waiter ("1") and key is "1", or the purchase level is above 0. The plain dialog opens for
     * waiter "0" with key "1". Otherwise the VIP page opens. For example, waiter "1", key "0" and
     * level "0" opens the VIP page.
     */
    public void onConsultantClick(ServiceConsultantEntity consultantEntity, ShareHelper callback, String key) {
        if (consultantEntity != null) {
            if (TextUtils.equals(consultantEntity.isHasShopWaiter, "1") && TextUtils.equals(key, "1") ||
                    Integer.valueOf(buyZqbState) > 0) {
                DialogUtils.showConsultantDialog(c, consultantEntity, new ConsultantDialogListener(this, consultantEntity));
            } else if (TextUtils.equals(consultantEntity.isHasShopWaiter, "0") && TextUtils.equals(key, "1") ||
                    Integer.valueOf(buyZqbState) > 0) {
                DialogUtils.showConsultantDialog(c, consultantEntity, null);
            } else {
                CommonUtils.openVipPage(c, serviceNumber, "", "2", "successzqb", "android_zhuanshuguwen");
                StatisticsUtils.onEvent("vipservice_novip");
            }
        }
    }


    /**
     * Requests invitation info; the result is handled by InvitationInfoCallback, which holds this
     * panel.
     */
    public void loadManagerData() {
        new InvitationInfoApi().request(new InvitationInfoCallback(this));
    }
}
