/*
 * After each edit, either clamps the price to activity.maxFeeLimit, or stores it in feeItem.price
 * and asks the activity to update the suggested plus price.
 */
package com.belnevex.hdb.activity.publish;

import android.text.Editable;
import android.text.TextWatcher;

import com.belnevex.hdb.utils.StringUtils;

/**
 * 票价写入 feeItem 并更新会员价建议；超过票价上限（maxFeeLimit）时改为上限
 */
class PriceTextWatcher implements TextWatcher {

    private final SetJoinFeeItemActivity activity;

    PriceTextWatcher(SetJoinFeeItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String price = s.toString().trim();
        // Clamps only when both the input and the limit parse as numbers; e.g. with limit "500",
        // input "800" raises a toast and the text is replaced with "500".
        if (StringUtils.isFloat(price) && StringUtils.isFloat(activity.maxFeeLimit)
                && Double.valueOf(price) > Double.valueOf(activity.maxFeeLimit)) {
            activity.showToast("票价不能超过" + activity.maxFeeLimit + "元", 0);
            // Replacing the Editable runs this watcher again with the limit, which passes the
            // check and is then stored; returning here keeps the too-high value out of feeItem.
            s.replace(0, s.length(), activity.maxFeeLimit);
            return;
        }
        activity.feeItem.price = price;
        activity.updateSuggestedPlusPrice();
    }
}
