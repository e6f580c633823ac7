package app.api.service.listener;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 修改活动标签、报名表单的回调：类型、id、名称与提示
 */
public interface UpdateTagListener {

	void onBeginConnect();

	void onComplete(String type, String id, String name, String msg);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
