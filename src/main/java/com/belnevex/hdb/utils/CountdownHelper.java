/*
 * A stateless singleton that builds the countdown Observable for the verification-code timer; each
 * subscription starts its own independent timer.
 */
package com.belnevex.hdb.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 获取验证码后的倒计时
 */
public class CountdownHelper {

	private static final CountdownHelper INSTANCE = new CountdownHelper();

	public static CountdownHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * 每秒发出剩余的秒数（60 起，长倒计时 120 起），到 1 结束；在主线程发出
	 */
	public Observable<Object> countdown(boolean longCountdown) {
		int seconds = longCountdown ? 120 : 60;
		// Tick 0 fires at once, so with 60 the values run 60 - 0 = 60 down to 60 - 59 = 1, then
		// the stream completes.
		return Observable.interval(0, 1, TimeUnit.SECONDS).take(seconds)
				.map(tick -> (Object) (seconds - tick)).observeOn(AndroidSchedulers.mainThread());
	}
}
