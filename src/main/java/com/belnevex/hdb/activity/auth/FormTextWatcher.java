/*
 * Text watcher for the certification form that rechecks whether submit is enabled after every
 * edit. The before and during callbacks are left empty.
 */
package com.belnevex.hdb.activity.auth;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 认证资料的输入变了：重新判断提交按钮能否点击
 */
class FormTextWatcher implements TextWatcher {

	final ApplyAuthenticationActivity activity;

	FormTextWatcher(ApplyAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.updateSubmitState();
	}
}
