/*
 * Fills the SMS package purchase screen from a package list response. Exactly one of four views is
 * kept visible: loading while connecting, content on success, the error view on data errors and
 * the reload view on network errors. On success it stores the page id, text, packages, levels and
 * prices. It then prices the preselected package and resets payment to the first type.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.callback.SmsPackageListener;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.SmsPackageItemEntity;

import java.util.List;
import java.util.Map;

/**
 * 获取短信套餐数据回调
 */
class SmsPackageDataCallback implements SmsPackageListener {

    final BuySMSPackageNewActivity activity;

    SmsPackageDataCallback(BuySMSPackageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String pid, String title, String smsText,
                  List<SmsPackageItemEntity> packageList, List<Integer> levelNumber,
                  Map<String, String> levelPrice) {
        activity.pageId = pid;
        activity.pageExtra = smsText;
        activity.titleView.setText(title);
        // Packages are appended to the host list, while priceMap below is cleared first so that it
        // holds only this response's prices.
        activity.packageList.addAll(packageList);
        activity.levelNumbers = levelNumber;
        activity.priceMap.clear();
        activity.priceMap.putAll(levelPrice);
        activity.packageAdapter.notifyDataSetChanged();
        activity.contentView.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
        activity.reloadView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.GONE);
        // 获取选中项的信息，计算价格
        for (int i = 0; i < packageList.size(); i++) {
            if (packageList.get(i).isSelect) {
                activity.selectedLevel = packageList.get(i).levelNumber;
                activity.calculatePrice(activity.selectedLevel);
                activity.selectType = "1";
            }
        }
        // 初始化支付方式
        activity.wechatCheck.setChecked(true);
        activity.alipayCheck.setChecked(false);
        activity.alipayCheck.setVisibility(View.INVISIBLE);
        activity.payType = "1";
        activity.payTypeSub = "1";
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        activity.loadingView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.GONE);
        activity.reloadView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetError(String msg) {
        activity.loadingView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.GONE);
        activity.reloadView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onBeginConnect() {
        activity.contentView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.reloadView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.GONE);
    }
}
