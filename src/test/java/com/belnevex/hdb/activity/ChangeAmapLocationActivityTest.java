/*
 * Starts ChangeAmapLocationActivity with location permissions granted and checks the location that
 * AppConfig and MainApplication hold after each way of choosing it: a searched place, or a locate
 * that fails once and then succeeds. After each test the "amap.location" property and the static
 * location fields are cleared, so later tests start without a location.
 */
package com.belnevex.hdb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the current location: a searched place, or the device's position (the location
 * stand-in's setting "amap.location").
 */
@RunWith(AppTestRunner.class)
public class ChangeAmapLocationActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void grantLocation() {
		// Both location permissions are granted up front, so the tests run the page with location
		// allowed.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@After
	public void clearLocation() {
		// These are static fields shared across tests in the JVM. Clearing them stops one test's
		// location from satisfying another test's assertions.
		System.clearProperty("amap.location");
		MainApplication.locationCity = "";
		AppConfig.locationLat = "";
		AppConfig.locationLon = "";
	}

	@Test
	public void searchedPlaceBecomesTheLocation() {
		Activity page = host.start(new Intent(app, ChangeAmapLocationActivity.class));
		((EditText) page.findViewById(R.id.et_keywords)).setText("王府井");
		host.settle();
		// pick is shared from GaodeMapNewActivityTest in the same package. It throws
		// AssertionError when the name is not listed.
		GaodeMapNewActivityTest.pick(host, (ListView) page.findViewById(R.id.searchlistview), "王府井百货大楼");
		assertEquals(10002, shadowOf(page).getResultCode());
		assertEquals("39.9139", AppConfig.locationLat);
		assertEquals("116.4105", AppConfig.locationLon);
		assertEquals("王府井百货大楼", AppConfig.locationName);
		assertEquals("东城区", MainApplication.cityDistrict);
	}

	@Test
	public void failedLocatingShowsRetryAndARetryTakesThePosition() {
		// "fail" makes the first locating attempt fail, which brings up the retry toast.
		System.setProperty("amap.location", "fail");
		Activity page = host.start(new Intent(app, ChangeAmapLocationActivity.class));
		host.tap("定位当前位置");
		assertEquals("定位失败，点击重试", ShadowToast.getTextOfLatestToast());

		// The property is changed before the retry, so the second attempt returns these
		// coordinates. After the failure the retry button carries the label "正在定位中...", and it is
		// tapped by that label.
		System.setProperty("amap.location", "22.5165,113.9525");
		host.tap("正在定位中...");
		assertTrue(page.isFinishing());
		assertEquals("22.5165", AppConfig.locationLat);
		assertEquals("深圳市", MainApplication.locationCity);
		assertEquals("广东省深圳市南山区滨海大道", AppConfig.locationName);
		assertEquals("广东省深圳市南山区滨海大道", AppConfig.locationAddress);
	}
}
