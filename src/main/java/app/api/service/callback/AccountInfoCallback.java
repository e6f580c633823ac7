/*
 * Declares the four events of the withdrawal account request, with the result delivered as a
 * ResultAccountBaseEntity.
 */
package app.api.service.callback;

import app.api.service.result.entity.ResultAccountBaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

/**
 * 提现账户信息回调
 */
public interface AccountInfoCallback {

	void onBeginConnect();

	void onComplete(ResultAccountBaseEntity entity);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
