/*
 * Finishes shareShortLink for members. On success the returned short URL is copied and shown in a
 * dialog; on a data or network error the original long URL is copied and shown the same way. No
 * dialog offers an upgrade button.
 */
package com.belnevex.hdb.utils.share;

import android.view.Gravity;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.DialogUtils;

class ShortLinkCallback extends ApiCallback {
    final ShareHelper helper;
    final String url;

    ShortLinkCallback(ShareHelper helper, String url) {
        this.helper = helper;
        this.url = url;
    }

    @Override
    public void onComplete(Object o) {
        // The API must deliver the short link as a String, or this cast throws.
        String shortUrl = (String) o;
        handleResult(shortUrl);
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        helper.copyToClipboard(url);
        DialogUtils.showCopiedLinkDialog(helper.activity, url, "", "活动链接已复制", "我知道了",
                Gravity.CENTER, null, null);
    }

    @Override
    public void onNetError(String msg) {
        helper.copyToClipboard(url);
        DialogUtils.showCopiedLinkDialog(helper.activity, url, "", "活动链接已复制", "我知道了",
                Gravity.CENTER, null, null);
    }

    @Override
    public void onBeginConnect() {}

    public void handleResult(String shortUrl) {
        helper.copyToClipboard(shortUrl);
        DialogUtils.showCopiedLinkDialog(helper.activity, shortUrl, "", "活动链接已复制", "我知道了",
                Gravity.CENTER, null, null);
    }
}
