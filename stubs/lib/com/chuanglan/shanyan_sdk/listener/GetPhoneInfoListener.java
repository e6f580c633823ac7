/*
 * Stand-in for the Shanyan one-key login SDK: the result of OneKeyLoginManager.getPhoneInfo
 * (code 1000 on success).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {

	void getPhoneInfoStatus(int code, String result);
}
