/*
 * Callbacks for a refund audit action; the outcome is a success flag with a message.
 */
package app.api.service.listener;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 退款审核回调
 */
public interface RefundAuditListener {

	void onBeginConnect();

	void onAuditResult(boolean success, String msg);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
