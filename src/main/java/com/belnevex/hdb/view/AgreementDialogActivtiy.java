/*
 * Shows a blocking two-button dialog asking the user to accept an updated user agreement and
 * privacy policy, with both document names inside the hint turned into tappable links. The hint,
 * the link texts and the later privacy hint all come from ConfigUtils keys. Disagreeing takes two
 * taps: the first swaps in the privacy hint and relabels the button, and the second exits the app.
 * Agreeing records acceptance in preferences, sets a result, starts the SDKs and push service,
 * then finishes. The back key does nothing, so the two buttons are the only way out.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.igexin.sdk.PushManager;
import com.belnevex.hdb.R;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.manager.ActivityStack;
import com.belnevex.hdb.service.GeTuiIntentService;
import com.belnevex.hdb.service.GeTuiService;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.SdkInitUtils;
import com.belnevex.hdb.utils.WebUrls;
import com.belnevex.hdb.view.uiview.ClickSpan;

public class AgreementDialogActivtiy extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = LayoutInflater.from(AgreementDialogActivtiy.this);
        View view = layoutInflater.inflate(R.layout.layout_tip_dialog_two_btn, null);
        setContentView(view);

        TextView tv_dialog_hint=view.findViewById(R.id.tv_dialog_title);
        tv_dialog_hint.setText("用户协议更新提示");
        TextView title=view.findViewById(R.id.tv_findpsw_success);
        title.setGravity(Gravity.LEFT);

        // The link texts are found by plain substring search in the hint, so each must appear in
        // it word for word for its span to cover the right characters.
        String hit=ConfigUtils.getString("hdb_use_agreement_hint");
        final String useAgreementStr=ConfigUtils.getString("hdb_use_agreement");
        final String privacyStr=ConfigUtils.getString("hdb_privacy_policy");

        SpannableString spannableString = new SpannableString(hit);
        int startUseAgreementTxt = hit.indexOf(useAgreementStr);
        // For example, a match at index 7 of a 4-character text gives a span over indices 7 to 11,
        // with the end exclusive.
        int endUseAgreementTxt = startUseAgreementTxt + useAgreementStr.length();
        spannableString.setSpan(new ClickSpan(widget -> openUserAgreement(widget)), startUseAgreementTxt, endUseAgreementTxt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int startPrivacyTxt = hit.indexOf(privacyStr);
        int endPrivacyTxt = startPrivacyTxt + privacyStr.length();
        spannableString.setSpan(new ClickSpan(widget -> openPrivacyPolicy(widget)), startPrivacyTxt, endPrivacyTxt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickSpan regions would be drawn but would not respond to
        // taps.
        title.setMovementMethod(LinkMovementMethod.getInstance());
        title.setHighlightColor(getResources().getColor(android.R.color.transparent)); // 设置点击后的颜色为透明，否则会一直出现高亮

        title.setText(spannableString);

        Button btn_disagree=view.findViewById(R.id.btn_dialog_update_later);
        Button btn_agree=view.findViewById(R.id.btn_dialog_findpsw_email_sure);

        btn_disagree.setText("不同意");
        btn_agree.setText("同意");

        // The views are passed in so that the static handler can change this screen's title,
        // message and button label in place.
        btn_disagree.setOnClickListener(v -> onDisagreeClicked(btn_disagree,tv_dialog_hint,title,v));
        btn_agree.setOnClickListener(v -> onAgreeClicked(v));
    }

    private  void  openUserAgreement(View view){
        CommonUtils.openUrl(AgreementDialogActivtiy.this, WebUrls.serviceDutyUrl, "");
    }

    private  void  openPrivacyPolicy(View view){
        CommonUtils.openUrl(AgreementDialogActivtiy.this, WebUrls.privacyPolicyUrl, "");
    }

    /**
     * The button label doubles as state. While it reads "不同意", a tap only switches to the privacy
     * hint and relabels the button. Any other label means this is the second tap, and the app
     * exits.
     */
    private static void onDisagreeClicked(Button disagree,TextView tv_title,TextView tv_msg,View view) {
        if(TextUtils.equals(disagree.getText().toString(),"不同意")){

            tv_title.setText("隐私保护提示");
            tv_msg.setText(ConfigUtils.getString("hdb_privacy_policy_hint"));

            disagree.setText("不同意并退出");

            return;
        }

        ActivityStack.exitApp();//退出应用
    }

    private void onAgreeClicked(View view) {

        // Both flags are written before the SDKs start, so whatever reads them afterwards sees the
        // agreement as accepted.
        PreferenceUtils.putBoolean(MainApplication.appContext, PreferenceUtils.KEY_SHOW_AGREEMENT_DIALOG, false);
        PreferenceUtils.putBoolean(MainApplication.appContext, PreferenceUtils.KEY_AGREEMENT_ACCEPTED, true);
        setResult(11256);
        SdkInitUtils.init();

        // 初始化个推
        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiIntentService.class);

        // Fetches phone info for one-tap login now that consent has been given, with
        // ShanyanInitListener as the callback.
        OneKeyLoginManager.getInstance().getPhoneInfo(new ShanyanInitListener(this));

        finish();
    }


    /**
     * Left empty so the back key cannot dismiss the dialog without an answer.
     */
    @Override
    public void onBackPressed() {
        //重写系统键点击 屏蔽  不响应
    }

}
