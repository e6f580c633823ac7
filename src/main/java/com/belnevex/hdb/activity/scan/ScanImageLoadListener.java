/*
 * Glide target that decodes a QR code from a picked album image and reports to the owning
 * ScanActivity: decoded text goes to onScanResult, while a load failure or an image with no
 * readable code dismisses the loading dialog and shows 二维码解析失败.
 */
package com.belnevex.hdb.activity.scan;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.zxing.RGBLuminanceSource;

/**
 * 解相册图片中的二维码；解不出时提示 "二维码解析失败"
 */
class ScanImageLoadListener extends SimpleTarget<Bitmap> {
    final ScanPhotoCallback callback;

    ScanImageLoadListener(ScanPhotoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Copies every pixel as packed ARGB ints with a row stride equal to the width, the layout
        // RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        onDecoded(ScanManager.decode(new RGBLuminanceSource(width, height, pixels)));
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        onDecoded(null);
    }

    private void onDecoded(String text) {
        ScanActivity activity = callback.activity;
        activity.dismissLoadingDialog();
        if (text == null) {
            activity.showToast("二维码解析失败", 1);
        } else {
            activity.onScanResult(text);
        }
    }
}
