package app.api.service.listener;

import app.api.service.callback.EntityCallback;

/**
 * 修改活动地点的回调：结果 "1" 为成功
 */
public interface UpdateLocationListener extends EntityCallback<String> {
}
