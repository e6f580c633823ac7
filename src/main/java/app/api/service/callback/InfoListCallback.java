/*
 * Declares the events of an activity search, delivering the matches together with the paging
 * state.
 */
package app.api.service.callback;

import java.util.List;

import app.api.service.result.entity.HomeDataNewEntity;
import app.api.service.result.entity.ResultErrorEntity;

/**
 * 活动搜索回调，nextState 为分页状态
 */
public interface InfoListCallback {

	void onBeginConnect();

	void onComplete(List<HomeDataNewEntity> list, String nextState);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
