/*
 * Callbacks for loading a user's details: a start signal, the ResultUserEntity, or a server error
 * entity or message.
 */
package app.api.service.listener;

import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultUserEntity;

/**
 * 用户信息回调
 */
public interface UserDetailsListener {

	void onBeginConnect();

	void onComplete(ResultUserEntity user);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
