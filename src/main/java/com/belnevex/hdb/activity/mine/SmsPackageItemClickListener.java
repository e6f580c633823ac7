/*
 * Switches the purchase screen from custom input to a tapped package. The count field is cleared
 * and its clear icon and hint are hidden. Only the tapped package stays selected, and its level is
 * priced and totalled before the list redraws.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;
import android.widget.AdapterView;

import app.api.service.result.entity.SmsPackageItemEntity;

/**
 * 短信套餐列表项点击监听器
 */
class SmsPackageItemClickListener implements AdapterView.OnItemClickListener {

    final BuySMSPackageNewActivity activity;

    SmsPackageItemClickListener(BuySMSPackageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SmsPackageItemEntity model = activity.packageList.get(position);
        activity.inputActive = false;
        activity.clearInputIcon.setVisibility(View.GONE);
        activity.countEdit.setText("");
        activity.hintView.setVisibility(View.INVISIBLE);
        // Every package is deselected before the tapped one is marked, which keeps a single
        // selection.
        for (SmsPackageItemEntity item : activity.packageList) {
            item.isSelect = false;
        }
        model.isSelect = true;
        activity.selectType = "1";
        activity.selectedLevel = model.levelNumber;
        activity.calculatePrice(activity.selectedLevel);
        activity.updateTotal();
        activity.packageAdapter.notifyDataSetChanged();
    }
}
