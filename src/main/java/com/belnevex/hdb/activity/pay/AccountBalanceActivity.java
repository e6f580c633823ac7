/*
 * Account balance screen that acts as its own AccountInfoCallback. Each onResume requests the
 * account info, and onComplete fills in the balance, lists the cards and builds an
 * AccountBankEntity from the response. That entity is the only way into SelectBankListActivity, so
 * the withdraw-account row does nothing until a response has arrived. Because it reloads on
 * resume, changes made on later screens show up on return.
 */
package com.belnevex.hdb.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.api.service.WithdrawAccountInfoRequest;
import app.api.service.callback.AccountInfoCallback;
import app.api.service.result.entity.AccountBankEntity;
import app.api.service.result.entity.CardListEntity;
import app.api.service.result.entity.ResultAccountBaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.DialogUtils;

/**
 * 账户余额：余额与提现账户；点提现账户选择提现方式并设置账户，回来时重新加载
 */
public class AccountBalanceActivity extends BaseFragmentActivity implements AccountInfoCallback {

	/**
	 * Null until the first successful load, then replaced on each load.
	 */
	private AccountBankEntity accountInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_balance);
		initTitleBar("", "账户余额", "");
		findViewById(R.id.layout_withdraw_account).setOnClickListener(v -> {
			if (accountInfo != null) {
				startActivity(new Intent(this, SelectBankListActivity.class).putExtra("accountInfo", accountInfo));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		new WithdrawAccountInfoRequest().requestAccountInfo(this);
	}

	@Override
	public void onBeginConnect() {
	}

	@Override
	public void onComplete(ResultAccountBaseEntity entity) {
		((TextView) findViewById(R.id.tv_balance)).setText(entity.accountBalance);
		StringBuilder accounts = new StringBuilder();
		for (CardListEntity card : entity.cardList) {
			// Cards are joined one per line as "bank number", with the newline added only before
			// the second and later cards; e.g. two cards give "A 1\nB 2". With no cards, the row
			// shows the set_withdraw_account string instead.
			accounts.append(accounts.length() > 0 ? "\n" : "").append(card.bankName).append(" ").append(card.cardNumber);
		}
		((TextView) findViewById(R.id.tv_withdraw_account)).setText(accounts.length() > 0 ? accounts : getString(R.string.set_withdraw_account));
		// A fresh entity on each load, so the row always passes the latest data.
		accountInfo = new AccountBankEntity();
		accountInfo.applyType = entity.apply_type;
		accountInfo.applyName = entity.applyUserName;
		accountInfo.companyContactName = entity.company_contact_name;
		accountInfo.cardNumberFull = entity.card_number_full;
		accountInfo.cardNumberFullCompany = entity.card_number_full_company;
		accountInfo.bankName = entity.bankName;
	}

	@Override
	public void onDataError(ResultErrorEntity errorEntity) {
		DialogUtils.showErrorDialog(this, errorEntity, "我知道了");
	}

	@Override
	public void onNetError(String msg) {
		showToast(msg, 0);
	}
}
