/*
 * Callbacks for the dates that have trips; the dates arrive as plain strings, not parsed.
 */
package app.api.service.listener;

import java.util.List;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 有行程的日期回调
 */
public interface TripDateListener {

	void onBeginConnect();

	void onComplete(List<String> dates);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
