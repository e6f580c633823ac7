/*
 * Builds a launcher intent for the activity named by a system property (SplashActivity when none
 * is given) and copies key=value extras onto it. It starts that intent in an AppHost, taps each
 * listed text in order, then prints the top activity's class and every text on screen, and saves a
 * screenshot. All inputs come from system properties, so this one test method can open any screen
 * in any state.
 */
package com.belnevex.hdb;

import android.content.ComponentName;
import android.content.Intent;

import com.belnevex.hdb.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): starts the launcher, or -Dstart.activity with -Dstart.extras
 * "k=v,k2=v2", in Robolectric with the manifest's application and the stand-in server; taps the
 * texts of -Dstart.tap "a,b" one after another; prints the texts on screen and writes the screen
 * to target/screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
				System.getProperty("start.activity", SplashActivity.class.getName())));
		// An unset property splits into one empty string. That entry, a pair with no '=', and a
		// pair starting with '=' all have equals <= 0 and are skipped. Only the first '=' splits,
		// so "a=b=c" gives key "a" and value "b=c". Every extra is put as a String.
		for (String pair : System.getProperty("start.extras", "").split(",")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				intent.putExtra(pair.substring(0, equals), pair.substring(equals + 1));
			}
		}
		AppHost host = new AppHost();
		host.start(intent);
		// Taps run in the listed order, each on whatever screen the previous one left. Empty
		// entries, such as the middle one in "a,,b", are skipped.
		for (String text : System.getProperty("start.tap", "").split(",")) {
			if (!text.isEmpty()) {
				host.tap(text);
			}
		}
		System.out.println("[screen] " + host.top().getClass().getName());
		for (String text : host.texts()) {
			System.out.println("[text] " + text);
		}
		// A relative path resolves against the working directory, which is why the absolute path
		// is printed afterwards.
		File picture = new File(System.getProperty("start.picture", "target/screen.png"));
		host.screenshot(picture.getPath());
		System.out.println("[picture] " + picture.getAbsolutePath());
	}
}
