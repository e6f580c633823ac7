/*
 * Shows the SMS balance. The activity is itself the MineSmsPackageListener for
 * SmsMarketingApi.requestPackages, so one request fills the total, the timed-SMS line, the warning
 * and the change log in onComplete. Buying opens BuySMSPackageNewActivity with request code 10022.
 * The balance is requested again when that screen returns result code 10022.
 */
package com.belnevex.hdb.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.api.service.SmsMarketingApi;
import app.api.service.callback.MineSmsPackageListener;
import app.api.service.result.entity.MineSmsPackageEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.SmsPackageAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.CommonUtils;

import java.util.List;

/**
 * 短信余额：余额、限时短信、余额变动（购买与发送）记录，购买短信包
 */
public class MineSMSPackageActivity extends BaseFragmentActivity implements MineSmsPackageListener {

    private TextView amountText, limitedText, warnText;
    private SmsPackageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_sms_package);
        initTitleBar("", "短信余额", "");
        amountText = findViewById(R.id.tv_sms_total);
        limitedText = findViewById(R.id.tv_timed_sms);
        warnText = findViewById(R.id.tv_balance_warning);
        RecyclerView recyclerView = findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SmsPackageAdapter(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_buy).setOnClickListener(
                v -> startActivityForResult(new Intent(this, BuySMSPackageNewActivity.class), 10022));
        loadPackages();
    }

    private void loadPackages() {
        new SmsMarketingApi().requestPackages(this);
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(String smsAmount, String applyDate, String amountChange, String smsWarn,
            String limitedTimeCount, List<MineSmsPackageEntity> packageList) {
        amountText.setText(smsAmount);
        limitedText.setText("其中包含" + limitedTimeCount + "条限时短信");
        // Hidden only when the count is exactly "0". Any other value, including blank, shows the
        // line.
        limitedText.setVisibility("0".equals(limitedTimeCount) ? View.GONE : View.VISIBLE);
        warnText.setText(smsWarn);
        // Shown only when the warning text is not empty.
        warnText.setVisibility(CommonUtils.isEmpty(smsWarn) ? View.GONE : View.VISIBLE);
        // The whole log is replaced on each load.
        adapter.setAndNotifyData(packageList);
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        showErrorDialog(error);
    }

    @Override
    public void onNetError(String msg) {
        showHintDialog(R.string.send_error_later);
    }

    /**
     * 买了短信包后刷新余额
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, is compared with 10022. Any other result leaves
        // the shown balance as it is.
        if (resultCode == 10022) {
            loadPackages();
        }
    }
}
