/*
 * Wraps one ShareDialog bound to the activity: the constructor initializes the SDK and registers
 * the callback once, and each share method only builds a ShareLinkContent and shows it. The
 * callback receives the result only if the host passes its activity results on to callbackManager.
 */
package com.belnevex.hdb.utils.share;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Facebook 分享：有客户端时经客户端，否则经网页分享框；结果经 callbackManager 交给 callback
 */
class FacebookShareClient {

    private final ShareDialog shareDialog;

    FacebookShareClient(Activity activity, CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        // 应用 ID 在 AndroidManifest 的 com.facebook.sdk.ApplicationId；已初始化时不再重复
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, callback);
    }

    void shareContent(String title, String imgUrl, String summary, String url) {
        // Both URLs go through Uri.parse, so imgUrl and url must not be null.
        shareDialog.show(new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setImageUrl(Uri.parse(imgUrl))
                .setContentDescription(summary)
                .setContentUrl(Uri.parse(url))
                .build());
    }

    void shareLink(String url) {
        shareDialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build());
    }
}
