package app.api.service.listener;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 结果为一个对象（可带几个附加值）的回调，按需重写
 */
public abstract class ResultCallback {

	public void onBeginConnect() {
	}

	public void onComplete(Object data) {
	}

	public void onComplete(Object data, String... others) {
	}

	public void onDataError(ResultErrorEntity errorEntity) {
	}

	public void onNetError(String msg) {
	}
}
