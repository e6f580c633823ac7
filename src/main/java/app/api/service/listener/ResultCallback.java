/*
 * Every method is empty, so callbacks that are not overridden do nothing; a subclass must override
 * whichever onComplete overload its request invokes.
 */
package app.api.service.listener;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 结果为一个对象（可带几个附加值）的回调，按需重写
 */
public abstract class ResultCallback implements RequestStateListener {

	@Override
	public void onBeginConnect() {
	}

	public void onComplete(Object data) {
	}

	public void onComplete(Object data, String... others) {
	}

	@Override
	public void onDataError(ResultErrorEntity errorEntity) {
	}

	@Override
	public void onNetError(String msg) {
	}
}
