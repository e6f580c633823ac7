/*
 * Stand-in for the Sina Weibo Android SDK: com.sina.weibo.sdk.api.WeiboMultiMessage, a post of
 * text and picture.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

	public TextObject textObject;
	public ImageObject imageObject;
}
