/*
 * Success returns four strings; the start and error callbacks are inherited.
 */
package app.api.service.listener;

/**
 * 修改活动标签、报名表单的回调：类型、id、名称与提示
 */
public interface UpdateTagListener extends RequestStateListener {

	void onComplete(String type, String id, String name, String msg);
}
