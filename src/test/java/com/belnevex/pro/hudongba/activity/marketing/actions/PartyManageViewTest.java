/*
 * Opens 活动管理 for the organizer from the Me tab's tv_moreparty button. It then checks that the fee
 * and state filters change how many rows PartyManageView lists. The StandInServer is reset first,
 * so the counts start from its seeded parties. Each host.tap on a filter label updates
 * selectedItemId or selectedScreenPosition, and the list refills before the next count.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.manage.ManagerPartyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * 活动管理 from the Me tab's 更多 against the stand-in server: the host's five parties, three of
 * them paid, one ended.
 */
@RunWith(AppTestRunner.class)
public class PartyManageViewTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void filtersByFeeAndStateAtTheServer() throws Exception {
		// The server is reset so that changes made by earlier tests do not shift the counts.
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
		Activity me = host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		me.findViewById(R.id.tv_moreparty).performClick();
		host.settle();
		// The fragment is found by its container id, layout_party_manage.
		PartyManageView parties = (PartyManageView) ((ManagerPartyListActivity) host.top()).getSupportFragmentManager()
				.findFragmentById(R.id.layout_party_manage);
		assertEquals(5, parties.recyclerView.getAdapter().getItemCount());

		// 收费 sets selectedItemId to "1", which narrows the 5 parties to the 3 paid ones.
		host.tap("收费");
		assertEquals("1", parties.selectedItemId);
		assertEquals(3, parties.recyclerView.getAdapter().getItemCount());
		// 已结束 applies on top of the fee filter, so 1 party is both paid and ended.
		host.tap("已结束");
		assertEquals(3, parties.selectedScreenPosition);
		assertEquals(1, parties.recyclerView.getAdapter().getItemCount());
		// 全部 clears only the state filter, so the fee filter still holds and 3 paid parties
		// remain.
		host.tap("全部");
		assertEquals(3, parties.recyclerView.getAdapter().getItemCount());
	}
}
