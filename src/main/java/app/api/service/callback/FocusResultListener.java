/*
 * Declares the events of follow and unfollow requests, with the result split into status, follow
 * state and shop id.
 */
package app.api.service.callback;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 关注、取消关注的回调：status "0" 成功，focusState "1" 已关注
 */
public interface FocusResultListener {

	void onBeginConnect();

	void onComplete(String status, String focusState, String shopId);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
