/*
 * Shows a single button that opens LoginActivity for account-and-password login.
 */
package com.belnevex.hdb.activity.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.LoginActivity;
import com.belnevex.hdb.base.BaseFragment;

/**
 * 账号登录：进入账号密码登录页，登录页的来源参数原样传入
 */
public class AccountLoginFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login_account, container, false);
        rootView.findViewById(R.id.btn_login_by_pwd).setOnClickListener(this::openPasswordLogin);
        return rootView;
    }

    private void openPasswordLogin(View view) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Copies every extra of the host activity's launch intent, so LoginActivity gets the same
        // source parameters. getActivity() must be non-null here, which holds while the fragment's
        // view receives clicks.
        intent.putExtras(getActivity().getIntent());
        startActivity(intent);
    }
}
