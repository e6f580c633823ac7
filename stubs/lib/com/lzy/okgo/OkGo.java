/*
 * Stand-in for OkGo (com.lzy.net:okgo, not served), the HTTP client the app cancels tagged
 * requests through. The app's requests here go through its own request classes
 * (app.api.service.base.BaseRequest), none through OkGo, so no request is ever tagged here and
 * cancelTag has nothing to cancel.
 */
package com.lzy.okgo;

/**
 * cancelTag does nothing in this stub; OkGo cancels the calls with that tag.
 */
public class OkGo {

	private static final OkGo INSTANCE = new OkGo();

	public static OkGo getInstance() {
		return INSTANCE;
	}

	/** Cancels the requests started with this tag. */
	public void cancelTag(Object tag) {
	}
}
