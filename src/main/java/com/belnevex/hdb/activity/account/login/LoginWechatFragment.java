/*
 * Shows the one-tap login screen inside a LoginByWechatActivity host. Four entries hand off to the
 * host's WeChat, QQ and Weibo login methods, or flip the host's pager to the shortcut-login page.
 * A policy hint line gets two tappable ranges that open the user agreement and privacy policy
 * URLs. onCreateView captures the host once, and each onClick branch relies on that reference
 * being the host activity.
 */
package com.belnevex.hdb.activity.account.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.WebUrls;
import com.belnevex.hdb.view.uiview.ClickSpan;

/**
 * 微信一键登录
 */
public class LoginWechatFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only when the fragment is added at view creation. Every onClick branch casts it to
     * LoginByWechatActivity, so hosting this fragment in any other activity class would throw
     * ClassCastException on the first tap.
     */
    private Activity hostActivity;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment framework attaches the returned view to the
        // container afterwards.
        rootView = inflater.inflate(R.layout.fragment_login_wechat, null);

        // Views are wired only while attached, since initViews calls getActivity() to read a color
        // resource.
        if (isAdded()) {
            hostActivity = getActivity();
            initViews(rootView);
        }

        return rootView;
    }

    private void initViews(View rootView) {
        rootView.findViewById(R.id.ll_login_by_hudongba).setOnClickListener(this);
        rootView.findViewById(R.id.ll_login_by_qq).setOnClickListener(this);
        rootView.findViewById(R.id.btn_login_by_wechat).setOnClickListener(this);
        rootView.findViewById(R.id.ll_login_by_weibo).setOnClickListener(this);

        TextView tv_findpsw_success = rootView.findViewById(R.id.tv_findpsw_success);
        String str = ConfigUtils.getString("login_policy_hint");
        String userAgreement = ConfigUtils.getString("hdb_use_agreement");
        String privacyPolicy = ConfigUtils.getString("hdb_privacy_policy");
        // Spans are placed by indexOf on the configured hint. For a hint "read A and B" with
        // userAgreement "A", start is 5 and the span covers 5 to 6. If either phrase is absent,
        // indexOf gives -1 and setSpan throws, so the three config strings must agree.
        SpannableString spannableString = new SpannableString(str + " ");

        int start = str.indexOf(userAgreement);
        ClickSpan protocolSpan = new ClickSpan(this::openUserAgreement);
        spannableString.setSpan(protocolSpan, start, start + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = str.indexOf(privacyPolicy);
        // 隐私政策 点击跳转
        ClickSpan hidingPolicySpan = new ClickSpan(this::openPrivacyPolicy);
        spannableString.setSpan(hidingPolicySpan, start, start + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes taps to the ClickSpan ranges, and the transparent
        // highlight keeps a tapped range from being tinted.
        tv_findpsw_success.setMovementMethod(LinkMovementMethod.getInstance());
        tv_findpsw_success.setHighlightColor(getActivity().getResources().getColor(android.R.color.transparent));
        tv_findpsw_success.setText(spannableString);
    }

    /**
     * 用户协议
     */
    private void openUserAgreement(View view) {
        CommonUtils.openUrl(getActivity(), WebUrls.serviceDutyUrl, "");
    }

    /**
     * 隐私政策
     */
    private void openPrivacyPolicy(View view) {
        CommonUtils.openUrl(getActivity(), WebUrls.privacyPolicyUrl, "");
    }


    @Override
    public void onClick(final View view) {
        // Rapid repeat taps are dropped before any event is logged or any login is started.
        if (CommonUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_login_by_wechat:
                StatisticsUtils.onEvent("login_wechat");
                ((LoginByWechatActivity) hostActivity).loginByWechat();
                break;
            case R.id.ll_login_by_qq:
                StatisticsUtils.onEvent("login_qq");
                ((LoginByWechatActivity) hostActivity).loginByQq();
                break;
            case R.id.ll_login_by_weibo:
                StatisticsUtils.onEvent("login_sina");
                ((LoginByWechatActivity) hostActivity).loginByWeibo();
                break;
            case R.id.ll_login_by_hudongba:
                // Pager page 1 holds the shortcut login, and the title bar is changed by hand
                // along with the page switch.
                StatisticsUtils.onEvent("login_goto_shortcut");
                //跳转
                ((LoginByWechatActivity) hostActivity).viewPager.setCurrentItem(1, true);
                ((LoginByWechatActivity) hostActivity).initTitleBar("", "快捷登录", "");
                break;

            default:
        }
    }
}
