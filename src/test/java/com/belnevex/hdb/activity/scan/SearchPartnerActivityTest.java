/*
 * Covers the participant search screen, started straight from an Intent after signing in as the
 * organizer on a reset server. Every test goes through search, which sets the phone in the search
 * box, fires the keyboard's search action and settles. Tests then read the shown texts and tap a
 * row's status. Depending on the row, that tap checks the ticket, asks for an audit first, or on
 * the lottery tab only lists past parties.
 */
package com.belnevex.hdb.activity.scan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.manage.PartyJoinPersonMessageActivity;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Searching the host's participants by phone, started through the manifest: the host's parties
 * hold sign-ups of 13800000001 (to check and checked) and a lottery join of a party that is over;
 * 13800000003's sign-up for the voice-live talk waits for audit.
 */
@RunWith(AppTestRunner.class)
public class SearchPartnerActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void signIn() throws IOException {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
		host.start(new Intent(app, SearchPartnerActivity.class));
	}

	@Test
	public void aRowOfTheFoundSignUpsChecksItsTicket() {
		search("13800000001");
		// 已完成 is the sign-up already checked; the 待验票 row tapped next is the one still to check.
		assertTrue(host.texts().contains("已完成"));
		host.tap("待验票");
		assertTrue(host.top() instanceof CheckedTicketsActivity);
		assertTrue(host.texts().toString(), host.texts().contains("验票成功"));
		assertTrue(host.texts().contains("已验票2人"));
	}

	@Test
	public void emptyPhoneShowsItsCheckAndAJoinWaitingForAuditAsksForTheAuditFirst() {
		// An empty phone is refused with a dialog, which must be dismissed with 我知道了 before the
		// next search can run.
		search("");
		assertTrue(host.texts().contains("请输入参与者手机号"));
		host.tap("我知道了");

		search("13800000003");
		// A sign-up still waiting for audit cannot be checked; the prompt's 去审核 opens that
		// participant's detail page.
		host.tap("待审核");
		assertTrue(host.texts().contains("该参与者的报名还未审核，需先审核通过才能验票"));
		host.tap("去审核");
		assertTrue(host.top() instanceof PartyJoinPersonMessageActivity);
		assertTrue(host.texts().contains("沪上生活"));
	}

	@Test
	public void lotteryTabListsJoinsOfPartiesThatAreOver() {
		host.tap("抽奖");
		// A partial number such as 138 matches several phones; on the lottery tab the rows carry
		// 历史活动 and never a 待审核 status.
		search("138");
		assertTrue(host.texts().contains("抽奖：民谣小夜曲"));
		assertTrue(host.texts().contains("历史活动"));
		assertFalse(host.texts().contains("待审核"));
	}

	private void search(String phone) {
		EditText box = host.top().findViewById(R.id.et_find_search);
		box.setText(phone);
		// onEditorAction with IME_ACTION_SEARCH replays the keyboard's search key, so the screen's
		// own editor-action handling starts the search.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		host.settle();
	}
}
