/*
 * Reuses CompanyNameWatcher as is, for the credit code field.
 */
package com.belnevex.hdb.activity.auth;

/**
 * 统一社会信用代码变了：重新判断下一步能否点击
 */
class LicenseCodeWatcher extends CompanyNameWatcher {

	LicenseCodeWatcher(ApplyAuthenticationFirstTipActivity activity) {
		super(activity);
	}
}
