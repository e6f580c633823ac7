/*
 * Builds a tweet web-intent URL and opens it with ACTION_VIEW from the stored activity; tweetLink
 * is tweetText with empty text and no image.
 */
package com.belnevex.hdb.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Twitter 分享：打开发推页面（装有 Twitter 客户端时由客户端打开），文字和链接已填好
 */
class TwitterShareClient {

    private final Activity activity;

    TwitterShareClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * 图片不能随发推页面带上，由链接的预览显示
     */
    void tweetText(String text, String url, String imgUrl) {
        // appendQueryParameter encodes each value, so spaces or & in text or url cannot break the
        // query string.
        Uri uri = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                .appendQueryParameter("text", text)
                .appendQueryParameter("url", url)
                .build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    void tweetLink(String url) {
        tweetText("", url, null);
    }
}
