/*
 * Stand-in for the Sina Weibo Android SDK: com.sina.weibo.sdk.api.TextObject, the text of a post.
 */
package com.sina.weibo.sdk.api;

public class TextObject {

	public String title;
	public String text;
}
