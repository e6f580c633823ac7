/*
 * Tests the promotion place picker: with location permissions granted it marks the device's place,
 * hands a keyword search to GaoDeSearchActivity, and after a picked result returns to the same
 * picker, 确定 finishes it with code 20022 and the place's district, city and location code as
 * extras.
 */
package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The promotion place picker: 搜索地址 opens the keyword search, whose pick (10003) becomes the
 * place 确定 returns (20022).
 */
@RunWith(AppTestRunner.class)
public class GaodeMapActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void searchedPlaceIsConfirmed() {
		// Permissions are granted before start so the picker can locate the device.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		Activity picker = host.start(new Intent(app, GaodeMapActivity.class));
		TestSteps.waitFor(host, 3);
		// the marker at the device's place is titled with that place's address
		assertEquals("北京市东城区南池子大街", ((GaodeMapActivity) picker).aMap.getMapScreenMarkers().get(0).getTitle());
		host.tap("搜索地址");
		assertTrue(host.top() instanceof GaoDeSearchActivity);
		((EditText) host.top().findViewById(R.id.search_tv)).setText("莲花山");
		// Settling lets the search results for the typed keyword appear before one is tapped.
		host.settle();
		host.tap("莲花山公园");
		// The pick closes the search and returns to the original picker instance, not a new one.
		assertTrue(host.top() == picker);
		TestSteps.waitFor(host, 3);
		host.tap("确定");
		assertEquals(20022, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals("福田区", result.getStringExtra("addressDistrict"));
		assertEquals("深圳市", result.getStringExtra("addressCity"));
		assertEquals("440304", result.getStringExtra("locationCode"));
	}
}
