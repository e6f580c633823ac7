/*
 * Callbacks for the SMS balance request: a start signal, then the balance figures as strings with
 * the change records, or a server error entity or error message.
 */
package app.api.service.callback;

import java.util.List;

import app.api.service.result.entity.MineSmsPackageEntity;
import app.api.service.result.entity.ResultErrorEntity;

/**
 * 我的短信余额回调
 */
public interface MineSmsPackageListener {

	void onBeginConnect();

	/**
	 * @param smsAmount        短信余额
	 * @param limitedTimeCount 其中限时短信条数
	 * @param packageList      余额变动记录
	 */
	void onComplete(String smsAmount, String applyDate, String amountChange, String smsWarn, String limitedTimeCount,
			List<MineSmsPackageEntity> packageList);

	void onDataError(ResultErrorEntity error);

	void onNetError(String msg);
}
