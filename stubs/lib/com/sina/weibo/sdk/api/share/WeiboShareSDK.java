/*
 * Stand-in for the Sina Weibo Android SDK: com.sina.weibo.sdk.api.share.WeiboShareSDK. The API it
 * makes registers the app and hands each request on, as the Weibo app takes it: both report
 * success.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

public class WeiboShareSDK {

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				return true;
			}

			@Override
			public boolean sendRequest(Activity activity, BaseRequest request) {
				return true;
			}
		};
	}
}
