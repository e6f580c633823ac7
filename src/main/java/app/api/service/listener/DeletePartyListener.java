package app.api.service.listener;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 删除活动的回调
 */
public interface DeletePartyListener {

	void onBeginConnect();

	void onComplete();

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
