/*
 * From the Me tab's more-parties link, opens the host's party list, then the first row's manage
 * screen, then its traffic card page, against StandInServer. The test uses the one card held,
 * checks the count drops from one to zero while the same card page stays on top, and finds the
 * recommended party and its cancel action in the recommendation record.
 */
package com.belnevex.hdb.activity.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.TabMainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The host's party list from the Me tab's 更多, its manage row and the traffic card page reached
 * from the manage screen, against the stand-in server (no member; one card held from before).
 */
@RunWith(AppTestRunner.class)
public class ManagerPartyListActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void partyListOpensTheManageScreenWhereTheHeldTrafficCardIsUsed() throws Exception {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
		Activity me = host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		// settle lets the party list start before the top activity is read.
		me.findViewById(R.id.tv_moreparty).performClick();
		host.settle();
		RecyclerView list = host.top().findViewById(R.id.recyler_view);
		// The list holds the host's five parties.
		assertEquals(5, list.getAdapter().getItemCount());

		// The manage link inside the first row's view, which opens the manage screen rather than
		// the party page.
		list.getChildAt(0).findViewById(R.id.manage_layout).performClick();
		host.settle();
		assertTrue(host.top() instanceof TabManageActivity);

		host.tap("流量卡");
		HomeRecommendationCardActivity card = (HomeRecommendationCardActivity) host.top();
		assertTrue(host.texts().contains("首页推荐流量卡"));
		// cardNumText is read straight from the activity; one card is held at the start.
		assertEquals("1张", card.cardNumText.getText().toString());
		host.tap("使用");
		host.tap("确认使用");
		// After confirming, the same card page stays on top and its count falls to 0.
		assertTrue(host.top() instanceof HomeRecommendationCardActivity);
		assertEquals("0张", card.cardNumText.getText().toString());
		host.tap("推荐记录");
		assertTrue(host.top() instanceof RecommendationRecordActivity);
		// The record lists the party the card was used for, with its cancel action.
		assertTrue(host.texts().containsAll(Arrays.asList("香山周末徒步", "取消推荐")));
	}
}
