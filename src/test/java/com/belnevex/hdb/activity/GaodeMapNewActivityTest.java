/*
 * Drives GaodeMapNewActivity in picking mode and in modify mode and checks the result intent, the
 * search toasts, and the deletion of a party's place. Each test resets the server store, signs out
 * and grants location first. pick, the row-tap helper at the end, is also used by
 * ChangeAmapLocationActivityTest.
 */
package com.belnevex.hdb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import app.api.service.result.entity.GaodeSearchEntity;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The place picker on the AMap stand-ins: the device is at Tian'anmen (the location stand-in's
 * default), and the search stand-in's places around it include 王府井百货大楼 (东城区).
 */
@RunWith(AppTestRunner.class)
public class GaodeMapNewActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void setUp() throws Exception {
		StandInServer.shared().reset();
		TestSteps.signOut();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@Test
	public void pickedNearbyPlaceIsReturnedWithItsAddress() {
		GaodeMapNewActivity picker = (GaodeMapNewActivity) host.start(new Intent(app, GaodeMapNewActivity.class));
		// Three seconds of looper time lets delayed map work and the nearby list finish. A row
		// starting with "[当前]" must then be on screen.
		TestSteps.waitFor(host, 3);
		assertTrue(host.texts().stream().anyMatch(text -> text.startsWith("[当前]")));

		// The first fragment's view is the list of nearby places that pick searches.
		pick(host, (ListView) picker.fragments.get(0).getView(), "王府井百货大楼");
		TestSteps.waitFor(host, 3);
		host.tap("完成");
		// The picked place comes back with result code 20022. locationCode joins its three codes
		// with '|'.
		assertEquals(20022, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals("王府井大街255号 王府井百货大楼", result.getStringExtra("addressName"));
		assertEquals("东城区", result.getStringExtra("addressDistrict"));
		assertEquals("北京市", result.getStringExtra("addressProvice"));
		assertEquals("110000|010|110101", result.getStringExtra("locationCode"));
		// The tolerance of 0.0001 allows for double rounding.
		assertEquals(39.9139, result.getDoubleExtra("lat", 0), 0.0001);
	}

	@Test
	public void searchNeedsATextAndSaysWhenNothingIsFound() {
		host.start(new Intent(app, GaodeMapNewActivity.class));
		// The first tap opens the search field. Searching with it empty shows the prompt toast.
		host.tap("搜索地点");
		host.tap("搜索");
		assertEquals("请输入搜索的地址", ShadowToast.getTextOfLatestToast());

		((EditText) host.top().findViewById(R.id.et_keywords)).setText("火星基地");
		host.tap("搜索");
		assertEquals("没有搜索到该地址", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteInModifyModeClearsThePartysPlaceOnTheServer() {
		// Modify mode is driven as the host user. For party 30006 the server answers with an error
		// that is shown as a toast. For 30001 the deletion clears the place name.
		TestSteps.signIn(host, "13800000002");
		host.start(modify("30006"));
		host.tap("删除");
		assertEquals("活动不存在或已删除", ShadowToast.getTextOfLatestToast());

		GaodeMapNewActivity picker = (GaodeMapNewActivity) host.start(modify("30001"));
		// Two seconds of looper time lets the page finish its delayed work before 删除 is tapped.
		TestSteps.waitFor(host, 2);
		host.tap("删除");
		assertTrue(picker.locationNameView.getText().toString().isEmpty());
	}

	/**
	 * The extras describe an existing party's place and mark the page as modifying it.
	 */
	private Intent modify(String infoId) {
		return new Intent(app, GaodeMapNewActivity.class).putExtra("lat", 39.992).putExtra("lon", 116.188)
				.putExtra("position", "香山公园东门").putExtra("id", infoId).putExtra("infoType", "party").putExtra("from", "modify");
	}

	/** Taps the place in the list, as a tap on its row does. */
	static void pick(AppHost host, ListView list, String name) {
		// Rows are matched by GaodeSearchEntity.name, and the first match wins. Every item must be
		// a GaodeSearchEntity, or the cast throws. getView with a null convertView builds a fresh
		// row to pass as the clicked view, and both position and id are i. Settling runs what the
		// click posts.
		for (int i = 0; i < list.getCount(); i++) {
			if (name.equals(((GaodeSearchEntity) list.getItemAtPosition(i)).name)) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				host.settle();
				return;
			}
		}
		throw new AssertionError(name + " is not in the list");
	}
}
