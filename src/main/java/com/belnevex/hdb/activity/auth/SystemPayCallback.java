/*
 * Same result handling as CertPayCallback, kept as a separate type.
 */
package com.belnevex.hdb.activity.auth;

/**
 * 只付认证费（CertPayHelper）的支付结果，与 CertPayCallback 相同
 */
class SystemPayCallback extends CertPayCallback {

	SystemPayCallback(AuditPayNewActivity activity) {
		super(activity);
	}
}
