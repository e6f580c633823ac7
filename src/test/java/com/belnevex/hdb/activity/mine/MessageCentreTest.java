/*
 * Tests the notice groups of AllNoticeNewActivity as the seeded participant, opening it each time
 * from the Me tab's notice icon. counts joins each group's groupRedDot in list order, so one
 * string captures every unread badge. clickRow searches the window for the RecyclerView row
 * holding a given text and clicks that row. Tests compare these strings before and after reading
 * or clearing notices, then reopen the screens to check the change was kept.
 */
package com.belnevex.hdb.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.service.result.entity.MessageNoticeListEntity;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.account.PersonalNoticeActivityNew;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The message centre, opened from the Me tab, against the stand-in server, signed in as the demo
 * user: unread notices in
 * 系统消息 (2), 活动提醒 (1) and 报名通知 (1 of 2); none in 审核通知.
 */
@RunWith(AppTestRunner.class)
public class MessageCentreTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void signIn() throws IOException {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000001");
	}


	@Test
	public void groupsShowUnreadCountsAndMarkAllReadClearsThemInTheStore() {
		AllNoticeNewActivity centre = openCentre();
		// The string follows list order, so a group moving position changes it even when the
		// counts are the same.
		assertEquals("2,1,1,0,0", counts(centre));
		assertTrue(host.texts().containsAll(java.util.Arrays.asList("系统消息", "报名通知", "你已成功报名“香山周末徒步”，请准时参加")));

		host.tap("全部已读");
		// The first tap opens the confirmation and the second hits its button of the same label.
		host.tap("全部已读");
		assertEquals("0,0,0,0,0", counts(centre));
		// A freshly opened centre loads the counts again, so zeros here show the read state was
		// stored and not just cleared on screen.
		assertEquals("0,0,0,0,0", counts(openCentre()));
	}

	@Test
	public void partyGroupListsItsNoticesAndAnOpenedNoticeIsRead() {
		AllNoticeNewActivity centre = openCentre();
		clickRow("报名通知");
		PartyNoticeActivity notices = (PartyNoticeActivity) host.top();
		// The sign-up group hands its list groupType "5", and its first notice starts unread, with
		// isRead "0".
		assertEquals("5", notices.groupType);
		assertEquals(2, notices.noticeList.size());
		assertEquals("0", notices.noticeList.get(0).isRead);

		clickRow("报名成功");
		assertTrue(host.texts().contains("查看电子票"));
		notices.finish();
		host.settle();
		// Opening that notice lowered only the third count, from 1 to 0, once back in the centre.
		assertEquals("2,1,0,0,0", counts(centre));
	}

	@Test
	public void emptyGroupShowsItsEmptyState() {
		openCentre();
		clickRow("审核通知");
		PartyNoticeActivity notices = (PartyNoticeActivity) host.top();
		assertEquals(View.VISIBLE, notices.emptyView.getVisibility());
		assertEquals(View.GONE, notices.recyclerView.getVisibility());
		assertTrue(host.texts().contains("暂无消息"));
	}

	@Test
	public void systemNoticesAreKeptOnTheDeviceUntilCleared() {
		openCentre();
		clickRow("系统消息");
		assertTrue(host.top() instanceof PersonalNoticeActivityNew);
		assertTrue(host.texts().containsAll(java.util.Arrays.asList("欢迎来到hdb，完善资料后更容易找到同好", "你的账号在新设备上登录")));

		host.top().finish();
		host.settle();
		clickRow("系统消息");
		assertTrue(host.texts().contains("你的账号在新设备上登录"));

		host.tap("清空");
		// As above, the first 清空 asks and the second confirms.
		host.tap("清空");
		assertTrue(host.texts().contains("没有收到任何系统消息"));
		host.top().finish();
		host.settle();
		clickRow("系统消息");
		// The empty text survives reopening, so clearing removed the kept notices as well as the
		// shown ones.
		assertTrue(host.texts().contains("没有收到任何系统消息"));
	}

	/** The Me tab's notice icon opens the message centre. */
	private AllNoticeNewActivity openCentre() {
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"))
				.findViewById(R.id.iv_organizer_notice).performClick();
		host.settle();
		return (AllNoticeNewActivity) host.top();
	}

	private static String counts(AllNoticeNewActivity centre) {
		StringBuilder counts = new StringBuilder();
		for (MessageNoticeListEntity group : centre.noticeList) {
			// A comma goes only between entries: counts 2, 1, 1, 0, 0 give "2,1,1,0,0".
			counts.append(counts.length() > 0 ? "," : "").append(group.groupRedDot);
		}
		return counts.toString();
	}

	/** Clicks the list row that shows the text. */
	private void clickRow(String text) {
		View row = row(host.top().getWindow().getDecorView(), text, null);
		if (row == null) {
			throw new IllegalStateException("no row says " + text);
		}
		row.performClick();
		host.settle();
	}

	private static View row(View view, String text, View row) {
		// A matching TextView returns the row passed down from above, which is still null if no
		// RecyclerView encloses it.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return row;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = row(((ViewGroup) view).getChildAt(i), text,
						view instanceof android.support.v7.widget.RecyclerView ? ((ViewGroup) view).getChildAt(i) : row);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
