/*
 * Receives the poster bitmap from an RxJava stream and draws the poster view onto it in onNext.
 * Both onError and onCompleted end the save: they hide the upload loading, release and clear
 * saveSubscription, and set isSaved, then show a failure toast or a success tip.
 */
package com.belnevex.hdb.activity.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.DialogUtils;

import rx.Observer;

/**
 * 保存海报
 */
class PosterSaveObserver implements Observer {
    final PartyJoinDetailsActivity activity;

    PosterSaveObserver(PartyJoinDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        Bitmap bitmap = (Bitmap) o;
        drawViewOnto(bitmap);
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissUploadLoading();
        // The null check lets this run even when the subscription was never stored or was already
        // cleared.
        if (activity.saveSubscription != null) {
            activity.saveSubscription.unsubscribe();
            activity.saveSubscription = null;
        }
        activity.isSaved = true;
        activity.showToast("图片保存失败", 1);
    }

    @Override
    public void onCompleted() {
        activity.dismissUploadLoading();
        activity.isSaved = true;
        if (activity.saveSubscription != null) {
            activity.saveSubscription.unsubscribe();
            activity.saveSubscription = null;
        }
        DialogUtils.showTipDialog(activity.context, "已保存至手机相册", R.drawable.icon_submit_success);
    }

    /**
     * 将海报视图绘制到位图上
     */
    public void drawViewOnto(Bitmap b) {
        // A Canvas over a Bitmap needs a mutable bitmap, and contentView is drawn from the
        // bitmap's top-left corner.
        Canvas cas = new Canvas(b);
        activity.contentView.draw(cas);
    }
}
