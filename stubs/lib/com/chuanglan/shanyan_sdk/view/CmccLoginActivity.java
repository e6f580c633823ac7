/*
 * Stand-in for the Shanyan one-key login SDK: the authorization page for China Mobile cards. Its
 * login button passes the tap to a hidden button of the carrier's own login, which authenticates
 * the SIM card and logs in.
 */
package com.chuanglan.shanyan_sdk.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.chuanglan.shanyan_sdk.e.AlternateAuthTask;

public class CmccLoginActivity extends AuthPageActivity {

	Button hiddenLoginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hiddenLoginButton = new Button(this);
		hiddenLoginButton.setOnClickListener(v -> AlternateAuthTask.getInstance().start(4, "CMCC", appId, appKey));
	}

	@Override
	View.OnClickListener backListener() {
		return new CmccBackClickListener(this);
	}

	@Override
	View.OnClickListener loginListener() {
		return new CmccLoginClickListener(this);
	}

	@Override
	View.OnClickListener customListener() {
		return new CmccCustomClickListener(this);
	}

	@Override
	View.OnClickListener itemListener(int index) {
		return new CmccItemClickListener(this, index);
	}

	@Override
	View.OnClickListener privacyListener(int index) {
		return new CmccPrivacyItemClickListener(this, index);
	}

	@Override
	CompoundButton.OnCheckedChangeListener checkedListener() {
		return new CmccCheckedChangeListener(this);
	}
}
