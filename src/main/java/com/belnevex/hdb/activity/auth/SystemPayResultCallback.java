/*
 * Same result handling as CertPayCallback, for the other fee-only payment path.
 */
package com.belnevex.hdb.activity.auth;

/**
 * 只付认证费（SystemPayHelper）的支付结果，与 CertPayCallback 相同
 */
class SystemPayResultCallback extends CertPayCallback {

	SystemPayResultCallback(AuditPayNewActivity activity) {
		super(activity);
	}
}
