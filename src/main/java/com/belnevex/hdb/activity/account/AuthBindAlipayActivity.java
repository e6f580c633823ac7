/*
 * Lets the user confirm and submit an Alipay withdrawal account. fillForm uses the
 * AccountBankEntity from the intent to choose between a personal pair (applyName with
 * cardNumberFull) and a company pair (companyContactName with cardNumberFullCompany). The choice
 * depends on applyType, hasChoosedCompany and whether the given bankName matches the entity's
 * bank. When both names exist, a bottom popup offers them as a choice. submit sends the shown name
 * and the typed account through AlipayBindRequest. The activity adds itself to
 * MainApplication.activityList, which finishBinding walks to finish each listed activity, and
 * onDestroy removes it again.
 */
package com.belnevex.hdb.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.service.AlipayBindRequest;
import app.api.service.result.entity.AccountBankEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.pay.AccountBalanceActivity;
import com.belnevex.hdb.activity.pay.SelectBankListActivity;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.manager.ActivityStack;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.SharedPrefsHelper;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.PhoneActionPopup;

public class AuthBindAlipayActivity extends BaseActivity implements View.OnClickListener {
    private Activity hostActivity;
    /**
     * Kept after inflation so the name picker popup can be anchored to the root view.
     */
    private View contentView;
    TextView nameText;
    EditText accountEdit;
    private Button commitButton;
    private TextView typeText;
    private RelativeLayout selectOtherLayout;
    private String bankName;

    /**
     * Filled from the "accountInfo" extra. fillForm and the select-other row read its fields
     * directly.
     */
    AccountBankEntity accountBank = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_bind_alipay, null);
        setContentView(contentView);
        // Registered so that finishBinding can close this screen together with the other listed
        // activities. onDestroy removes it.
        MainApplication.activityList.add(this);
        // The order matters: extras must be read before fillForm uses accountBank and bankName,
        // and initViews must run first so the views fillForm writes into exist.
        readIntentExtras();
        initViews();
        fillForm();
        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_left_out); // 跳转动画
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            accountBank = (AccountBankEntity) intent
                    .getSerializableExtra("accountInfo");
            bankName = intent.getStringExtra("");
        }
    }

    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.tv_title_bar_title);
        titleText.setText(R.string.set_withdraw_account);
        LinearLayout backButton = (LinearLayout) findViewById(R.id.layout_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        TextView backText = (TextView) findViewById(R.id.tv_title_bar_back_text);
        backText.setText(R.string.back);
        // The title bar's skip button serves as the commit button.
        commitButton = (Button) findViewById(R.id.btn_title_bar_skip);
        commitButton.setText(R.string.commite);
        commitButton.setVisibility(View.VISIBLE);
        selectOtherLayout = (RelativeLayout) findViewById(R.id.layout_select_other);
        typeText = (TextView) findViewById(R.id.et_alipay_type);
        nameText = (TextView) findViewById(R.id.et_alipay_name);
        TextView tipTextView = (TextView) findViewById(R.id.tv_balance_auth_tip);
        // Replaces the default hotline in the tip with the value stored under
        // "SPNewUtil.hdb_hotline". The fallback is the same default, so the tip is unchanged when
        // nothing is stored.
        tipTextView.setText(tipTextView.getText().toString()
                .replace("400-0000-000", SharedPrefsHelper.getString(this, "SPNewUtil.hdb_hotline", "400-0000-000")));

        accountEdit = (EditText) findViewById(R.id.et_alipay_account);
        // Restyles the commit button after every edit through updateCommitButton.
        accountEdit.addTextChangedListener(new AccountWatcher());

        commitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        selectOtherLayout.setOnClickListener(this);
    }

    private void fillForm() {
        typeText.setText(bankName);

        // With applyType "1" the personal name is preferred and the company contact is the
        // fallback name, but the account always comes from cardNumberFull.
        if ("1".equals(accountBank.applyType)) {
            if (!StringUtils.isBlank(accountBank.applyName)) {
                nameText.setText(accountBank.applyName);
            } else if (!StringUtils.isBlank(accountBank.companyContactName)) {
                nameText.setText(accountBank.companyContactName);
            }

            if (!StringUtils.isBlank(accountBank.cardNumberFull)) {
                accountEdit.setText(accountBank.cardNumberFull);
            } else {
                accountEdit.setText("");
                accountEdit.setHint("支付宝账户");
            }
        } else {
            // A personal choice for the same bank puts the personal pair first. Each name is
            // filled with its own account, and a blank account gets a hint that names its type.
            if (!accountBank.hasChoosedCompany && bankName.equals(accountBank.bankName)) {
                if (!StringUtils.isBlank(accountBank.applyName)) {
                    nameText.setText(accountBank.applyName);
                    if (!StringUtils.isBlank(accountBank.cardNumberFull)) {
                        accountEdit.setText(accountBank.cardNumberFull);
                    } else {
                        accountEdit.setText("");
                        accountEdit.setHint("支付宝账户");
                    }
                } else if (!StringUtils.isBlank(accountBank.companyContactName)) {
                    nameText.setText(accountBank.companyContactName);
                    if (!StringUtils.isBlank(accountBank.cardNumberFullCompany)) {
                        accountEdit.setText(accountBank.cardNumberFullCompany);
                    } else {
                        accountEdit.setText("");
                        accountEdit.setHint("公司支付宝账户");
                    }
                }
            } else {
                // Example: hasChoosedCompany true with both names present gives companyContactName
                // and cardNumberFullCompany. If both names are blank, the name and account fields
                // are left as they were.
                if (!StringUtils.isBlank(accountBank.companyContactName)) {
                    nameText.setText(accountBank.companyContactName);
                    if (!StringUtils.isBlank(accountBank.cardNumberFullCompany)) {
                        accountEdit.setText(accountBank.cardNumberFullCompany);
                    } else {
                        accountEdit.setText("");
                        accountEdit.setHint("公司支付宝账户");
                    }
                } else if (!StringUtils.isBlank(accountBank.applyName)) {
                    nameText.setText(accountBank.applyName);
                    if (!StringUtils.isBlank(accountBank.cardNumberFull)) {
                        accountEdit.setText(accountBank.cardNumberFull);
                    } else {
                        accountEdit.setText("");
                        accountEdit.setHint("支付宝账户");
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_bar_back:
                finishAnimRightOut();
                break;
            case R.id.btn_title_bar_skip:
                submit();
                break;
            case R.id.layout_select_other: // 显示其他人的名字
                // The picker opens only when both names are present. Otherwise a tap does nothing.
                if (!StringUtils.isBlank(accountBank.applyName)
                        && !StringUtils.isBlank(accountBank.companyContactName)) {
                    showBankPicker(accountBank.applyName,
                            accountBank.companyContactName);
                }
                break;
            default:
                break;
        }
    }

    private void showBankPicker(String leftText, String rightText) {
        // BankSelectListener receives both names, matching the left and right labels set just
        // below.
        PhoneActionPopup zwPopupWindow = new PhoneActionPopup(this, new BankSelectListener(this, leftText, rightText));
        zwPopupWindow.setButtonTexts(leftText, rightText);
        zwPopupWindow.getBackground().setAlpha(0);
        // 设置弹出窗体的位置
        zwPopupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 提交支付宝相关数据
     */
    protected void submit() {
        // Only emptiness is checked here. The button styling from updateCommitButton does not
        // block submission.
        String alipayAccount = accountEdit.getText().toString();
        if (CommonUtils.isEmpty(alipayAccount)) {
            showToast("请输入支付宝账户", 0);
            return;
        }

        AlipayBindRequest request = new AlipayBindRequest();
        // The name sent is the text shown in nameText, matching the account shown with it.
        request.bindAlipay("2",
                nameText.getText().toString(), alipayAccount, new AlipayBindCallback(
                        this));
    }

    /**
     * 提交成功，更新数据，跳转到帐户余额
     */
    protected void finishBinding() {
        // Sets result code 10002 and closes SelectBankListActivity through ActivityStack. It then
        // finishes every non-null activity in activityList, this one included, before calling
        // finish itself.
        setResult(10002, new Intent(this, AccountBalanceActivity.class));
        ActivityStack.finishActivity(SelectBankListActivity.class);
        for (Activity activity : MainApplication.activityList) {
            if (activity != null) {
                activity.finish();
            }
        }
        finish();
    }

    /**
     * 根据输入框内容动态更新提交按钮状态
     */
    private void updateCommitButton() {
        // Any non-empty text gives the active drawable and white text, and empty text returns the
        // gray disabled look.
        if (accountEdit.getText().toString().length() > 0) {
            commitButton
                    .setBackgroundResource(R.drawable.btn_title_bar_skip_new);
            commitButton.setTextColor(getResources()
                    .getColor(R.color.white_color));
        } else {
            commitButton.setTextColor(getResources().getColor(R.color.light_gray_text_color));
            commitButton.setBackgroundResource(R.drawable.title_bar_skip_down);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Plays the right-out close, and super still receives the back key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAnimRightOut();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 用户输入支付宝账号，检测输入框状态，并更新按钮状态
     */
    private class AccountWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateCommitButton();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance so the shared list does not keep a destroyed activity.
        MainApplication.activityList.remove(this);
    }
}
