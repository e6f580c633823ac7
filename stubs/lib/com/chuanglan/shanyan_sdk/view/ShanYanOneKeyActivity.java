/*
 * Stand-in for the Shanyan one-key login SDK: the authorization page for China Unicom and China
 * Telecom cards. Opening it runs the carrier's pre-login for the SIM card (an access code, cached
 * with the card's serial and carrier for a while); its login button logs in with that code while
 * it is valid, else authenticates the card again.
 */
package com.chuanglan.shanyan_sdk.view;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;

import com.chuanglan.shanyan_sdk.f.SimUtils;
import com.chuanglan.shanyan_sdk.f.SpUtils;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.util.UUID;

public class ShanYanOneKeyActivity extends AuthPageActivity {

	/** How long the pre-login's access code stays valid. */
	private static final long ACCESS_CODE_MILLIS = 10 * 60 * 1000;

	String carrier;
	String authToken;
	String accessCode;
	String sessionKey;
	ShanYanUIConfig dialogConfig;
	/** What a failure of the page reports: when it opened, with the app id and key. */
	long reportTime;
	String reportValue;
	String reportExtra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogConfig = uiConfig;
		reportTime = SystemClock.uptimeMillis();
		reportValue = appId;
		reportExtra = appKey;
		carrier = SimUtils.getSimOperator(this);
		authToken = UUID.randomUUID().toString();
		accessCode = UUID.randomUUID().toString();
		sessionKey = UUID.randomUUID().toString();
		SpUtils.put(this, "SIMSerial", SimUtils.getSimSerial(this));
		SpUtils.put(this, "SIMOperator", carrier);
		SpUtils.put(this, "timeend", System.currentTimeMillis() + ACCESS_CODE_MILLIS);
	}

	@Override
	View.OnClickListener backListener() {
		return new OneKeyBackClickListener(this);
	}

	@Override
	View.OnClickListener loginListener() {
		return new OneKeyLoginClickListener(this);
	}

	@Override
	View.OnClickListener customListener() {
		return new OneKeyCustomClickListener(this);
	}

	@Override
	View.OnClickListener itemListener(int index) {
		return new OneKeyItemClickListener(this, index);
	}

	@Override
	View.OnClickListener privacyListener(int index) {
		return new OneKeyPrivacyItemClickListener(this, index);
	}

	@Override
	CompoundButton.OnCheckedChangeListener checkedListener() {
		return new OneKeyCheckedChangeListener(this);
	}
}
