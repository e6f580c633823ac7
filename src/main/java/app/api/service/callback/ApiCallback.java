/*
 * Serves as the common callback base: it implements both CallBackListener and ListDataListener
 * with empty bodies. A caller overrides only the onComplete form its request delivers, such as the
 * flag-and-list form WeekendPartyApi uses.
 */
package app.api.service.callback;

import java.util.List;

import app.api.service.listener.ListDataListener;
import app.api.service.result.entity.ResultErrorEntity;

/**
 * 接口回调，按结果的形式重写对应的 onComplete
 */
public abstract class ApiCallback<T> implements CallBackListener<T>, ListDataListener<T> {

	@Override
	public void onBeginConnect() {
	}

	@Override
	public void onComplete(T t) {
	}

	@Override
	public void onComplete(List<T> list) {
	}

	@Override
	public void onComplete(List<T> list, String... pages) {
	}

	public void onComplete(String type, List<T> list) {
	}

	public void onComplete(String... values) {
	}

	@Override
	public void onDataError(ResultErrorEntity errorEntity) {
	}

	@Override
	public void onNetError(String msg) {
	}
}
