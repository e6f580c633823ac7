/*
 * Exercises the trip tab of TabMainActivity for signed-out and signed-in users: the login prompt,
 * the marks on days with trips, the list and recommendations for a chosen day, the live-room
 * entry, the e-ticket link and an empty day. Before each test the StandInServer store is reset and
 * the user signed out, so sign-in state and links never carry over between tests. Dates are built
 * relative to LocalDate.now() as eight-digit yyyyMMdd strings, the form position also builds from
 * a DayEntity. weekOf pages the week flipper forward until the wanted day is shown, and only then
 * do isMarked and choose read or click its cell.
 */
package com.belnevex.hdb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import app.api.service.result.entity.DayEntity;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.activity.chat.netease.MasterActivity;
import com.belnevex.hdb.activity.mine.PartyJoinDetailsActivity;
import com.belnevex.hdb.activity.mine.SettingActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.view.WeekListView;

import java.io.IOException;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The trip tab from TabMainActivity against the stand-in server. The demo user joined parties
 * 3 days ago, today (香山周末徒步) and in 2 days (城市历史线上讲座, voice live, whose room is full for
 * them; 13800000003 is in it).
 */
@RunWith(AppTestRunner.class)
public class TabTourActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void signOut() throws IOException {
		// The reset undoes store changes made by earlier tests, such as the QQ link added in the
		// live-room test.
		StandInServer.shared().reset();
		TestSteps.signOut();
	}

	@Test
	public void loggedOutShowsLoginLayoutWhoseButtonOpensLogin() {
		TabTourActivity tour = openTour();
		assertEquals(View.VISIBLE, tour.findViewById(R.id.layout_login).getVisibility());
		assertEquals(View.GONE, tour.findViewById(R.id.layout_single_trip).getVisibility());
		// Signed out, both the day's adapter and the list of trip days must stay empty.
		assertEquals(0, tour.singleTripAdapter.getItemCount());
		assertTrue(tour.tripList.isEmpty());

		host.tap("去登录");
		assertTrue(host.top() instanceof LoginByWechatActivity);
	}

	@Test
	public void loggedInMarksTripDaysAndListsTheChosenDay() {
		TestSteps.signIn(host, "13800000001");
		TabTourActivity tour = openTour();
		// tripList holds trip days in the same yyyyMMdd form that day builds, so plain string
		// comparison works.
		assertTrue(tour.tripList.contains(day(0)) && tour.tripList.contains(day(2)));
		assertTrue(isMarked(tour, day(0)));
		assertTrue(host.texts().contains("香山周末徒步"));
		assertTrue(host.texts().contains("奥森夜跑"));

		choose(tour, day(2));
		assertTrue(isMarked(tour, day(2)));
		assertEquals("城市历史线上讲座", tour.singleTripAdapter.getList().get(0).info_title);
		assertFalse(tour.recommendAdapter.getList().isEmpty());

		host.tap("进入直播间");
		assertTrue(host.texts().toString(), host.texts().contains("直播间人数已满，请稍后再来"));
	}

	@Test
	public void voiceLiveTripOfAUserInTheRoomOpensTheLiveRoomAfterAQqSignIn() {
		TestSteps.signIn(host, "13800000003");
		// User 13800000003 links QQ in the security settings while signed in and then signs out.
		// The QQ login that follows therefore signs in as that same user, expected to be id 10003.
		host.start(new Intent(app, SettingActivity.class));
		host.tap("账户与安全");
		host.tap("QQ");
		TestSteps.signOut();
		openTour();
		host.tap("去登录");
		host.tap("QQ登录");
		assertEquals("10003", AppConfig.getUserId());
		TabTourActivity tour = openTour();
		choose(tour, day(2));
		host.tap("进入直播间");
		assertTrue(host.top() instanceof MasterActivity);
		assertTrue(host.texts().contains("城市历史线上讲座"));
		// left, the room is closed (the app's ActivityStack outlives the test)
		host.top().finish();
		host.settle();
	}

	@Test
	public void eTicketOpensJoinDetails() {
		TestSteps.signIn(host, "13800000001");
		openTour();
		host.tap("查看电子票");
		assertTrue(host.top() instanceof PartyJoinDetailsActivity);
		// The e-ticket opens the join details with the order number carried in the payOrderNum
		// extra.
		assertEquals("O900001", host.top().getIntent().getStringExtra("payOrderNum"));
		assertTrue(host.texts().contains("报名详情"));
	}

	@Test
	public void dayWithoutTripsShowsEmptyState() {
		TestSteps.signIn(host, "13800000001");
		TabTourActivity tour = openTour();
		// Tomorrow lies between the trip days of today and in two days, so it has no trips.
		choose(tour, day(1));
		assertEquals(0, tour.singleTripAdapter.getItemCount());
		assertEquals(View.VISIBLE, tour.noDataLayout.getVisibility());
		assertTrue(host.texts().contains("这一天没有行程"));
	}

	private TabTourActivity openTour() {
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "tour_tab"));
		return (TabTourActivity) host.top();
	}

	private static String day(int fromToday) {
		// Removing the two dashes from the ISO yyyy-MM-dd string gives the eight-digit form that
		// position compares against.
		return LocalDate.now().plusDays(fromToday).toString().replace("-", "");
	}

	/**
	 * The shown week, paged forward (a fling) until it holds the day. The flipper keeps one week;
	 * Robolectric's ViewAnimator does not wrap the displayed index, so the child is read by index.
	 */
	private static WeekListView weekOf(TabTourActivity tour, String date) {
		// Three tries are enough for days up to two ahead, which sit in the current or the next
		// week. Paging only moves forward, so a date before the shown week is never found.
		for (int page = 0; page < 3; page++) {
			// Child 0 is read again after every page turn, so each turn must refill that child
			// with the next week.
			WeekListView week = (WeekListView) ((ViewFlipper) tour.findViewById(R.id.flipper_week)).getChildAt(0);
			if (position(week, date) >= 0) {
				return week;
			}
			tour.showNextPage(0);
		}
		throw new AssertionError("no week shows " + date);
	}

	private static int position(WeekListView week, String date) {
		for (int i = 0; i < week.getCount(); i++) {
			DayEntity day = (DayEntity) week.getItemAtPosition(i);
			// Month and day are padded to two digits, so a DayEntity with month 3 and day 7 ends
			// in 0307, just as day() output does.
			if (String.format("%04d%02d%02d", day.getYear(), day.getMonth(), day.getDay()).equals(date)) {
				return i;
			}
		}
		return -1;
	}

	private static boolean isMarked(TabTourActivity tour, String date) {
		WeekListView week = weekOf(tour, date);
		// A new cell is built from the adapter for that position, so the mark's visibility
		// reflects the adapter's current data rather than a row already drawn.
		View cell = week.getAdapter().getView(position(week, date), null, week);
		return cell.findViewById(R.id.view_trip_mark).getVisibility() == View.VISIBLE;
	}

	private void choose(TabTourActivity tour, String date) {
		WeekListView week = weekOf(tour, date);
		int position = position(week, date);
		// No view is passed, so the item-click listener only gets the position, used here as the
		// id too.
		week.performItemClick(null, position, position);
		host.settle();
	}
}
