/*
 * Walks the category page reached from the search tab's 户外 entry and checks that each filter
 * choice reloads the list. Switching the category to 亲子 retitles the page. The 免费 fee filter drops
 * the paid party. The date filter shows that party for 今天 but not for 明天.
 */
package com.belnevex.hdb.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.TabMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The category page's filter from the search tab: Beijing's 户外 lists 香山周末徒步; 亲子 has
 * 亲子自然手工课 today, a paid party.
 */
@RunWith(AppTestRunner.class)
public class HomeAllPartyNewActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void filterByCategoryFeeAndDateReloadsTheList() {
		host.start(new Intent(app, TabMainActivity.class));
		host.tap("发现");
		host.tap("户外");
		assertTrue(host.texts().contains("香山周末徒步"));

		host.tap("筛选");
		host.tap("亲子");
		// tv_title follows the category picked in the filter, not the entry that first opened the
		// page.
		assertEquals("亲子", ((TextView) host.top().findViewById(R.id.tv_title)).getText().toString());
		assertTrue(host.texts().contains("亲子自然手工课"));
		assertFalse(host.texts().contains("香山周末徒步"));

		host.tap("筛选");
		host.tap("免费");
		assertFalse(host.texts().contains("亲子自然手工课"));

		host.tap("筛选");
		// 全部 clears the fee filter before a date is chosen, so from here only the date decides
		// whether the paid party appears.
		host.tap("全部");
		host.tap("筛选");
		host.tap("明天");
		assertFalse(host.texts().contains("亲子自然手工课"));
		host.tap("筛选");
		host.tap("今天");
		assertTrue(host.texts().contains("亲子自然手工课"));
	}
}
