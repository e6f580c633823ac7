/*
 * Stand-in for the Tencent QQ open SDK: com.tencent.tauth.IUiListener, the result of a call that
 * goes through the QQ app.
 */
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
