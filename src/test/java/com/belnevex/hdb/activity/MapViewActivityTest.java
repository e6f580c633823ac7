/*
 * Opens MapViewActivity with a place's name, string coordinates and address, lets one second of
 * delayed map work run, then taps the address and checks that the info window shows the name and a
 * navigation action.
 */
package com.belnevex.hdb.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.TestSteps;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * A party's place on the map: its info window shows the address and offers navigation.
 */
@RunWith(AppTestRunner.class)
public class MapViewActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void infoWindowShowsTheAddressAndOffersNavigation() {
		host.start(new Intent(app, MapViewActivity.class).putExtra("placeName", "奥林匹克森林公园")
				.putExtra("latitude", "40.0196").putExtra("longitude", "116.3912").putExtra("address", "朝阳区科荟路33号"));
		// A second of looper time passes before the tap, so delayed map work has run and the
		// address text is on screen.
		TestSteps.waitFor(host, 1);
		host.tap("朝阳区科荟路33号");
		assertTrue(host.texts().containsAll(Arrays.asList("奥林匹克森林公园", "导航")));
	}
}
