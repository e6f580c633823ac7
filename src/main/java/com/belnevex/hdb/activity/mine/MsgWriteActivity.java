/*
 * Screen for writing and sending a bulk or one-to-one SMS. Recipient counts, the remaining SMS
 * balance, the per-message size and the length limit all arrive as intent extras. A draft is kept
 * in shared preferences under a key built from infoId, infoType, sendType and hasInfo. It is
 * restored in initData, saved in onStop and when the user goes back to choose recipients, and
 * cleared after a successful send. On every text change, updateCount estimates how many messages
 * the text needs and shows the recharge bar if the balance is short. Sending runs three checks in
 * trySend (empty text, balance, length limit) before submitSms picks one of two send endpoints.
 * The recharge page is opened with request code 10011, and onActivityResult uses that code to
 * refresh the balance.
 */
package com.belnevex.hdb.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.config.ApiConfig;
import app.api.service.SmsBalanceApi;
import app.api.service.SmsSendApi;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseAppCompatActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.SharedPrefsHelper;
import com.belnevex.hdb.utils.StringUtils;

/**
 * 短信编辑页面
 */
//Activity不继承BaseActivity
public class MsgWriteActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private String phoneNum, distinctNum, smsData, infoId, infoType;

    private TextView sizeView, personCountView;

    TextView lengthView;

    private LinearLayout rechargeLayout;

    private String defaultContent, sendType;

    EditText contentEdit;

    int msgCount;
    /**
     * Overwritten in readIntent by the "sms_quantity" extra. If that extra is missing, this
     * becomes null, and the Integer.parseInt calls in updateCount and trySend throw
     * NumberFormatException.
     */
    String smsQuantity = "0";
    /**
     * Characters per message that trySend uses with ceilDiv. It is 75 when the "sms_fixed_size"
     * extra is blank.
     */
    private int fixedSize = 0;
    private String fixedPrompt, totalSize;
    private String state, itemId, frequencyId;
    private String searchWord;
    private boolean hasInfo;//infoId和infoType都为空时为true
    private String mobileTotal;//已选的人数
    private Button sendButton;
    private boolean isSendMsg;//判断是不是点对点发的短信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyStatusBarStyle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_write);
        readIntent();
        initViews();
        initData();
        startAnimLeftIn();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            infoId = intent.getStringExtra("infoId");
            infoType = intent.getStringExtra("infoType");
            hasInfo = CommonUtils.isEmpty(infoId) && CommonUtils.isEmpty(infoType);
            phoneNum = intent.getStringExtra("phoneNum");
            distinctNum = intent.getStringExtra("distinctNum");
            smsData = intent.getStringExtra("smsData");
            defaultContent = intent.getStringExtra("defaultContent");
            sendType = intent.getStringExtra("sendType");
            smsQuantity = intent.getStringExtra("sms_quantity");
            // A non-blank value that is not numeric makes parseInt throw here, during onCreate.
            fixedSize = StringUtils.isBlank(intent.getStringExtra("sms_fixed_size")) ? 75 : Integer.parseInt(intent.getStringExtra("sms_fixed_size"));
            fixedPrompt = intent.getStringExtra("sms_fixed_prompt");
            totalSize = intent.getStringExtra("sms_total_size");

            state = intent.getStringExtra("state");
            itemId = intent.getStringExtra("item_id");
            frequencyId = intent.getStringExtra("frequency_id");
            searchWord = intent.getStringExtra("search_word");
            mobileTotal = intent.getStringExtra("mobileTotal");

            isSendMsg = intent.getBooleanExtra("isSendMsg", false);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        initTitleBar("", isSendMsg ? "发送短信" : "群发短信", "");
        contentEdit = (EditText) findViewById(R.id.et_msg_write_content);

        ViewGroup.LayoutParams layoutParams = contentEdit.getLayoutParams();
        // The editor is shorter (115dp) when hasInfo is true and taller (140dp) otherwise.
        layoutParams.height = CommonUtils.dip2px(this, hasInfo ? 115.0 : 140.0);
        contentEdit.setLayoutParams(layoutParams);

        personCountView = (TextView) findViewById(R.id.tv_choosed_person_number);
        personCountView.setText("已选" + mobileTotal + "人/有效手机号" + phoneNum + "个");

        lengthView = (TextView) findViewById(R.id.tv_msg_length);
        sizeView = (TextView) findViewById(R.id.tv_msg_size);

        rechargeLayout = (LinearLayout) findViewById(R.id.layout_recharge);

        sendButton = ((Button) findViewById(R.id.tv_send_message));

        sendButton.setOnClickListener(this);
        findViewById(R.id.tv_recharge).setOnClickListener(this);
        findViewById(R.id.layout_choose_person_sendmessage).setOnClickListener(this);
    }

    private void initData() {
        restoreDraft();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving in onStop keeps the draft when the screen is hidden or closed by any route.
        registerNetStateListener();
    }

    /**
     * 保存草稿
     */
    public void registerNetStateListener() {
        String content = contentEdit.getText().toString();
        // 输入内容非空或与默认内容不同时保存草稿
        if (!CommonUtils.isEmpty(content.trim()) || !TextUtils
                .equals(content, defaultContent)) {
            // The key is built by plain string concatenation, so null extras appear as "null". For
            // example, infoId and infoType both null, sendType "1" and hasInfo true give the key
            // "nullnull1true". Clearing the text when defaultContent is not empty saves "", which
            // applyDraft treats as having no draft.
            SharedPrefsHelper.putString2(this, infoId + infoType + sendType + hasInfo, content);
        }
    }

    /**
     * 恢复草稿
     */
    public void restoreDraft() {
        applyDraft();
    }

    private void applyDraft() {
        // The watcher is attached before setText, so it also receives the restored or default
        // text.
        addTextWatcher();// 添加输入框的监听事件
        String oldContent = SharedPrefsHelper.getString(this, infoId + infoType + sendType + hasInfo, "");
        if (!CommonUtils.isEmpty(oldContent)) {
            contentEdit.setText(oldContent);
        } else {
            contentEdit.setText(defaultContent);
        }
        // Run once by hand so the counters and the recharge bar are correct before the user types
        // anything.
        updateCount(contentEdit.getText().length());
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.layout_choose_person_sendmessage:
                registerNetStateListener();
                finishAnim();
                break;
            case R.id.tv_send_message:
                hideKeyboard();
                trySend();
                break;
            case R.id.tv_recharge:
                //去充值
                CommonUtils.openWebPageForResult(this, ApiConfig.webBaseUrl + "/sms/smsRecharge", "SMSBuy", 10011);
                break;
        }
    }

    /**
     * 更新条数统计
     */
    @SuppressLint("DefaultLocale")
    public void updateCount(int length) {
        // The count comes from the editor's current text, not from the length argument. Worked
        // values: 59 characters give 1 message; 60 give (60+10)/67+1 = 2; 123 give 133/67+1 = 2;
        // 124 give 134/67+1 = 3.
        int word = contentEdit.getText().toString().length();
        if (word <= 59) {
            msgCount = 1;
        } else if (word > 59) {
            msgCount = (word + 10) / 67 + 1;
        }
        sizeView.setText(String.format("%d", msgCount));
        // The recharge bar appears when the balance is less than phone count times the estimate.
        // For example, a balance of 10 with 4 phones at 3 messages each (12) shows it.
        if (Integer.parseInt(smsQuantity) < Integer.parseInt(phoneNum) * msgCount) {
            rechargeLayout.setVisibility(View.VISIBLE);
        } else {
            rechargeLayout.setVisibility(View.GONE);
        }
    }

    //向上取整除法
    public static int ceilDiv(int n, int m) {
        int res = n / m;
        // Rounds up through a floating-point comparison. For example, ceilDiv(150, 75) is 2 and
        // ceilDiv(151, 75) is 3. m must not be zero, because the integer division would throw
        // ArithmeticException.
        return (double) n / (double) m > res ? res + 1 : res;
    }

    /**
     * 判断是否能发送，不能则提示
     */
    private void trySend() {
        String content = contentEdit.getText().toString();

        //第一步先判断输入框是否输入了有效的内容
        if ("".equals(content.trim()) || StringUtils.isBlank(content)) {
            showMessageDialog("请输入短信内容");
            return;
        }

        //第二步判断余额是否不足
        int smsLength = content.length();
        // This step uses fixedSize and ceilDiv, not the 59/67 estimate that updateCount shows. For
        // example, 151 characters at 75 per message count as 3 messages per phone.
        int smsCount = ceilDiv(smsLength, fixedSize);
        int totalCount = Integer.parseInt(phoneNum) * smsCount;//总共的短信数量

        if (Integer.parseInt(smsQuantity) - totalCount < 0) {
            showMessageDialog("短信余额不足，请购买短信包");
            return;
        }

        //第三步判断内容是否超过上限
        if (content.length() > Integer.parseInt(totalSize)) {
            showMessageDialog("短信内容请在" + totalSize + "个字以内");
            return;
        }

        //最终发送短信
        submitSms(content);
    }

    /**
     * 提交短信
     */
    private void submitSms(final String content) {
        final SmsSendApi smsSendApi = new SmsSendApi();
        SmsSendListener responseListener = new SmsSendListener(this);
        // hasInfo is true when both infoId and infoType are empty. In that case the shorter
        // sendSimpleSms call is used, which sends no user id, info fields, state or frequency id.
        if (hasInfo) {
            smsSendApi.sendSimpleSms(smsData, sendType, content, itemId, searchWord, responseListener);
        } else {
            smsSendApi.sendSms(AppConfig.getUserId(), infoId, infoType, smsData, sendType, content, state, itemId, frequencyId, searchWord, responseListener);
        }
    }

    protected void showSubmitSuccess(String str) {
        contentEdit.setText("");
        // Clears the draft under the same key used for saving, so the next visit starts from
        // defaultContent.
        SharedPrefsHelper.putString2(MsgWriteActivity.this, infoId + infoType + sendType + hasInfo, "");// 清空草稿
        DialogUtils.showHint(MsgWriteActivity.this, str.replace("#", "\n"),
                "提交成功", "我知道了", 3, v -> onRightClick(v));
    }

    private void onRightClick(View v) {
        // The result code 9091 tells the opening screen that a send went through.
        setResult(9091);
        finishAnim();
    }

    /**
     * 给输入框添加监听
     */
    private void addTextWatcher() {
        contentEdit.addTextChangedListener(new MsgContentWatcher(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the recharge page started in onClick uses 10011. The balance is refreshed whatever
        // resultCode the page returns.
        if (requestCode == 10011) {
            refreshSmsBalance();
        }
    }


    /**
     * 刷新短信余额
     */
    private void refreshSmsBalance() {
        new SmsBalanceApi().requestBalance(AppConfig.getUserId(), new SmsBalanceListener(this));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        leftClick();
    }
}
