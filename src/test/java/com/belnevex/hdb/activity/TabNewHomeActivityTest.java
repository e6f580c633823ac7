/*
 * Sets the city through the "app_channel_id" preference, opens TabMainActivity on its home tab,
 * then walks the home lists, the weekend and nearby pages, the followed organizers and pushed
 * parties. Some steps run under TestSteps.deadServer to reach the network-error paths. Each test
 * resets the server store and signs out. Order checks compare indexOf positions in host.texts(),
 * which depend on whole lists being laid out.
 */
package com.belnevex.hdb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.activity.details.WebDetailsActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.view.AlertDialogPushActivtiy;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The home tab (recommend_tab), the category pages it opens and the unread pushes, from
 * TabMainActivity against the stand-in server. Beijing (201) has four upcoming parties, Shenzhen
 * (204) has a party on the coming Saturday and one on the coming Sunday, Hangzhou (205) none. A tall
 * screen lays out whole lists.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TabNewHomeActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void setUp() throws Exception {
		StandInServer.shared().reset();
		// Signing out here means clearing the token and the login flag, as TestSteps.signOut does.
		AppConfig.token = "";
		AppConfig.setLogin(app, false);
	}

	@Test
	public void homeListsCityPartiesAndToastsWhenARefreshFails() {
		openHome("201");
		assertTrue(host.texts().containsAll(Arrays.asList("香山周末徒步", "亲子自然手工课", "周末有约", "身边活动", "关注",
				"发现身边的好活动", "城市精选", "更多", "亲子讲堂")));
		// 热门 switches the home list, which must then include the online lecture.
		host.tap("热门");
		assertTrue(host.texts().containsAll(Arrays.asList("亲子自然手工课", "城市历史线上讲座")));

		// Only the refresh tap runs against the closed port, and it ends in the toast. Once the
		// URLs are restored, tapping 同城 loads the parties again.
		TestSteps.deadServer(() -> host.tap("首页"));
		assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
		host.tap("同城");
		assertTrue(host.texts().contains("香山周末徒步"));
	}

	@Test
	public void cityWithoutPartiesShowsTheRetryView() {
		openHome("205");
		assertTrue(host.texts().contains("没有加载到活动，点击重试"));
		assertFalse(host.texts().contains("香山周末徒步"));
	}

	@Test
	public void weekendPageFiltersByDay() {
		openHome("204");
		host.tap("周末有约");
		assertTrue(host.top() instanceof HomeTabPartyActivity);
		assertTrue(host.texts().containsAll(Arrays.asList("深圳湾周六观鸟", "大沙河周日骑行")));

		host.tap("筛选");
		// Filtering to 本周日 leaves only the Sunday party. 下周六 matches neither party, so the page
		// shows its empty text.
		host.tap("本周日");
		assertTrue(host.texts().contains("大沙河周日骑行"));
		assertFalse(host.texts().contains("深圳湾周六观鸟"));
		host.tap("筛选");
		host.tap("下周六");
		assertTrue(host.texts().contains("木有啊~"));
	}

	@Test
	public void nearbyRetriesAfterDeadServerAndPlusBlockOpensItsTagGroup() {
		// The location is set before the home opens so nearby parties get distances. The regex
		// expects "朝阳区 · 0.Xkm", a distance under 1 km with one decimal.
		AppConfig.locationLat = "40.0";
		AppConfig.locationLon = "116.39";
		openHome("201");
		// The first nearby load hits the closed port and shows the retry text. Tapping that text
		// reloads from the live server.
		TestSteps.deadServer(() -> host.tap("身边活动"));
		assertTrue(host.texts().contains("网络不给力哦"));
		host.tap("网络不给力哦");
		List<String> texts = host.texts();
		assertTrue(texts.indexOf("奥森夜跑") < texts.indexOf("香山周末徒步"));
		assertTrue(texts.stream().anyMatch(text -> text.matches("朝阳区 · 0\\.\\dkm")));

		// Finishing the nearby page returns to home before 更多 is tapped. The block under it opens
		// tag group 901.
		host.top().finish();
		host.settle();
		host.tap("更多");
		assertEquals("901", host.top().getIntent().getStringExtra("tagGroupId"));
		assertTrue(host.texts().containsAll(Arrays.asList("城市精选", "香山周末徒步", "奥森夜跑")));
	}

	@Test
	public void focusNeedsLoginThenListsFollowedOrganizersAndUnfollows() {
		openHome("201");
		// While signed out, 关注 opens the login page. Finishing that page returns to home.
		host.tap("关注");
		assertTrue(host.top() instanceof LoginByWechatActivity);
		host.top().finish();
		host.settle();

		TestSteps.signIn(host, "13800000001");
		host.tap("关注");
		assertTrue(host.texts().containsAll(Arrays.asList("城市户外俱乐部", "香山周末徒步", "奥森夜跑")));
		// Tapping 已关注 unfollows the only followed organizer, which leaves the list's empty text.
		host.tap("已关注");
		assertTrue(host.texts().contains("关注的主办方还没有新活动"));
	}

	@Test
	public void pushedPartiesComeFirstAndARowOpensThePartyPage() {
		// Each pushed party has infoId36, title and partyUrl. With type "push", the pushes dialog
		// comes to the top, the toast counts them, and they are listed ahead of the city's
		// parties.
		String pushed = "[{\"infoId36\":\"p1\",\"title\":\"推送的市集\",\"partyUrl\":\"http://x/p1\"},"
				+ "{\"infoId36\":\"p2\",\"title\":\"推送的夜游\",\"partyUrl\":\"http://x/p2\"}]";
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "recommend_tab").putExtra("type", "push")
				.putExtra("value", pushed));
		assertTrue(host.top() instanceof AlertDialogPushActivtiy);
		assertEquals("你有2条未读推送", ShadowToast.getTextOfLatestToast());
		List<String> texts = host.texts();
		assertTrue(texts.indexOf("推送的夜游") < texts.indexOf("香山周末徒步"));

		host.tap("推送的市集");
		assertTrue(host.top() instanceof WebDetailsActivity);
		// The row opens WebDetailsActivity with the party URL plus "?hdb_pos=records_list".
		assertEquals("http://x/p1?hdb_pos=records_list", host.top().getIntent().getStringExtra("url"));
	}

	@Test
	public void pushesOnADeadServerKeepThePushedPartiesAndToast() {
		// The whole start runs against the closed port. The pushed titles still show because they
		// come from the intent, and the failed load shows the toast.
		TestSteps.deadServer(() -> host.start(new Intent(app, TabMainActivity.class).putExtra("type", "push")
				.putExtra("value", "[{\"infoId36\":\"p1\",\"title\":\"推送的市集\"},{\"infoId36\":\"p2\",\"title\":\"推送的夜游\"}]")));
		assertTrue(host.texts().containsAll(Arrays.asList("推送的市集", "推送的夜游")));
		assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
	}

	private void openHome(String cityId) {
		PreferenceUtils.putString(app, "app_channel_id", cityId);
		// With no "tab" extra, TabMainActivity is expected to open on TabNewHomeActivity.
		host.start(new Intent(app, TabMainActivity.class));
		assertTrue(host.top() instanceof TabNewHomeActivity);
	}
}
