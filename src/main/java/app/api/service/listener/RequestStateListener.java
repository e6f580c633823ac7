/*
 * Shared start and error callbacks, which other listeners extend by adding their own onComplete.
 */
package app.api.service.listener;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 请求开始与出错的回调
 */
public interface RequestStateListener {

	void onBeginConnect();

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
