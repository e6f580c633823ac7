/*
 * Screen for buying an SMS package. Package tiers load from SmsPackageListApi into packageList,
 * which the grid adapter shows. The helper objects wired in onCreate each receive this activity,
 * which is why most fields and several methods are package-private. calculatePrice turns a count
 * into a discounted total from pageId, levelNumbers and priceMap. updateInputState switches the
 * screen to a custom count, and pay() hands selectedLevel to CertPayHelper. Payment outcomes come
 * back through onPaymentSuccess or onPaymentCancel, and the helper is released in onDestroy.
 */
package com.belnevex.hdb.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import app.api.service.SmsPackageListApi;
import app.api.service.result.entity.SmsPackageItemEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.SmsPackageAdapter2;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.KeyboardUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.utils.pay.CertPayHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购买短信包：选一档或自定义条数，按档位折扣计价，微信支付
 */
public class BuySMSPackageNewActivity extends BaseFragmentActivity {

    List<SmsPackageItemEntity> packageList = new ArrayList<>();
    SmsPackageAdapter2 packageAdapter;
    /** 折扣档位（条数，从大到小）与各档的折扣（百分数） */
    List<Integer> levelNumbers = new ArrayList<>();
    /**
     * Discount percentage keyed by tier count as a string, for example "1000" maps to "90".
     * calculatePrice looks keys up with String.valueOf(level), so they must be written in that
     * form.
     */
    Map<String, String> priceMap = new HashMap<>();
    /** 短信单价（元）与折扣说明 */
    String pageId, pageExtra;
    TextView titleView;
    View loadingView, contentView, reloadView, errorView, clearInputIcon, hintView;
    CheckBox wechatCheck, alipayCheck;
    /**
     * updateInputState sets selectType to "2" when the user switches to a custom count.
     */
    String payType, payTypeSub, selectType;
    /** 要买的条数 */
    String selectedLevel = "";
    String inputCount;
    boolean inputActive;
    EditText countEdit;
    private TextView priceText;
    private CertPayHelper payHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_sms_package);
        initTitleBar("", "购买短信包", "");
        titleView = findViewById(R.id.tv_package_title);
        loadingView = findViewById(R.id.layout_loading);
        contentView = findViewById(R.id.layout_content);
        reloadView = findViewById(R.id.layout_error);
        errorView = findViewById(R.id.layout_empty);
        clearInputIcon = findViewById(R.id.iv_clear_input);
        hintView = findViewById(R.id.tv_input_hint);
        wechatCheck = findViewById(R.id.cb_pay_wechat);
        alipayCheck = findViewById(R.id.cb_pay_alipay);
        countEdit = findViewById(R.id.et_sms_count);
        priceText = findViewById(R.id.tv_price);
        GridView gridView = findViewById(R.id.gv_package);
        packageAdapter = new SmsPackageAdapter2(this, packageList);
        gridView.setAdapter(packageAdapter);
        gridView.setOnItemClickListener(new SmsPackageItemClickListener(this));
        countEdit.addTextChangedListener(new SmsCountTextWatcher(this));
        KeyboardUtils.setListener(this, new CursorVisibilityListener(this));
        clearInputIcon.setOnClickListener(v -> countEdit.setText(""));
        // Tapping the error layout retries the same package request.
        reloadView.setOnClickListener(v -> loadPackages());
        findViewById(R.id.tv_pay).setOnClickListener(v -> pay());
        loadPackages();
    }

    private void loadPackages() {
        new SmsPackageListApi().requestSmsPackages(AppConfig.getUserId(), new SmsPackageDataCallback(this));
    }

    /**
     * 条数的价钱：单价 × 条数 × 条数所在档位的折扣
     */
    void calculatePrice(String count) {
        // Without a whole-number count and a non-blank pageId, the price shows ￥0, for example for
        // blank input.
        if (!StringUtils.isInteger(count) || StringUtils.isBlank(pageId)) {
            priceText.setText("￥0");
            return;
        }
        int number = Integer.parseInt(count);
        String discount = "100";
        // levelNumbers must run from largest to smallest, because the first tier the count reaches
        // wins and the loop stops. With tiers [5000, 1000, 100], a count of 1200 takes the 1000
        // tier's discount. A count below every tier keeps "100", so no discount is applied.
        for (Integer level : levelNumbers) {
            if (number >= level) {
                discount = priceMap.get(String.valueOf(level));
                break;
            }
        }
        // pageId is read as the unit price. Example: pageId "0.05", count 1200 and discount "90"
        // give 0.05 × 1200 × 90 = 5400, which divided by 100 and rounded half-up to 2 places is
        // 54.00.
        BigDecimal price = new BigDecimal(pageId).multiply(new BigDecimal(number)).multiply(new BigDecimal(discount))
                .divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        // stripTrailingZeros with toPlainString shows 54.00 as "54" rather than "5.4E+1", and
        // shows 12.50 as "12.5".
        priceText.setText("￥" + price.stripTrailingZeros().toPlainString());
    }

    /**
     * 自定义条数时不再选中任何一档
     */
    void updateInputState() {
        selectType = "2";
        for (SmsPackageItemEntity item : packageList) {
            item.isSelect = false;
        }
        // The grid is redrawn so no tier stays highlighted while a typed count is in use.
        packageAdapter.notifyDataSetChanged();
        clearInputIcon.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.VISIBLE);
    }

    void updateTotal() {
        KeyboardUtils.hideKeyboard(this);
    }

    private void pay() {
        // selectedLevel must be a whole number of at least 100. Blank input or 99 shows the
        // minimum-purchase hint, and no payment starts.
        if (!StringUtils.isInteger(selectedLevel) || Integer.parseInt(selectedLevel) < 100) {
            showHintDialog("最少购买100条短信");
            return;
        }
        // A new helper is made for each attempt, and the most recent one is the one onDestroy
        // releases.
        payHelper = new CertPayHelper(this);
        payHelper.pay("sms", selectedLevel, payType, "1", payTypeSub, "android_sms_buy");
        payHelper.setCallback(new PaymentResultListener(this));
    }

    void onPaymentSuccess() {
        DialogUtils.showHint(this, "购买成功，短信已到账", "确定", new ConfirmPurchaseClickListener(this));
    }

    void onPaymentCancel() {
        showHintDialog("支付未完成，短信包未购买");
    }

    void finishWithResult() {
        finishAnim();
    }


    @Override
    protected void onDestroy() {
        // payHelper stays null if pay() never got past the minimum check.
        if (payHelper != null) {
            payHelper.destroy();
        }
        super.onDestroy();
    }
}
