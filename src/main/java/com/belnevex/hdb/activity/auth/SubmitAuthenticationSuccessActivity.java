/*
 * Confirmation screen shown after an authentication application is submitted. onCreate reads the
 * AuditPayEntity, fromWhere and sales extras, then fills the title, reminder and tip list from
 * that entity. For personal authentication each onResume requests organizer info, and
 * OrganizerRequestCallback then calls showMemberPromotion. That method configures the
 * priority-review link and a timed VIP ad from a JSON config string. Back navigation depends on
 * fromWhere and returns to the screen that started the flow.
 */
package com.belnevex.hdb.activity.auth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.InvitationInfoApi;
import app.api.service.result.entity.AuditPayEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.details.WebDetailsActivity;
import com.belnevex.hdb.activity.pay.PartyIncomeActivityNew;
import com.belnevex.hdb.activity.publish.PublishSuccessActivity;
import com.belnevex.hdb.activity.shop.ShopEditActivity;
import com.belnevex.hdb.adapter.ApplySuccessTipAdapter;
import com.belnevex.hdb.base.BaseAppCompatActivity;
import com.belnevex.hdb.manager.ActivityStack;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.ReleaseNavigator;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.countdownview.CountdownView;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交认证成功
 **/
public class SubmitAuthenticationSuccessActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private TextView reminderText;//提示
    private AuditPayEntity auditPayEntity;//数据实体
    private String fromWhere, sales = "";

    private TextView examineView;//优先审核查看

    FrameLayout adLayout;//广告
    private ImageView adImage;//广告图片
    private CountdownView countdownView;//广告倒计时
    private TextView contentText;//广告内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyStatusBarStyle();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_authentication_success);
        // Must run before initViews, which reads auditPayEntity straight away.
        registerNetStateListener();
        initViews();
        startAnimLeftIn();
    }

    /**
     * 读取页面参数
     */
    private void registerNetStateListener() {
        Intent intent = getIntent();
        if (intent != null) {
            // Serializable extra; initViews and onResume dereference it, so the caller must supply
            // it.
            auditPayEntity = (AuditPayEntity) intent.getSerializableExtra("data");
            fromWhere = intent.getStringExtra("fromWhere");
            sales = intent.getStringExtra("sales");
        }
    }

    private void initViews() {
        LinearLayout titleLeft = (LinearLayout) findViewById(R.id.layout_title_bar_back);
        titleLeft.setOnClickListener(this);
        titleLeft.setVisibility(View.VISIBLE);
        TextView leftText = (TextView) findViewById(R.id.tv_title_bar_back_text);
        leftText.setText("返回");
        findViewById(R.id.btn_title_bar_skip).setVisibility(View.GONE);
        TextView titleView = (TextView) findViewById(R.id.tv_title_bar_title);
        reminderText = (TextView) findViewById(R.id.tv_reminder_success);

        // Concatenating with an empty string turns a null name into the text "null".
        titleView.setText("" + auditPayEntity.applyTypeName);
        reminderText.setText(auditPayEntity.applySuccessDesc);

        RecyclerView recyclerView = findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ApplySuccessTipAdapter adapter = new ApplySuccessTipAdapter(this);
        adapter.setAndNotifyData(auditPayEntity.applySuccessTips);
        recyclerView.setAdapter(adapter);

        examineView = (TextView) findViewById(R.id.tv_examine);
        examineView.setOnClickListener(this);

        adLayout = (FrameLayout) findViewById(R.id.fl_ad);
        adLayout.setOnClickListener(this);
        adImage = (ImageView) findViewById(R.id.image_ad);
        countdownView = (CountdownView) findViewById(R.id.cv_countdownView);
        contentText = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.tv_publish_party).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the promotion state is fetched again each time the screen
        // returns.
        if ("个人认证".equals(auditPayEntity.applyTypeName)) {
            requestOrganizerInfo();
        }
    }

    public void requestOrganizerInfo() {
        InvitationInfoApi organizerInfoApi = new InvitationInfoApi();
        // The response arrives in OrganizerRequestCallback, which hands the result to
        // showMemberPromotion.
        organizerInfoApi.request(new OrganizerRequestCallback(this));
    }

    /**
     * Nothing changes when the "member_pop_youhui" config is empty, and malformed JSON is only
     * logged. A member (vipType above 0 or memberLevel above 0) gets a disabled link, the member
     * text and no ad. Anyone else gets an enabled link, and the ad appears only while switch is
     * "1" and time remains.
     */
    final void showMemberPromotion(int vipType, String memberLevel) {
        String ad = ConfigUtils.getString("member_pop_youhui");
        if (CommonUtils.isNotEmpty(ad)) {
            try {
                JSONObject object = new JSONObject(ad);
                String isOpen = object.optString("switch");
                String countdownTime = object.optString("countdownTime");
                // A missing countdownTime becomes "0", so the deadline is the server time itself.
                if (CommonUtils.isEmpty(countdownTime)) {
                    countdownTime = "0";
                }
                String content = object.optString("favorablePriceContent");
                String image = object.optString("image");
                if ("个人认证".equals(auditPayEntity.applyTypeName)) {
                    //优先审核按钮
                    examineView.setVisibility(View.VISIBLE);
                    // A positive vipType short-circuits the test, so memberLevel is never parsed.
                    // Otherwise Integer.valueOf throws NumberFormatException for null or
                    // non-numeric text, and that exception is not caught here.
                    if (vipType > 0 || Integer.valueOf(memberLevel) > 0) {
                        examineView.setEnabled(false);
                        examineView.setText("(您正在享受优先审核特权)");
                        examineView.setTextColor(Color.parseColor("#FF9A34"));
                        reminderText.setText(auditPayEntity.applySuccessDescForMember);
                        adLayout.setVisibility(View.GONE);
                    } else {
                        examineView.setEnabled(true);
                        examineView.setText("(我要优先审核)");
                        examineView.setTextColor(Color.parseColor("#009AE9"));
                        reminderText.setText(auditPayEntity.applySuccessDesc);
                        if ("1".equals(isOpen)) {
                            // Remaining milliseconds = server time + countdownTime minutes ×
                            // 60,000 − current time. For example, countdownTime "30" adds
                            // 1,800,000; if the server time is 10 minutes old, the countdown
                            // starts at 1,200,000 ms, which is 20 minutes.
                            long count = Long.valueOf(AppConfig.getServerTime()) + Integer.valueOf(countdownTime) * 60 * 1000 - System.currentTimeMillis();
                            if (count > 0) {
                                adLayout.setVisibility(View.VISIBLE);
                                contentText.setText(content);
                                GlideImageLoader2.loadImage(this, image, adImage);
                                countdownView.start(count);
                            } else {
                                adLayout.setVisibility(View.GONE);
                            }

                            // The listener is attached even when the ad was hidden; when the
                            // countdown ends, the ad is hidden.
                            countdownView.setCountdownListener(new CountdownView.CountdownListener() {
                                @Override
                                public void onTick(long remainTime, long remainDays, long remainHours, long remainMinutes, long remainSeconds) {

                                }

                                @Override
                                public void onFinish() {
                                    adLayout.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            adLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Non-personal types hide both the priority link and the ad.
                    examineView.setVisibility(View.GONE);
                    adLayout.setVisibility(View.GONE);
                    reminderText.setText(auditPayEntity.applySuccessDesc);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_ad:
                CommonUtils.trackEvent("个人认证提交成功页-【限时优惠广告】点击量");
                // The ad and the priority link open the VIP page with the same arguments except
                // the first, "11" here and "10" for the link.
                CommonUtils.openVipPage(this, "11", "", "1", "successzqb", "android_renzheng_xianshi");

                break;
            case R.id.layout_title_bar_back:
                onBackPressed();
                break;
            case R.id.tv_publish_party:
                //发布活动
                AppConfig.sourceType = "5";
                ReleaseNavigator.startTemplateRelease(this, "101", "1", "", 0);
                break;
            case R.id.tv_examine:
                CommonUtils.trackEvent("个人认证提交成功页-【我要优先审核】点击量");
                CommonUtils.openVipPage(this, "10", "", "1", "successzqb", "android_renzheng_xianshi");
                break;
        }
    }

    /**
     * "1", "2" and "3" reopen the main tabs, the shop editor and the party income screen. "5", "6"
     * and "7" reopen the audit-state screen, "publishSuccess|…" reopens the publish-success
     * screen, and "webDetail…" sends a broadcast and unwinds to WebDetailsActivity. A blank value
     * just finishes; any other non-blank value leaves the screen open.
     */
    @Override
    public void onBackPressed() {
        if (!StringUtils.isBlank(fromWhere)) {
            if (fromWhere.equals("1")) {
                Intent mainIntent = new Intent(this, TabMainActivity.class);
                // CLEAR_TOP brings an existing instance in the task forward and closes the screens
                // above it.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finishAnim();
            } else if (fromWhere.equals("2")) {
                Intent mainIntent = new Intent(this, ShopEditActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finishAnim();
            } else if (fromWhere.equals("3")) {
                Intent income = new Intent(this, PartyIncomeActivityNew.class);
                income.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(income);
                finishAnim();
            }
            // This is a separate if chain; "1" to "3" reach it too but match none of its tests, so
            // only one destination opens.
            if (fromWhere.equals("6") || fromWhere.equals("5") || fromWhere.equals("7")) {
                Intent intent = new Intent(this, AuthenticationAuditStateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finishAnim();
            } else if (fromWhere.startsWith("publishSuccess")) {
                // The value needs at least four "|"-separated parts; "publishSuccess|88|2|1" gives
                // infoId "88", infoType "2" and partyType "1". Fewer parts throw
                // ArrayIndexOutOfBoundsException.
                String[] result = fromWhere.split("\\|");
                Intent publishSuccess = new Intent(this, PublishSuccessActivity.class);
                publishSuccess.putExtra("infoId", result[1]);
                publishSuccess.putExtra("infoType", result[2]);
                publishSuccess.putExtra("partyType", result[3]);
                publishSuccess.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(publishSuccess);
                finishAnim();
            } else if (fromWhere.startsWith("webDetail")) {
                // Unlike the other branches, this one does not call finishAnim; the stack is
                // unwound through ActivityStack.finishUntil after the broadcast is sent.
                Intent broadcastIntent = new Intent("com.belnevex.hudongba.MyJoinVoucherActivity.isOkJoinNoWeb");
                this.sendBroadcast(broadcastIntent);
                ActivityStack.finishUntil(WebDetailsActivity.class);
            }
        } else {
            finishAnim();
        }
    }
}
