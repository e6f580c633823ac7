/*
 * Sends web links or local images to QQ through one Tencent instance, which createTencent must
 * create before any share method runs. Each share builds a parameter Bundle with linkParams or
 * imageParams. The Qzone variants pass that Bundle through toQzone before calling the same
 * shareToQQ entry point. Results go to the IUiListener given with each call.
 */
package com.belnevex.hdb.utils.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * QQ、QQ空间分享
 */
class QqShareClient {

    /** QQ 互联的应用 ID，发布前换成申请到的 */
    private static final String APP_ID = "YOUR_QQ_APP_ID";

    /**
     * This is null until createTencent runs, and each call to createTencent replaces it with a new
     * instance.
     */
    private Tencent tencent;

    Tencent createTencent(Activity activity) {
        tencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
        return tencent;
    }

    /**
     * 网页分享给QQ好友
     */
    void shareToQq(Activity activity, String title, String summary, String url, String imgUrl, IUiListener listener) {
        tencent.shareToQQ(activity, linkParams(title, summary, url, imgUrl), listener);
    }

    /**
     * 网页分享到QQ空间
     */
    void shareToQzone(Activity activity, String title, String summary, String url, String imgUrl, IUiListener listener) {
        tencent.shareToQQ(activity, toQzone(linkParams(title, summary, url, imgUrl)), listener);
    }

    /**
     * 本地图片分享给QQ好友
     */
    void shareImageToQq(Activity activity, String imagePath, IUiListener listener) {
        tencent.shareToQQ(activity, imageParams(imagePath), listener);
    }

    /**
     * 本地图片分享到QQ空间
     */
    void shareImageToQzone(Activity activity, String imagePath, IUiListener listener) {
        tencent.shareToQQ(activity, toQzone(imageParams(imagePath)), listener);
    }

    private static Bundle linkParams(String title, String summary, String url, String imgUrl) {
        Bundle params = new Bundle();
        // The default type is a link share whose target is url, shown with title, summary and the
        // image at imgUrl.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgUrl);
        return params;
    }

    private static Bundle imageParams(String imagePath) {
        Bundle params = new Bundle();
        // The image type carries only the local file path; no title, summary or target link is
        // set.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath);
        return params;
    }

    /**
     * 分享时直接打开QQ空间
     */
    private static Bundle toQzone(Bundle params) {
        // This edits and returns the same Bundle, so a Qzone share differs from its QQ counterpart
        // by this one extra flag.
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        return params;
    }
}
