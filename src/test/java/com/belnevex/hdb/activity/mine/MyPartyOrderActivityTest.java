/*
 * Follows the participant's orders through MyPartyOrderActivity. Each test is reset to the
 * StandInServer seed, signed in and started on the Me tab. The first test pays, cancels and
 * reopens orders, checking state both on the order entity and on the Me tab's rows. The second
 * test applies for a refund, signs in as the organizer to agree to it in LiveManagerActivity, then
 * signs back in to see the refund on both screens. first reads the adapter's top entity, so state
 * codes are compared without parsing the row.
 */
package com.belnevex.hdb.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.service.result.entity.PartyOrderEntity;

import com.alibaba.fastjson.JSONObject;
import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.manage.LiveManagerActivity;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * My orders from the participant page against the stand-in server. The demo user has an unpaid
 * order (奥森夜跑), three waiting for their party (读书分享会 paid and refundable) and a done one.
 */
@RunWith(AppTestRunner.class)
public class MyPartyOrderActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void signIn() throws IOException {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000001");
		// Tab index 0 is saved before the Me tab starts, so it opens on its first switch position
		// and shows the order rows tapped below.
		PreferenceUtils.save(app, "acache.tabindex_switch_position", 0);
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
	}

	@Test
	public void listsTheServersOrdersAndCancellingOneChangesItsState() {
		host.tap("全部订单");
		MyPartyOrderActivity orders = (MyPartyOrderActivity) host.top();
		assertEquals(5, orders.adapter.getList().size());
		assertEquals("奥森夜跑", first(orders).partyName);
		assertEquals("待付款", first(orders).partyState);

		// the billing stand-in answers unpaid
		host.tap("去付款");
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		// A payment that does not complete leaves partyStateId at "0", the state shown as 待付款.
		assertEquals("0", first(orders).partyStateId);

		host.tap("取消订单");
		host.tap("取消订单");
		// The second 取消订单 confirms the cancel: the state id becomes "5" and the row text becomes
		// 已取消.
		assertEquals("5", first(orders).partyStateId);
		assertTrue(host.texts().contains("已取消"));
		// the Me tab counts no unpaid order and its row for it says 已取消
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		// tv_nopay_voucher is the unpaid count, now 0 because the only unpaid order is cancelled.
		assertEquals("0", text(R.id.tv_nopay_voucher));
		assertEquals("已取消", text(R.id.tv_order_state));
		host.start(new Intent(app, MyPartyOrderActivity.class));
		orders = (MyPartyOrderActivity) host.top();

		// the voice live order (城市历史线上讲座) is the third
		((RecyclerView) orders.findViewById(R.id.recyler_view)).scrollToPosition(2);
		host.settle();
		host.tap("进入直播间");
		assertTrue(host.texts().contains("直播间人数已满，请稍后再来"));
		// The full-room dialog is dismissed so the next tap reaches the list.
		host.dialog().dismiss();
		host.tap("电子票");
		assertTrue(host.top() instanceof PartyJoinDetailsActivity);
	}

	@Test
	public void aRefundWithAReasonLeavesTheListAndWithNoReasonNothingIsSent() {
		host.tap("待参加");
		MyPartyOrderActivity orders = (MyPartyOrderActivity) host.top();
		assertEquals(3, orders.adapter.getList().size());

		// no refund reasons in the config: no reason list opens and the order stays
		String reasons = ConfigUtils.getString("refund_reason_list");
		ConfigUtils.saveConfig("{}");
		host.tap("申请退款");
		// With no reasons no popup opens, so the latest popup window is still null.
		assertNull(shadowOf(app).getLatestPopupWindow());
		assertEquals(3, orders.adapter.getList().size());

		// Only refund_reason_list is put back, wrapped in a new JSON object; other keys dropped by
		// the empty config stay dropped.
		ConfigUtils.saveConfig(new JSONObject().fluentPut("refund_reason_list", reasons).toJSONString());
		host.tap("申请退款");
		host.tap("买多了");
		// Picking a reason sends the request and the order leaves the 待参加 list, taking it from 3
		// to 2.
		assertEquals(2, orders.adapter.getList().size());
		host.start(new Intent(app, MyPartyOrderActivity.class).putExtra("type", "2"));
		assertTrue(host.texts().contains("退款"));

		// the organizer of 读书分享会 finds the request in 退款审核 and agrees: the order is refunded
		TestSteps.signIn(host, "13800000003");
		host.start(new Intent(app, LiveManagerActivity.class).putExtra("id", "30007").putExtra("infoType", "party")
				.putExtra("fromWhere", "tabMe"));
		host.tap("报名管理");
		host.tap("退款审核");
		assertTrue(host.texts().containsAll(Arrays.asList("周末玩家", "普通票", "¥ 60", "待审核")));
		host.tap("周末玩家");
		host.tap("同意退款");
		// 同意退款 only opens a confirmation; 确定 sends the agreement.
		host.tap("确定");
		// the paid sign-up is in 报名名单, refunded
		host.tap("报名名单");
		// The refunded sign-up stays in the name list, marked 已退款.
		assertTrue(host.texts().containsAll(Arrays.asList("周末玩家", "已退款")));
		TestSteps.signIn(host, "13800000001");
		host.start(new Intent(app, MyPartyOrderActivity.class).putExtra("type", "2"));
		assertTrue(host.texts().contains("已退款"));
		// and so does the Me tab's row for it, the second newest order
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		// Child 1 of layout_recent_order is the second newest order, which is the one just
		// refunded.
		assertEquals("已退款", ((TextView) ((ViewGroup) host.top().findViewById(R.id.layout_recent_order)).getChildAt(1)
				.findViewById(R.id.tv_order_state)).getText().toString());
	}

	private String text(int id) {
		return ((TextView) host.top().findViewById(id)).getText().toString();
	}

	private static PartyOrderEntity first(MyPartyOrderActivity orders) {
		// The adapter's list is untyped, so the first item is cast to PartyOrderEntity.
		return (PartyOrderEntity) orders.adapter.getList().get(0);
	}
}
