/*
 * Shared click handler for the two account-name choices: the clicked view's id decides company
 * versus personal, and that one flag drives the stored choice, the displayed name, the prefilled
 * account number and the input hint.
 */
package com.belnevex.hdb.activity.account;

import android.view.View;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.StringUtils;

/**
 * 选择提现账户名：第一项为个人（applyName），第二项为公司（companyContactName），账号随之切换
 */
class BankSelectListener implements View.OnClickListener {

    final AuthBindAlipayActivity activity;
    final String personalName;
    final String companyName;

    BankSelectListener(AuthBindAlipayActivity activity, String personalName, String companyName) {
        this.activity = activity;
        this.personalName = personalName;
        this.companyName = companyName;
    }

    @Override
    public void onClick(View v) {
        boolean company = v.getId() == R.id.btn_unbind;
        activity.accountBank.hasChoosedCompany = company;
        activity.nameText.setText(company ? companyName : personalName);
        String account = company ? activity.accountBank.cardNumberFullCompany : activity.accountBank.cardNumberFull;
        // A blank stored number clears the field instead of leaving the previous choice's number
        // in it.
        activity.accountEdit.setText(StringUtils.isBlank(account) ? "" : account);
        activity.accountEdit.setHint(company ? "公司支付宝账户" : "支付宝账户");
    }
}
