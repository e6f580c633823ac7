package com.belnevex.hdb.activity;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.config.ApiConfig;
import app.api.service.LoginApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultLoginEntity;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.utils.AppConfig;

/**
 * Steps the home and search tab tests share.
 */
final class HomeSteps {

	private HomeSteps() {
	}

	/** Clicks the clickable row or cell that shows the text (a cell's label has no listener of its own). */
	static void press(AppHost host, String text) {
		View view = find(host.top().getWindow().getDecorView(), text);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		host.settle();
	}

	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Runs the step with the server's URLs pointing at a closed port. */
	static void deadServer(Runnable step) {
		String base = ApiConfig.baseUrl;
		String api = ApiConfig.apiUrl;
		String open = ApiConfig.openApiUrl;
		ApiConfig.baseUrl = "http://127.0.0.1:9/";
		ApiConfig.apiUrl = ApiConfig.baseUrl + "api";
		ApiConfig.openApiUrl = ApiConfig.baseUrl + "openapi";
		try {
			step.run();
		} finally {
			ApiConfig.baseUrl = base;
			ApiConfig.apiUrl = api;
			ApiConfig.openApiUrl = open;
		}
	}

	/** The login the app's login pages do: LoginApi, then the state BaseLoginActivity keeps. */
	static void signIn(AppHost host, Application app) {
		final ResultLoginEntity[] login = new ResultLoginEntity[1];
		new LoginApi().login("13800000001", "123456", 1, new ApiCallback<ResultLoginEntity>() {
			@Override
			public void onComplete(ResultLoginEntity result) {
				login[0] = result;
			}
		});
		host.settle();
		AppConfig.token = login[0].token;
		AppConfig.setUid(app, login[0].userId);
		AppConfig.setLogin(app, true);
	}
}
