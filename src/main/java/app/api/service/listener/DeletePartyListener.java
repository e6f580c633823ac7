/*
 * Success carries no data; the start and error callbacks are inherited.
 */
package app.api.service.listener;

/**
 * 删除活动的回调
 */
public interface DeletePartyListener extends RequestStateListener {

	void onComplete();
}
