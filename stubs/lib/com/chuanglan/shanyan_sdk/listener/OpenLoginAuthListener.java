/*
 * Stand-in for the Shanyan one-key login SDK: whether OneKeyLoginManager.openLoginAuth opened the
 * authorization page (code 1000) or not.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {

	void getOpenLoginAuthStatus(int code, String result);
}
