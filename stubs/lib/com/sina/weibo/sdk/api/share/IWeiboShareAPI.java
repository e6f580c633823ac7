/*
 * Stand-in for the Sina Weibo Android SDK: com.sina.weibo.sdk.api.share.IWeiboShareAPI, the channel
 * to the Weibo app.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {

	boolean registerApp();

	boolean sendRequest(Activity activity, BaseRequest request);
}
