/*
 * Stand-in for the Shanyan one-key login SDK: the look of the authorization page and its Builder.
 * The stand-in never opens that page (see OneKeyLoginManager), so the Builder's setters keep
 * nothing; only the setters the app calls are here.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {

	public static class Builder {

		public Builder setNavColor(int color) { return this; }
		public Builder setNavText(String text) { return this; }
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
		public Builder setLogBtnText(String text) { return this; }
		public Builder setLogBtnTextColor(int color) { return this; }
		public Builder setLogBtnImgPath(Drawable drawable) { return this; }
		public Builder setLogBtnOffsetY(int offsetY) { return this; }
		public Builder setLogBtnTextSize(int size) { return this; }
		public Builder setLogBtnWidth(int width) { return this; }
		public Builder setLogBtnHeight(int height) { return this; }
		public Builder setAppPrivacyOne(String name, String url) { return this; }
		public Builder setAppPrivacyTwo(String name, String url) { return this; }
		public Builder setPrivacyOffsetBottomY(int offsetY) { return this; }
		public Builder setPrivacyState(boolean checked) { return this; }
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
			return this;
		}

		public ShanYanUIConfig build() {
			return new ShanYanUIConfig();
		}
	}
}
