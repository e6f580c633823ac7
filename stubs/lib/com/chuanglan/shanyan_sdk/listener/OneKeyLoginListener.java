/*
 * Stand-in for the Shanyan one-key login SDK: the result of a one-key login on the authorization
 * page (code 1000 with the carrier's token; 1011 when the user closed the page).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {

	void getOneKeyLoginStatus(int code, String result);
}
