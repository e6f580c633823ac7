/*
 * Text watcher for the company name field that rechecks the next button after every edit.
 * LicenseCodeWatcher and ResponsibleNameWatcher reuse it unchanged.
 */
package com.belnevex.hdb.activity.auth;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 企业（组织）名称变了：重新判断下一步能否点击
 */
class CompanyNameWatcher implements TextWatcher {

	final ApplyAuthenticationFirstTipActivity activity;

	CompanyNameWatcher(ApplyAuthenticationFirstTipActivity activity) {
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
		// Only the finished text matters, so the two earlier callbacks stay empty.
		activity.updateNextButtonState();
	}
}
