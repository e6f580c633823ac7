package com.belnevex.hdb.activity.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Sign-up management of the host's voice-live talk (城市历史线上讲座): two sign-ups, 13800000003's
 * waiting for audit, and a refund request of 周末玩家.
 */
@RunWith(AppTestRunner.class)
public class ManageJoinActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void open() throws Exception {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
		host.start(new Intent(app, LiveManagerActivity.class).putExtra("id", "30003").putExtra("infoType", "party")
				.putExtra("pageTitle", "Live管理").putExtra("fromWhere", "tabMe"));
		host.tap("报名管理");
	}

	@Test
	public void anAgreedRefundLeavesTheRefundCountAndShowsItsState() {
		ManageJoinActivity manage = (ManageJoinActivity) host.top();
		assertEquals("1", red(R.id.tv_refund_red));
		assertEquals("1", red(R.id.tv_audit_red));
		host.tap("退款审核");
		assertTrue(host.texts().containsAll(Arrays.asList("周末玩家", "待审核")));
		// nothing ticked: no question, only 请选择
		host.tap("同意退款");
		assertEquals("请选择", ShadowToast.getTextOfLatestToast());
		assertNull(host.dialog());
		host.tap("周末玩家");
		host.tap("同意退款");
		host.tap("确定");
		assertTrue(host.texts().contains("已同意退款"));
		assertEquals(View.GONE, manage.findViewById(R.id.tv_refund_red).getVisibility());

		// the server keeps it: opened again, nothing waits for a refund
		manage.finish();
		host.settle();
		host.tap("报名管理");
		assertEquals(View.GONE, host.top().findViewById(R.id.tv_refund_red).getVisibility());
		host.tap("退款审核");
		assertTrue(host.texts().contains("已同意退款"));
		// and the sign-up of the refunded order says so
		host.tap("报名名单");
		assertTrue(host.texts().contains("已退款"));
	}

	@Test
	public void theSignUpListShowsTheTalksJoinsAndClearsTheNewJoinsMark() {
		assertEquals(2, ((RecyclerView) host.top().findViewById(R.id.recyler_view)).getAdapter().getItemCount());
		// each row's ticket and state as the server keeps them: 周末玩家's 听众 with a refund asked, 沪上生活's waiting for audit
		assertTrue(host.texts().containsAll(Arrays.asList("听众", "申请退款", "免费票", "待审核")));
		assertFalse(host.texts().contains("普通票"));
		// the two new joins were marked, then read
		List<String> joinCounts = new ArrayList<>();
		for (Intent counts : shadowOf(app).getBroadcastIntents()) {
			if ("com.belnevex.hudongba.update.refund.audit.red".equals(counts.getAction())) {
				joinCounts.add(counts.getStringExtra("joinCount"));
			}
		}
		assertEquals(Arrays.asList("2", "0"), joinCounts.subList(0, 2));
		assertEquals(View.GONE, host.top().findViewById(R.id.tv_join_red).getVisibility());
		host.tap("报名审核");
		assertTrue(host.top() instanceof JoinAuditActivity);
		assertTrue(host.texts().contains("沪上生活"));
	}

	@Test
	public void newJoinsAreReadWhenTheServerGivesNoRefundCount() {
		// the counts as RefundAuditCallback hands them on from an answer whose refundCount is empty
		app.sendBroadcast(new Intent("com.belnevex.hudongba.update.refund.audit.red").putExtra("auditCount", "1")
				.putExtra("refundCount", "").putExtra("joinCount", "1"));
		host.settle();
		List<Intent> counts = shadowOf(app).getBroadcastIntents();
		Intent read = counts.get(counts.size() - 1);
		assertEquals(Arrays.asList("1", "0", "0"), Arrays.asList(read.getStringExtra("auditCount"),
				read.getStringExtra("refundCount"), read.getStringExtra("joinCount")));
	}

	private String red(int id) {
		TextView red = host.top().findViewById(id);
		return red.getVisibility() == View.VISIBLE ? red.getText().toString() : "";
	}
}
