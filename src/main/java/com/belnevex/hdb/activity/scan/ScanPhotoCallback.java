/*
 * Connects PhotoPickerHelper to ScanActivity. A non-cancellable loading dialog opens when picking
 * starts. The first path of a multi-image result is loaded through GlideImageLoader2 with a
 * ScanImageLoadListener. A null or empty list dismisses the dialog and shows a failure toast.
 * Single results are ignored.
 */
package com.belnevex.hdb.activity.scan;

import com.belnevex.hdb.utils.photopicker.PhotoPickerHelper;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.util.ArrayList;

class ScanPhotoCallback implements PhotoPickerHelper.PhotoPickerCallback {
    final ScanActivity activity;

    ScanPhotoCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingDialog(false);
    }

    @Override
    public void onSingleResult(String text, String single) {

    }

    @Override
    public void onMultiResult(ArrayList<String> arrayList, String single) {
        if (arrayList != null && arrayList.size() > 0) {
            GlideImageLoader2.loadImage(activity, arrayList.get(0), new ScanImageLoadListener(this));
        } else {
            activity.dismissLoadingDialog();
            activity.showToast("二维码解析失败", 1);
        }
    }
}
