/*
 * Stand-in for the Shanyan one-key login SDK: the look of the authorization page and its Builder.
 * The page (view.ShanYanOneKeyActivity, view.CmccLoginActivity) shows the title, the login
 * button's text, the agreements, the agreement box's first state and the app's own views; the
 * other setters keep nothing. Only the setters the app calls are here.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {

	public String navText = "";
	public String logBtnText = "本机号码一键登录";
	/** Whether the agreement box starts ticked. */
	public boolean privacyState;
	public final List<CustomView> customViews = new ArrayList<>();
	public final List<PrivacyItem> privacyItems = new ArrayList<>();

	/** Whether tapping login with the box unticked says nothing; the app keeps the hint. */
	public boolean isProtocolTipDisabled() {
		return false;
	}

	/** A dialog shown instead of the hint; the app sets none. */
	public Dialog protocolDialog() {
		return null;
	}

	/** The hint's text; the app sets none, so the page's own text shows. */
	public String protocolTipText() {
		return null;
	}

	/** A view of the app on the page. */
	public static class CustomView {
		public final View view;
		/** Whether a tap on the view closes the page. */
		public final boolean finishOnClick;
		/** Whether the view sits in the page's title bar. */
		public final boolean inTitleBar;
		public final ShanYanCustomInterface listener;

		CustomView(View view, boolean finishOnClick, boolean inTitleBar, ShanYanCustomInterface listener) {
			this.view = view;
			this.finishOnClick = finishOnClick;
			this.inTitleBar = inTitleBar;
			this.listener = listener;
		}
	}

	/** An agreement under the login button: a tap opens its page. */
	public static class PrivacyItem {
		public final String name;
		private final String url;

		PrivacyItem(String name, String url) {
			this.name = name;
			this.url = url;
		}

		public boolean isFinishOnClick() {
			return false;
		}

		public ShanYanCustomInterface getListener() {
			return (context, view) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}

	public static class Builder {

		private final ShanYanUIConfig config = new ShanYanUIConfig();

		public Builder setNavColor(int color) { return this; }
		public Builder setNavText(String text) { config.navText = text; return this; }
		public Builder setNavTextColor(int color) { return this; }
		public Builder setNavTextSize(int size) { return this; }
		public Builder setNavReturnImgPath(Drawable drawable) { return this; }
		public Builder setNavReturnImgHidden(boolean hidden) { return this; }
		public Builder setNavReturnBtnWidth(int width) { return this; }
		public Builder setNavReturnBtnHeight(int height) { return this; }
		public Builder setAuthNavHidden(boolean hidden) { return this; }
		public Builder setLogoImgPath(Drawable drawable) { return this; }
		public Builder setLogoWidth(int width) { return this; }
		public Builder setLogoHeight(int height) { return this; }
		public Builder setLogoOffsetY(int offsetY) { return this; }
		public Builder setLogoHidden(boolean hidden) { return this; }
		public Builder setNumberColor(int color) { return this; }
		public Builder setNumFieldOffsetY(int offsetY) { return this; }
		public Builder setNumberSize(int size) { return this; }
		public Builder setNumFieldWidth(int width) { return this; }
		public Builder setNumberBold(boolean bold) { return this; }
		public Builder setLogBtnText(String text) { config.logBtnText = text; return this; }
		public Builder setLogBtnTextColor(int color) { return this; }
		public Builder setLogBtnImgPath(Drawable drawable) { return this; }
		public Builder setLogBtnOffsetY(int offsetY) { return this; }
		public Builder setLogBtnTextSize(int size) { return this; }
		public Builder setLogBtnWidth(int width) { return this; }
		public Builder setLogBtnHeight(int height) { return this; }
		public Builder setAppPrivacyOne(String name, String url) { config.privacyItems.add(new PrivacyItem(name, url)); return this; }
		public Builder setAppPrivacyTwo(String name, String url) { config.privacyItems.add(new PrivacyItem(name, url)); return this; }
		public Builder setPrivacyOffsetBottomY(int offsetY) { return this; }
		public Builder setPrivacyState(boolean checked) { config.privacyState = checked; return this; }
		public Builder setPrivacyTextSize(int size) { return this; }
		public Builder setSloganTextColor(int color) { return this; }
		public Builder setSloganOffsetBottomY(int offsetY) { return this; }
		public Builder setSloganTextSize(int size) { return this; }
		public Builder setShanYanSloganHidden(boolean hidden) { return this; }

		/**
		 * @param isFinish whether a tap on the view closes the page
		 * @param type     whether the view sits in the page's title bar
		 */
		public Builder addCustomView(View view, boolean isFinish, boolean type, ShanYanCustomInterface listener) {
			config.customViews.add(new CustomView(view, isFinish, type, listener));
			return this;
		}

		public ShanYanUIConfig build() {
			return config;
		}
	}
}
