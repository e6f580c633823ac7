/*
 * Opens TabMainActivity on "mine_tab" and checks the TabMeActivity it shows for a signed-out user,
 * the participant 13800000001 and the organizer 13800000002, plus the live-room bar driven by
 * broadcasts. Each test first resets the server store, signs out and clears "isfromweb". Signing
 * in must come before openMe so the page loads that user's data.
 */
package com.belnevex.hdb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.GetLiveTokenEntity;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.activity.mine.FansManageActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The Me tab from TabMainActivity against the stand-in server: the participant page (demo user,
 * five orders) and the organizer centre (host user, five parties, no membership).
 */
@RunWith(AppTestRunner.class)
public class TabMeActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void signOut() throws IOException {
		StandInServer.shared().reset();
		TestSteps.signOut();
		// Resets this preference so a value left by another test does not change how the tab
		// opens.
		PreferenceUtils.putBoolean(app, "isfromweb", false);
	}

	@Test
	public void loggedOutPagesShowLoggedOutStateAndGatedTapOpensLogin() {
		TabMeActivity me = openMe();
		assertEquals("点击登录", text(me, R.id.tv_partner_nick));
		assertEquals("0", text(me, R.id.tv_join_voucher));
		assertEquals("未登录", text(me, R.id.tv_organizer));
		assertEquals("还没有登录，请先登录", text(me, R.id.tv_init_data_empty));

		host.tap("粉丝管理");
		// While signed out, a tap on a cell that needs an account opens LoginByWechatActivity.
		assertTrue(host.top() instanceof LoginByWechatActivity);
	}

	@Test
	public void participantPageShowsCountsAndOrdersAndSwitchedPageIsKept() {
		TestSteps.signIn(host, "13800000001");
		TabMeActivity me = openMe();
		assertEquals("周末玩家", text(me, R.id.tv_partner_nick));
		// each count is the length of the list its cell opens: 我的订单's tabs, 我收藏的, the coupons
		assertEquals(Arrays.asList("5", "1", "3", "1", "3", "0"), Arrays.asList(text(me, R.id.tv_join_voucher),
				text(me, R.id.tv_nopay_voucher), text(me, R.id.tv_confirm_voucher), text(me, R.id.tv_completed_voucher),
				text(me, R.id.tv_favorite_count), text(me, R.id.tv_coupon_count)));
		// the orders as 我的订单 lists them, newest first, in their states
		LinearLayout orders = me.findViewById(R.id.layout_recent_order);
		assertEquals(5, orders.getChildCount());
		assertEquals("奥森夜跑", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_order_title)).getText().toString());
		assertEquals("待付款", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_order_state)).getText().toString());
		// no party published: the strategy cards from party_stratery.json
		assertEquals(View.VISIBLE, me.findViewById(R.id.layout_party_strategy).getVisibility());
		assertEquals(3, ((RecyclerView) me.findViewById(R.id.recyler_party_strategy)).getAdapter().getItemCount());

		host.tap("切换到参与者");
		// Pager page 0 is the participant page and page 1 the organizer centre. The organizer
		// opens on 1, as the next test checks.
		assertEquals(0, me.pager.getCurrentItem());
		// the next opening starts on this page
		assertEquals(0, PreferenceUtils.getInt(app, "acache.tabindex_switch_position", 1));
		// The coupon cell opens a page whose "url" extra ends with the coupon path.
		me.findViewById(R.id.layout_coupon).performClick();
		host.settle();
		assertTrue(host.top().getIntent().getStringExtra("url").endsWith("/web/coupon/7pt"));
	}

	@Test
	public void organizerCentreShowsCardAndLatestPartiesAndGridOpensItsScreen() {
		TestSteps.signIn(host, "13800000002");
		TabMeActivity me = openMe();
		assertEquals(1, me.pager.getCurrentItem());
		assertEquals("城市户外俱乐部", text(me, R.id.tv_organizer));
		assertEquals(View.VISIBLE, me.findViewById(R.id.tv_look_myshop).getVisibility());
		assertEquals(3, ((RecyclerView) me.findViewById(R.id.recyler_party_view)).getAdapter().getItemCount());
		assertEquals(View.GONE, me.findViewById(R.id.layout_party_strategy).getVisibility());
		// the store holds no membership
		assertEquals(0, PreferenceUtils.getInt(app, "organizerVipType", -1));

		// the host's shop has a service consultant
		host.tap("在线客服");
		// The consultant dialog is closed with 关闭 so the next tap reaches the page underneath.
		assertTrue(host.texts().contains("复制微信号"));
		host.tap("关闭");

		host.tap("粉丝管理");
		assertTrue(host.top() instanceof FansManageActivity);
	}

	@Test
	public void liveBarShowsTheRoomAndHidesOnExit() {
		TabMeActivity me = openMe();
		// AppConfig.liveInfo must be set before the show broadcast, because the bar shows the
		// title from it. Only the title is filled in.
		GetLiveTokenEntity room = new GetLiveTokenEntity();
		room.setPartyTitle("城市历史线上讲座");
		AppConfig.liveInfo = room;
		// The bar is looked up before the broadcasts so its visibility can be checked after the
		// exit broadcast.
		View bar = me.findViewById(R.id.layout_play_live);

		me.sendBroadcast(new Intent("com.belnevex.hudongba.SHOWCHATROOMDATA"));
		// Settling delivers the broadcast and runs the bar's update.
		host.settle();
		assertTrue(host.texts().contains("城市历史线上讲座"));
		assertTrue(host.texts().contains("暂无语音消息"));

		me.sendBroadcast(new Intent("com.belnevex.hudongba.EXITCHATROOMDATA"));
		host.settle();
		// The exit broadcast both clears the shared liveInfo and hides the bar.
		assertNull(AppConfig.liveInfo);
		assertEquals(View.GONE, bar.getVisibility());
	}

	private TabMeActivity openMe() {
		// The "tab" extra selects the Me tab, and the top activity is then that tab's
		// TabMeActivity.
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		return (TabMeActivity) host.top();
	}

	private static String text(TabMeActivity me, int id) {
		return ((TextView) me.findViewById(id)).getText().toString();
	}

}
