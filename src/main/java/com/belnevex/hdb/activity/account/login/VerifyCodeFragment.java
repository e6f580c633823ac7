package com.belnevex.hdb.activity.account.login;

import android.os.Bundle;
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
 * 短信验证码：手机号（已绑定时不可改）与获取验证码按钮，发送成功后倒计时
 */
public class VerifyCodeFragment extends BaseFragment {

    /** 获取验证码按钮的倒计时 */
    VerifyCountDown verifyCountDown;
    private EditText mobileEdit;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verify_code, container, false);
        mobileEdit = rootView.findViewById(R.id.et_verify_mobile);
        String mobile = getArguments().getString("mobile");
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
        new VerifyCodeRequest().sendVerifyCode(getArguments().getString("type"), mobileEdit.getText().toString(),
                "2", new SendCodeCallback(this));
    }
}
