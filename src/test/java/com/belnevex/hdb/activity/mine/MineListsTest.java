/*
 * Walks several Me-tab lists against the StandInServer, which is reset before each test; each test
 * then signs in as either the organizer or the participant account. openMe starts TabMainActivity
 * on the mine tab and returns it as TabMeActivity, and from there tests tap into the prop shop,
 * favourites, fans, income, notices and sign-up reminders. Several tests make a change, leave the
 * screen and reopen it, so the value checked last must come back from the server rather than from
 * the old view.
 */
package com.belnevex.hdb.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.manage.UsedDrillCardActivity;
import com.belnevex.hdb.activity.pay.PartyIncomeActivityNew;
import com.belnevex.hdb.view.uiview.SwitchButton;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The organizer's props, fans and income, and the participant's favourites, against the
 * stand-in server.
 */
@RunWith(AppTestRunner.class)
public class MineListsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void reset() throws IOException {
		StandInServer.shared().reset();
	}

	@Test
	public void propShopListsTheCardsAndACardIsUsedOnAChosenParty() {
		TestSteps.signIn(host, "13800000002");
		openMe();
		host.tap("道具商城");
		assertTrue(host.texts().containsAll(Arrays.asList("列表推荐卡", "首页钻展卡", "其他道具卡", "更多活动道具，敬请期待～")));

		// ChooseDialogActivity is started directly with the prop and user-prop ids, which are then
		// forwarded when a party is used.
		ChooseDialogActivity choose = (ChooseDialogActivity) host.start(new Intent(app, ChooseDialogActivity.class)
				.putExtra("propId", "1002").putExtra("userPropId", "9"));
		// the host's parties from today on; 民谣小夜曲 is over
		assertEquals(4, choose.activityList.size());
		assertFalse(host.texts().contains("民谣小夜曲"));
		host.tap("使用");
		assertTrue(host.top() instanceof UsedDrillCardActivity);
		// Using the card passes the first listed party as infoId and forwards userPropId unchanged
		// to UsedDrillCardActivity.
		assertEquals("30001", host.top().getIntent().getStringExtra("infoId"));
		assertEquals("9", host.top().getIntent().getStringExtra("userPropId"));
	}

	@Test
	public void aFavouriteIsCancelledAndCancellingNoneShowsItsCheck() {
		TestSteps.signIn(host, "13800000001");
		View favourites = openMe().findViewById(R.id.layout_favorite);
		// The Me tab badge and the list's item count agree at 3 before any change.
		assertEquals("3", ((TextView) favourites.findViewById(R.id.tv_favorite_count)).getText().toString());
		favourites.performClick();
		host.settle();
		MyCollectNewActivity collect = (MyCollectNewActivity) host.top();
		assertEquals(3, collect.adapter.getItemCount());

		host.tap("编辑");
		host.tap("取消收藏");
		// Cancelling with nothing picked opens a prompt instead of a confirmation; 我知道了 closes it
		// and leaves the list unchanged.
		assertTrue(host.texts().contains("请选择要取消的收藏"));
		host.tap("我知道了");

		host.tap("奥森夜跑");
		host.tap("取消收藏");
		host.tap("确定");
		// The confirmed cancel removes the row from the same adapter, taking it from 3 to 2.
		assertEquals(2, collect.adapter.getItemCount());
		assertFalse(host.texts().contains("奥森夜跑"));
		// A fresh Me tab shows 2, so the badge reflects the cancel after reloading.
		assertEquals("2", ((TextView) openMe().findViewById(R.id.tv_favorite_count)).getText().toString());
	}

	@Test
	public void fansGetAMessageAndIncomeListsBillsAndWithdrawals() {
		TestSteps.signIn(host, "13800000002");
		openMe();
		host.tap("粉丝管理");
		assertTrue(host.texts().containsAll(Arrays.asList("周末玩家", "沪上生活", "最近报名 2026-12-11 21:40")));
		host.tap("聊天");
		// Chat answers with a customer-service dialog rather than opening a chat screen.
		assertTrue(host.texts().contains("请联系官方客服 4001234567"));
		host.tap("我知道了");
		host.tap("发短信");
		assertTrue(host.texts().containsAll(Arrays.asList("发送短信", "已选1人/有效手机号1个")));

		host.start(new Intent(app, PartyIncomeActivityNew.class));
		// Income is started directly and lists a bill with its +80 and a withdrawal of ￥50.00,
		// each with its state.
		assertTrue(host.texts().containsAll(Arrays.asList("民谣小夜曲 报名费", "+80", "已到账", "￥50.00", "已完成")));
	}

	@Test
	public void linkedDiscountsLoadMore() {
		TestSteps.signIn(host, "13800000002");
		CorrelationDiscountsActivity discounts = (CorrelationDiscountsActivity) host.start(
				new Intent(app, CorrelationDiscountsActivity.class));
		assertTrue(host.texts().contains("满99减10  亲子自然手工课\n报名亲子手工课立减10元"));
		// onLoadMore is called on a listener built for the activity instead of by scrolling;
		// afterwards pageNum is 2 and the second page is appended, giving 6 entries.
		new CorrelationLoadMoreListener(discounts).onLoadMore();
		host.settle();
		assertEquals(2, discounts.pageNum);
		assertEquals(6, discounts.discounts.size());
		assertEquals("亲子套票", discounts.discounts.get(5).couponBatchName);
	}

	@Test
	public void eTicketCallsTheOrganizerAndIsSavedAsAnImage() {
		TestSteps.signIn(host, "13800000001");
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "tour_tab"));
		host.tap("查看电子票");
		PartyJoinDetailsActivity details = (PartyJoinDetailsActivity) host.top();
		assertTrue(host.texts().containsAll(Arrays.asList("香山周末徒步", "电子票号：O900001", "主办方：城市户外俱乐部")));

		host.tap("联系主办方");
		host.dialog().findViewById(R.id.btn_export_phone).performClick();
		Intent dial = shadowOf(app).getNextStartedActivity();
		// The phone button's dial intent is caught by the shadow application and carries the
		// organizer's number as a tel: URI.
		assertEquals("tel:13800000002", dial.getDataString());

		host.tap("保存电子票");
		// isSaved confirms the ticket image was written, alongside the on-screen 已保存至手机相册 notice.
		assertTrue(details.isSaved);
		assertTrue(host.texts().contains("已保存至手机相册"));
	}

	@Test
	public void likesAndCommentsListTheirNoticesAndOpenTheParty() {
		TestSteps.signIn(host, "13800000002");
		openMe().findViewById(R.id.iv_organizer_notice).performClick();
		host.settle();
		// the fifth group, below the screen
		((RecyclerView) host.top().findViewById(R.id.recyler_view)).scrollToPosition(4);
		host.settle();
		host.tap("赞和评论");
		assertTrue(host.texts().containsAll(Arrays.asList("周末玩家", "评论了你的活动", "路线很棒，期待下次！")));
		host.tap("查看详情");
		// The detail page is reached through a url extra ending in the web path of party 30001.
		assertTrue(host.top().getIntent().getStringExtra("url").endsWith("web/party/30001"));
	}

	@Test
	public void aSignUpReminderIsSwitchedOnAndStaysOn() {
		TestSteps.signIn(host, "13800000002");
		openMe();
		host.tap("报名提醒");
		assertTrue(host.texts().containsAll(Arrays.asList("新的报名", "报名待审核", "退款申请")));
		// Row index 2 is the 退款申请 reminder, third in the list checked above.
		SwitchButton refund = switchOfRow(2);
		assertFalse(refund.isChecked());
		// Finishing and reopening 报名提醒 loads the switch again, so a checked switch afterwards
		// shows the click was kept.
		refund.performClick();
		host.settle();
		host.top().finish();
		host.settle();
		host.tap("报名提醒");
		assertTrue(switchOfRow(2).isChecked());
	}

	private SwitchButton switchOfRow(int row) {
		RecyclerView list = host.top().findViewById(R.id.recyler_view);
		// Uses the laid-out child at that index, so the row must be on screen.
		return list.getChildAt(row).findViewById(R.id.switch_message);
	}

	private com.belnevex.hdb.activity.TabMeActivity openMe() {
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		// The cast relies on the mine tab leaving TabMeActivity on top.
		return (com.belnevex.hdb.activity.TabMeActivity) host.top();
	}
}
