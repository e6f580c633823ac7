/*
 * Holds the phone and SMS-code inputs for a page. show() places it in the page's
 * layout_verify_code container, and onCreateView fills and locks a known phone number. The send
 * button asks VerifyCodeRequest for a code, using the purpose type from the arguments, and hands
 * the result to SendCodeCallback. verifyCountDown is built around that same button. Pages read the
 * entered values through getMobile and getCode, which need the view to exist.
 */
package com.belnevex.hdb.activity.account.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.api.service.VerifyCodeRequest;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.utils.CommonUtils;

/**
 * 短信验证码：手机号（已绑定时不可改）与获取验证码按钮，发送成功后倒计时；收到的验证码填在下面
 */
public class VerifyCodeFragment extends BaseFragment {

    /** 获取验证码按钮的倒计时 */
    VerifyCountDown verifyCountDown;
    private EditText mobileEdit, codeEdit;

    /**
     * @param mobile 手机号，为空时由用户输入
     * @param type   验证码用途，见 VerifyCodeRequest
     */
    public static VerifyCodeFragment newInstance(String mobile, String type) {
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("type", type);
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 放进页面的 layout_verify_code；页面重建时取回已有的
     */
    public static VerifyCodeFragment show(FragmentActivity activity, String mobile, String type) {
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into this container, so it is reused instead of adding a second copy. The restored
        // arguments win, and the mobile and type passed here are ignored.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.layout_verify_code);
        if (shown != null) {
            return (VerifyCodeFragment) shown;
        }
        VerifyCodeFragment fragment = newInstance(mobile, type);
        // commit() runs later, so the returned fragment has no view yet; getMobile and getCode
        // cannot be called until onCreateView has run.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.layout_verify_code, fragment).commit();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verify_code, container, false);
        mobileEdit = rootView.findViewById(R.id.et_verify_mobile);
        codeEdit = rootView.findViewById(R.id.et_verify_code);
        String mobile = getArguments().getString("mobile");
        // A known number is shown read-only. A null or empty one leaves the field for the user to
        // type.
        if (CommonUtils.isNotEmpty(mobile)) {
            mobileEdit.setText(mobile);
            mobileEdit.setEnabled(false);
        }
        TextView sendButton = rootView.findViewById(R.id.btn_get_verify);
        verifyCountDown = new VerifyCountDown(sendButton);
        sendButton.setOnClickListener(this::sendCode);
        return rootView;
    }

    private void sendCode(View view) {
        String type = getArguments().getString("type");
        // 注册、找回密码时未登录
        String sys = "1".equals(type) || "2".equals(type) ? "1" : "2";
        new VerifyCodeRequest().sendVerifyCode(type, getMobile(), sys, new SendCodeCallback(this));
    }

    public String getMobile() {
        // Trimmed, so leading and trailing spaces never reach the caller.
        return mobileEdit.getText().toString().trim();
    }

    public String getCode() {
        return codeEdit.getText().toString().trim();
    }
}
