/*
 * Reuses CompanyNameWatcher as is, for the legal representative's name field.
 */
package com.belnevex.hdb.activity.auth;

/**
 * 法定代表人（负责人）姓名变了：重新判断下一步能否点击
 */
class ResponsibleNameWatcher extends CompanyNameWatcher {

	ResponsibleNameWatcher(ApplyAuthenticationFirstTipActivity activity) {
		super(activity);
	}
}
