/*
 * Shows the fee for a certification application and starts its payment. handleIntent stores the
 * AuditPayEntity, source tag and optional sales tag from the launching Intent. initView binds the
 * views and subscribes to string events on RxBus. initData uses the stored VIP level and the
 * buy_zqb flag to pick between the full-fee layout and the zero-price VIP layout. onClick sets the
 * pay channel, opens dialogs or pages, and on confirm either starts the combined payment or first
 * shows a retention dialog. A "VipPaySuccess" event reruns initData, and onDestroy releases the
 * bus subscription and the payment helper.
 */
package com.belnevex.hdb.activity.auth;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.config.ApiConfig;
import app.api.service.PayConfigService;
import app.api.service.result.entity.AuditPayEntity;
import app.api.service.result.entity.GaoRenDetailDialogEntity;
import app.api.service.result.entity.VipPayEntity;
import app.api.service.result.entity.ZQBOrderInfoEntity;

import com.google.gson.Gson;
import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseAbsAppCompatActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AuditPayNewActivity extends BaseAbsAppCompatActivity {

    static final String TAG = "AuditPayNewActivity";

    private TextView tvAuthenticationType;
    private TextView tvAuditFee;
    TextView tvPrice;
    TextView tvOff;
    TextView tvMoney;
    TextView tvGotoPay;
    TextView tvValue;
    private TextView tvBuyVip;
    private TextView tvConfirm;

    private CheckBox cbPayWechat;
    private CheckBox cbPayApp;
    private TextView tvHotline;
    private TextView tvUnit;
    private View layoutVip;

    LinearLayout llAgreement;
    private TextView tvAgreement;
    CheckBox cbZqb;
    ImageView ivQgx;

    private RelativeLayout rlZqb;
    private TextView tvZqbTitle;
    private TextView tvZqbContent;
    //    查看详情
    private TextView tvDetail;

    String balance = "0";

    // 1-微信支付
    private String payType = "1";

    /**
     * Member level read from preferences in initData and again in loadPayConfig; 0 (the default)
     * or below counts as non-VIP.
     */
    private int organizerVipType = 0;
    private String sales = "";
    String sourceId = "";
    /**
     * Application details from the launching Intent; initView reads its applyFee directly, so the
     * extra must be present before the views are set up.
     */
    AuditPayEntity auditPay;
    String fromWhere;
    String feeValue = "0";
    List<VipPayEntity> vipPayList;
    String orderNo;
    private List<ZQBOrderInfoEntity> zqbOrders = null;
    /**
     * Holds the most recent payment helper so onDestroy can call destroy on it; each payment start
     * replaces it.
     */
    private com.belnevex.hdb.utils.pay.CertPayHelper payManager;
    private boolean isPaying = false;

    /**
     * Bus stream of String events kept so onDestroy can unregister it; handlePaySuccess only
     * reacts to "VipPaySuccess".
     */
    private Observable<String> subscription;
    //弹出高认框的数据
    private GaoRenDetailDialogEntity gaoRenDetail;

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            // Missing extras leave the fields null, except sales, which keeps its empty default
            // unless the key is present.
            auditPay = (AuditPayEntity) intent.getSerializableExtra("data");
            fromWhere = intent.getStringExtra("fromWhere");
            if (intent.hasExtra("sales")) {
                sales = intent.getStringExtra("sales");
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_audit_pay;
    }

    @Override
    protected void initView() {
        initTitleBar("", "审核费用支付", "");
        tvAuthenticationType = (TextView) findViewById(R.id.tv_authentication_type);
        tvAuditFee = (TextView) findViewById(R.id.tv_audit_fee);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvBuyVip = (TextView) findViewById(R.id.tv_buyvip);
        layoutVip = findViewById(R.id.layout_vip);
        tvHotline = (TextView) findViewById(R.id.tv_hotline);
        tvGotoPay = (TextView) findViewById(R.id.tv_goto_pay);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        cbPayApp = findViewById(R.id.iv_arrow_pay_app);
        cbPayWechat = findViewById(R.id.iv_arrow_pay_wechat);
        // Subscribes during view setup so a pay result posted while this screen is open refreshes
        // it through initData.
        subscribeEvents();

        zqbOrders = new ArrayList<>();

        rlZqb = findViewById(R.id.rl_zqb);
        tvZqbTitle = findViewById(R.id.tv_zqb_title);
        tvZqbContent = findViewById(R.id.tv_zqb_content);
        tvDetail = findViewById(R.id.tv_detail);
        tvDetail.setOnClickListener(this);
        tvValue=findViewById(R.id.tv_value);
        tvPrice = findViewById(R.id.tv_price);
        ivQgx = findViewById(R.id.iv_qgx);
        llAgreement = findViewById(R.id.ll_agreement);
        tvAgreement = findViewById(R.id.tv_agreement);
        tvAgreement.setOnClickListener(this);
        // tvOff shows the fee with the currency sign removed, e.g. applyFee "¥49" gives the suffix
        // "49".
        tvOff = findViewById(R.id.tv_off);
        cbZqb = findViewById(R.id.cb_zqb);
        cbZqb.setOnCheckedChangeListener(new CertPayChangeListener(this));
//  节省金额
        tvOff.setText("已减" + auditPay.applyFee.replace("¥", ""));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // Reread on every call so a rerun after a VIP payment picks up the new level.
        organizerVipType = PreferenceUtils.getInt(this, "organizerVipType", 0);
        String buyZqb = PreferenceUtils.getString(this, "buy_zqb", "0");
        // fetchPayDetail only queues the remote request; loadPayConfig and the layout choice below
        // run right away, without waiting for its reply.
        fetchPayDetail();
        loadPayConfig();
        // Full-fee layout only when both the level is below 1 and buy_zqb is 0 or less; e.g. level
        // 0 with "0" shows "49" for "¥49", while level 2 shows a zero amount and the VIP block.
        if (organizerVipType < 1 && Integer.valueOf(buyZqb) <= 0) {
            //        非vip用户
            tvUnit.setVisibility(View.VISIBLE);
            String applyFee = auditPay.applyFee.replace("¥", "");
            tvGotoPay.setText(applyFee);
            tvBuyVip.setVisibility(View.GONE);
        } else {
            layoutVip.setVisibility(View.VISIBLE);
            tvBuyVip.setVisibility(View.GONE);
            tvGotoPay.setText("实际金额 ¥0");
            tvUnit.setVisibility(View.GONE);
        }
        // The null check covers only the labels and tracking; the branch above already read
        // auditPay.applyFee.
        if (auditPay != null) {
            tvAuthenticationType.setText(auditPay.applyTypeName);
            tvAuditFee.setText(auditPay.applyFee);
            tvHotline.setText("如需帮助，请联系互动吧客服");
            // Picks one of three tracking events by comparing applyTypeName with two fixed names;
            // any other name falls to the last event.
            if ("组织认证".equals(auditPay.applyTypeName)) {
                CommonUtils.trackEvent("支付组织认证页打开量");
            } else if ("企业认证".equals(auditPay.applyTypeName)) {
                CommonUtils.trackEvent("支付企业认证页打开量");
            } else {
                CommonUtils.trackEvent("支付个人认证页打开量");
            }
        }
    }

    private void loadPayConfig() {
        String freeDetailText = ConfigUtils.getString("certification_pay_free_detail");
        // Parsed from remote config; when this yields null, the detail button's click shows
        // nothing.
        gaoRenDetail = new Gson().fromJson(freeDetailText, GaoRenDetailDialogEntity.class);
        String buyZqb = PreferenceUtils.getString(this, "buy_zqb", "0");
        organizerVipType = PreferenceUtils.getInt(this, "organizerVipType", 0);
        // Same non-VIP test as initData, so the combined-pay row appears exactly when the full-fee
        // layout does.
        if (organizerVipType < 1 && Integer.valueOf(buyZqb) <= 0) {
            rlZqb.setVisibility(View.VISIBLE);
            CommonUtils.saveFlags("android_renzheng_pay_choose,android_renzheng_pay_detail", "1", "");
        } else {
            rlZqb.setVisibility(View.GONE);
        }
        String freeText = ConfigUtils.getString("certification_pay_free");
        // If the config text is not valid JSON, the title, content and button texts are left
        // unchanged and only a stack trace is printed.
        try {
            JSONObject object = new JSONObject(freeText);
            // Fee text containing "49" (e.g. "¥49") uses title1; any other fee (e.g. "¥99") uses
            // title2.
            if (auditPay.applyFee.contains("49")) {
                tvZqbTitle.setText(object.optString("title1"));
            } else {
                tvZqbTitle.setText(object.optString("title2"));
            }
            tvZqbContent.setText(object.optString("detail"));
            tvDetail.setText(object.optString("button"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result goes to PayConfigCallback, which receives this activity.
     */
    private void fetchPayDetail() {
        new PayConfigService().request(new PayConfigCallback(this));
    }

    private void subscribeEvents() {
        subscription = RxBus.getInstance().register(String.class);
        // Results are delivered on the main thread because handlePaySuccess updates views through
        // initData; errors are printed only.
        subscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handlePaySuccess(result),
                        (Throwable throwable) -> throwable.printStackTrace());
    }

    private void handlePaySuccess(String result) {
        if (result.equals("VipPaySuccess")) {
            initData();
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.layout_pay_wechat).setOnClickListener(this);
        findViewById(R.id.layout_pay_app).setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvBuyVip.setOnClickListener(this);
        findViewById(R.id.itb_fee_explain).setOnClickListener(this);
        tvHotline.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                CommonUtils.openUrl(this, ApiConfig.webBaseUrl + "/grvip/duty", "");
                break;
            // The two channel rows act as a radio pair: each click checks its own box, clears the
            // other and sets payType to "1" or "2".
            case R.id.layout_pay_wechat:
                cbPayApp.setChecked(false);
                cbPayWechat.setChecked(true);
                payType = "1";
                break;
            case R.id.layout_pay_app:
                cbPayApp.setChecked(true);
                cbPayWechat.setChecked(false);
                payType = "2";
                break;
            // With cbZqb checked the combined payment starts at once; otherwise a retention dialog
            // is shown, and its listeners decide the next step.
            case R.id.tv_confirm:
                //点击了确定支付
                if (cbZqb.isChecked()) {
                    if ("组织认证".equals(auditPay.applyTypeName)) {
                        CommonUtils.trackEvent("支付组织认证【去支付-混合】点击量");
                    } else if ("企业认证".equals(auditPay.applyTypeName)) {
                        CommonUtils.trackEvent("支付企业认证【去支付-混合】点击量");
                    } else {
                        CommonUtils.trackEvent("支付个人认证【去支付-混合】点击量");
                    }
                    startCertificationPay();
                } else {
                    CommonUtils.trackEvent("认证支付页-高认挽留曝光量");
                    if ("组织认证".equals(auditPay.applyTypeName)) {
                        CommonUtils.trackEvent("支付组织认证【去支付-仅认证】点击量");
                    } else if ("企业认证".equals(auditPay.applyTypeName)) {
                        CommonUtils.trackEvent("支付企业认证【去支付-仅认证】点击量");
                    } else {
                        CommonUtils.trackEvent("支付个人认证【去支付-仅认证】点击量");
                    }
                    DialogUtils.showConfirmDialog(this, "升级为银牌会员，可额外享有减免认证费，去广告等权益", "确定要放弃升级么？", "马上升级", "放弃，继续支付", new CertConfirmPositiveListener(this),new CertConfirmNegativeListener(this));
                }
                break;
            case R.id.tv_buyvip://会员购买
                com.belnevex.hdb.utils.StatisticsUtils.onEvent("pay_bevip_free");
                DialogUtils.openUpgradePage(this, 5);
                break;
            case R.id.itb_fee_explain:
                // Builds the fee explanation list from auditPay.applyTips and shows it in a
                // one-button dialog.
                RecyclerView recyclerView = new RecyclerView(this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                com.belnevex.hdb.adapter.ApplyTipAdapter tipAdapter = new com.belnevex.hdb.adapter.ApplyTipAdapter(this);
                tipAdapter.setAndNotifyData(auditPay.applyTips);
                recyclerView.setAdapter(tipAdapter);

                DialogUtils.showDetailDialog(this, "支付说明", "", "我知道了", null, recyclerView, null);
                break;
            case R.id.tv_detail:
                CommonUtils.trackEvent("认证支付页-高认【查看详情】点击量");
                RecyclerView recyclerViews = new RecyclerView(this);
                // Benefit items are laid out in a three-column grid.
                recyclerViews.setLayoutManager(new GridLayoutManager(this, 3));
                com.belnevex.hdb.adapter.GaoRenAdapter gaoRenAdapter = new com.belnevex.hdb.adapter.GaoRenAdapter(this);
                if (gaoRenDetail != null) {
                    // The adapter is attached only when the list has items; the dialog still opens
                    // with title and button when the list is empty.
                    if (gaoRenDetail.getList() != null && gaoRenDetail.getList().size() != 0) {
                        gaoRenAdapter.setAndNotifyData(gaoRenDetail.getList());
                        recyclerViews.setAdapter(gaoRenAdapter);
                    }
                    DialogUtils.showDetailDialog(this, gaoRenDetail.getTitle(), "", gaoRenDetail.getButton(), "", recyclerViews, new DetailDialogListener(this));
                }
                break;
            case R.id.tv_hotline:
                CommonUtils.openUrl(this, ConfigUtils.getString(ConfigUtils.HOTLINE), "");
                break;
            default:
                break;
        }
    }

    /***
     * 认证费用支付
     */
    final void startCertificationPay() {
        // Nothing happens when no application data arrived with the Intent.
        if (auditPay == null) {
            return;
        }
        payManager = new com.belnevex.hdb.utils.pay.CertPayHelper(this);
        // sourceId and orderNo are passed as they stand when confirm is pressed; the helper's
        // callback is attached right after the pay call.
        payManager.pay(CommonUtils.toGoodsId(sourceId), orderNo, payType, "1", "", "android_renzheng_pay");
        payManager.setCallback(new CertPayCallback(this));
    }

    /***
     * 认证费用支付
     * 仅调起支付
     */
    final void startSystemPay() {
        // Remote config value "1" routes through CertPayHelper with the application's goods id,
        // goods type and sales tag; any other value uses SystemPayHelper with the "apply" type.
        if (TextUtils.equals("1", ConfigUtils.getString("system_pay_config"))) {
            payManager = new com.belnevex.hdb.utils.pay.CertPayHelper(this);
            payManager.pay(auditPay.goodsId36, auditPay.goodsType, payType, "1", "", sales);
            payManager.setCallback(new SystemPayCallback(this));
        } else {
            com.belnevex.hdb.utils.pay.SystemPayHelper systemPayHelper = new com.belnevex.hdb.utils.pay.SystemPayHelper(this);
            systemPayHelper.pay("apply", "", "", payType);
            systemPayHelper.setCallback(new SystemPayResultCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further bus events from calling initData on this destroyed screen.
        if (subscription != null) {
            RxBus.getInstance().unregister(subscription);
        }
        if (payManager != null) {
            payManager.destroy();
        }
    }
}
