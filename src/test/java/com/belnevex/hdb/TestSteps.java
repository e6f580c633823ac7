/*
 * Helpers the UI tests share. They sign in or out by setting the static and preference state the
 * app's login code keeps, point the API URLs at a closed port for one step, and advance the main
 * looper's clock. They also wait for Glide pictures, seed a picture file, drive the date-time
 * popup, and read pixels and QR codes from saved posters. Most take the AppHost so they can settle
 * pending work after acting.
 */
package com.belnevex.hdb;

import app.api.config.ApiConfig;
import app.api.service.LoginApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultLoginEntity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.belnevex.hdb.activity.account.LoginActivityTest;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Steps the tests share.
 */
public final class TestSteps {

	private TestSteps() {
	}

	/** The login the app's login pages do: LoginApi, then the state BaseLoginActivity keeps. */
	public static void signIn(AppHost host, String account) {
		// The one-element array lets the anonymous callback hand back its result, because a
		// captured local must be effectively final.
		final ResultLoginEntity[] login = new ResultLoginEntity[1];
		// The password is always "123456". Only onComplete is overridden: if login fails, login[0]
		// stays null and the token line throws NullPointerException.
		new LoginApi().login(account, "123456", 1, new ApiCallback<ResultLoginEntity>() {
			@Override
			public void onComplete(ResultLoginEntity result) {
				login[0] = result;
			}
		});
		// Settling runs the posted callback. Without it, login[0] would still be null when it is
		// read.
		host.settle();
		AppConfig.token = login[0].token;
		AppConfig.setUid(RuntimeEnvironment.getApplication(), login[0].userId);
		AppConfig.setLogin(RuntimeEnvironment.getApplication(), true);
		// The "userName" preference is given the userId, not the account string.
		PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "userName", login[0].userId);
	}

	/** Clears the login state the way passwordError does for the pages. */
	public static void signOut() {
		AppConfig.token = "";
		AppConfig.setLogin(RuntimeEnvironment.getApplication(), false);
	}

	/** Runs the step with the server's URLs pointing at a closed port. */
	public static void deadServer(Runnable step) {
		// Only baseUrl is saved. Afterwards apiUrl and openApiUrl are rebuilt from it as base +
		// "api" and base + "openapi", so any different values they held before are replaced.
		String base = ApiConfig.baseUrl;
		ApiConfig.baseUrl = "http://127.0.0.1:9/";
		ApiConfig.apiUrl = ApiConfig.baseUrl + "api";
		ApiConfig.openApiUrl = ApiConfig.baseUrl + "openapi";
		// The finally block restores the URLs even when the step throws an assertion error.
		try {
			step.run();
		} finally {
			ApiConfig.baseUrl = base;
			ApiConfig.apiUrl = base + "api";
			ApiConfig.openApiUrl = base + "openapi";
		}
	}

	/** Moves the main looper's clock on, half a second at a time, so delayed work (a map's camera) runs. */
	public static void waitFor(AppHost host, int seconds) {
		// The loop takes seconds * 2 steps of 500 ms. For example, waitFor(host, 3) advances 3 s
		// in six steps, settling after each so work posted by earlier tasks also runs. A value of
		// 0 or less does nothing.
		for (int i = 0; i < seconds * 2; i++) {
			org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			host.settle();
		}
	}

	/**
	 * Waits until the view shows a picture that Glide fetched: it fades in over the placeholder, as the top layer
	 * (a rounded view redraws it as its own drawable, so there Glide's request on the view has completed).
	 */
	public static void waitForPicture(ImageView view) {
		// For a TransitionDrawable, layer 1 is the picture fading in. Any other drawable is
		// checked directly. For a RoundedImageView, the Glide Request is read from the view's tag.
		LoginActivityTest.waitFor(() -> (view.getDrawable() instanceof TransitionDrawable
				? ((TransitionDrawable) view.getDrawable()).getDrawable(1) : view.getDrawable()) instanceof GlideDrawable
				|| view instanceof RoundedImageView && view.getTag() instanceof Request && ((Request) view.getTag()).isComplete());
	}

	/** A PNG in the device's picture folder, for the image picker to list. */
	public static void picture(String name) throws IOException {
		// The result of mkdirs is ignored, which is harmless when the folder already exists. A
		// file with the same name is overwritten.
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			// The picture is a blank 1500x840 ARGB bitmap. PNG is lossless, so the quality
			// argument of 100 has no effect.
			Bitmap.createBitmap(1500, 840, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Picks the day days from today, at the time the picker shows, in the date field of the page. */
	public static void pickDate(AppHost host, Activity page, int field, int days) {
		// An hour of -1 leaves the time picker as it is.
		pickDateTime(host, page.findViewById(field), days, -1);
	}

	/** Picks, in the date-time popup the field opens, the day that many days from today at the hour (if not -1). */
	public static void pickDateTime(AppHost host, View field, int days, int hour) {
		// The click opens the popup, and settling makes it exist before getLatestPopupWindow reads
		// it. The most recent popup must be this field's.
		field.performClick();
		host.settle();
		View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		Calendar day = Calendar.getInstance();
		// Calendar.add rolls over months and years, so 3 days from Jan 30 is Feb 2. Calendar.MONTH
		// and DatePicker both count months from 0, so the month is passed unchanged.
		day.add(Calendar.DAY_OF_MONTH, days);
		((DatePicker) popup.findViewById(R.id.dp_datetime)).updateDate(day.get(Calendar.YEAR),
				day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		if (hour >= 0) {
			((TimePicker) popup.findViewById(R.id.tp_datetime)).setCurrentHour(hour);
		}
		host.tap("确定");
	}

	/** Waits for the view's Glide picture and lets its fade-in end, as the screen's frames would: a first draw starts it. */
	public static void showPicture(AppHost host, ImageView view) {
		waitForPicture(view);
		// One draw on an offscreen bitmap of the view's size starts the fade. The second of looper
		// time that follows lets it finish. The view must already be laid out, because
		// createBitmap rejects a width or height of 0.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		waitFor(host, 1);
	}

	/** The red of a saved poster's corner: its page's background, which tells the invitation styles apart. */
	public static int cornerRed(File picture) {
		// Reads the pixel one in from the top-left corner. Color.red gives its red channel as 0 to
		// 255.
		return Color.red(BitmapFactory.decodeFile(picture.getPath()).getPixel(1, 1));
	}

	/** The text of the QR code in the picture file (a saved poster). */
	public static String qrText(File picture) throws Exception {
		Bitmap bitmap = BitmapFactory.decodeFile(picture.getPath());
		// Copies all ARGB pixels into one row-major array, with the row stride equal to the width,
		// as RGBLuminanceSource expects. decode throws if no QR code is found.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
				Collections.singletonMap(DecodeHintType.TRY_HARDER, true)).getText();
	}
}
