/*
 * Forwards each click to a wrapped listener after a short delay, 175 ms when the SDK level is
 * above 20 and none otherwise, running the emission through RxUtils.schedulers().
 */
package com.belnevex.hdb.base;

import android.os.Build;
import android.view.View;

import com.belnevex.hdb.utils.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * 延迟后调用 具体的 OnClickListener 的 onClick
 */
public class DebouncedClickListener implements View.OnClickListener {

	private View.OnClickListener delegate;
	private Subscription subscription;

	public DebouncedClickListener(View.OnClickListener delegate) {
		this.delegate = delegate;
	}

	@Override public void onClick(final View view) {
		// Each click starts a separate one-item stream and overwrites the stored subscription; the
		// completion callback unsubscribes whichever one the field holds at that moment.
		subscription = Observable.just(Integer.valueOf(1))
				.delay(Build.VERSION.SDK_INT > 20 ? 175L : 0L, TimeUnit.MILLISECONDS)
				.compose(RxUtils.<Integer>schedulers())
				.subscribe(click -> DebouncedClickListener.this.dispatchClick(view, click), Throwable::printStackTrace,
						DebouncedClickListener.this::cancelPending);

	}

	private void dispatchClick(View view, Integer source) {
		if (delegate != null) {
			delegate.onClick(view);
		}
	}

	private void cancelPending() {
		if (subscription != null) {
			subscription.unsubscribe();
		}
	}
}
