/*
 * Locks the send-code button for 60 seconds and shows the seconds left, one tick per second on the
 * main thread. When the ticks run out, or the lifecycle transformer ends the stream, the button is
 * re-enabled and its label restored.
 */
package com.belnevex.hdb.activity.account.login;

import android.widget.TextView;

import com.belnevex.hdb.R;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 获取验证码按钮的倒计时：60 秒内按钮不可点并显示剩余秒数，结束（或页面销毁）后恢复
 */
class VerifyCountDown {

    private static final int SECONDS = 60;

    private final TextView button;

    VerifyCountDown(TextView button) {
        this.button = button;
    }

    void start(LifecycleTransformer<Long> transformer) {
        button.setEnabled(false);
        // interval(0, 1s) emits 0 at once and then 1, 2, and so on. take(60) stops after value 59
        // and completes the stream, which runs reset.
        Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(SECONDS)
                .compose(transformer)
                .subscribe(this::showSecondsLeft, Throwable::printStackTrace, this::reset);
    }

    private void showSecondsLeft(Long passed) {
        // passed 0 shows 60 and passed 59 shows 1, so the label never shows 0 before reset.
        button.setText(button.getResources().getString(R.string.reget_after_seconds, String.valueOf(SECONDS - passed)));
    }

    private void reset() {
        button.setEnabled(true);
        button.setText(R.string.get_verify);
    }
}
