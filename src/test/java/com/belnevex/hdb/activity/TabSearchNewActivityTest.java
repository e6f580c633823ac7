/*
 * Drives the search tab of TabMainActivity through AppHost. One test switches the city from
 * Beijing to Shenzhen with the city picker and checks that the categories and the party lists
 * follow it. The other starts with a dead server, retries from the error text and runs keyword
 * searches. Each test instance has its own AppHost. The search and pick helpers act on whatever
 * activity is on top of host when they are called, so they only work once the intended page is
 * showing.
 */
package com.belnevex.hdb.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import app.api.service.result.entity.AreaEntity;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.search.HomeAllPartyNewActivity;
import com.belnevex.hdb.activity.search.HomeSearchPartyActivity;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The search tab, the city picker and the party lists it opens, from TabMainActivity against the
 * stand-in server. Beijing (201) has upcoming parties in four categories, Shenzhen (204) in two
 * (户外: 深圳湾周六观鸟, 莲花山徒步; 运动: 大沙河周日骑行).
 */
@RunWith(AppTestRunner.class)
public class TabSearchNewActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void pickedCityChangesTheCategoriesAndACategoryListsItsParties() {
		host.start(new Intent(app, TabMainActivity.class));
		host.tap("发现");
		assertTrue(host.texts().containsAll(Arrays.asList("北京", "户外", "亲子", "讲座", "运动")));

		host.tap("北京");
		assertTrue(host.top() instanceof AllCityListSelectActivity);
		((EditText) host.top().findViewById(R.id.et_search)).setText("sz");
		// pick only looks through the items the list holds after the filter text above is set, so
		// 深圳 must be among them.
		pick((ListView) host.top().findViewById(R.id.lv_search), "深圳");
		assertTrue(host.top() instanceof TabSearchNewActivity);
		assertTrue(host.texts().containsAll(Arrays.asList("深圳", "户外", "运动")));
		assertFalse(host.texts().contains("亲子"));

		host.tap("户外");
		assertTrue(host.top() instanceof HomeAllPartyNewActivity);
		assertTrue(host.texts().containsAll(Arrays.asList("户外", "深圳湾周六观鸟", "莲花山徒步")));
		// The party list is finished directly. settle then lets TabMainActivity come back on top
		// before its home tab is tapped, and that tab must show the Shenzhen 运动 party as well.
		host.top().finish();
		host.settle();
		host.tap("首页");
		assertTrue(host.texts().containsAll(Arrays.asList("深圳", "大沙河周日骑行")));
	}

	@Test
	public void categoriesRetryAfterDeadServerAndKeywordSearchFindsTitles() {
		// Saving 204 as the channel preference before the start makes the search tab open for
		// Shenzhen without the picker, so the checks below expect only its two categories.
		PreferenceUtils.putString(app, "app_channel_id", "204");
		// Only the start runs with the server down, so the first category load fails and the later
		// tap on the error text meets a working server.
		TestSteps.deadServer(() -> host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "search_tab")));
		assertTrue(host.texts().contains("网络不给力哦"));
		host.tap("网络不给力哦");
		assertTrue(host.texts().containsAll(Arrays.asList("户外", "运动")));

		host.tap("搜索活动");
		assertTrue(host.top() instanceof HomeSearchPartyActivity);
		// 周 occurs in 深圳湾周六观鸟 and 大沙河周日骑行 but not in 莲花山徒步, so exactly two of the three Shenzhen
		// titles must be listed.
		search("周");
		assertTrue(host.texts().containsAll(Arrays.asList("深圳湾周六观鸟", "大沙河周日骑行")));
		assertFalse(host.texts().contains("莲花山徒步"));
		search("不存在的活动");
		assertTrue(host.texts().contains("没有找到相关的活动"));
	}

	private void search(String keyword) {
		((EditText) host.top().findViewById(R.id.et_search)).setText(keyword);
		host.tap("搜索");
	}

	/** Taps the city in the list, as a tap on its row does. */
	private void pick(ListView list, String city) {
		// Rows are checked in position order, so a city listed twice is matched at its first
		// position; a city not found ends in the AssertionError below.
		for (int i = 0; i < list.getCount(); i++) {
			if (city.equals(((AreaEntity) list.getItemAtPosition(i)).area_name)) {
				// getView with a null convertView builds a row to hand to performItemClick, which
				// fires the list's item-click listener as a tap would; the position doubles as the
				// row id.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				host.settle();
				return;
			}
		}
		throw new AssertionError(city + " is not in the list");
	}
}
