package app.api.service.callback;

import app.api.service.result.entity.ResultUpdateProfileEntivity;

/**
 * 修改个人资料回调
 */
public interface ProfileUpdateCallback extends EntityCallback<ResultUpdateProfileEntivity> {
}
