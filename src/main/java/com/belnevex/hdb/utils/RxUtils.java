/*
 * Supplies a transformer for compose that subscribes on the io scheduler and delivers results on
 * the Android main thread.
 */
package com.belnevex.hdb.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava 线程切换
 */
public class RxUtils {

	/**
	 * 在后台线程执行，在主线程交出结果
	 */
	public static <T> Observable.Transformer<T, T> schedulers() {
		return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}
}
