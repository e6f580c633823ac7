/*
 * Drives the party editor end to end: an offline party published with a poster, a place and a
 * ticket type; an online draft kept and reopened; a voice live talk published and edited; and the
 * editor's own refusals. @Before resets the StandInServer store and grants location permission,
 * and each test signs in for itself. Steps look up ids on whatever is on top, so each tap must
 * leave the expected screen on top before the next lookup.
 */
package com.belnevex.hdb.activity.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.manage.LiveManagerActivity;
import com.belnevex.hdb.activity.manage.LiveUpdateActivity;
import com.belnevex.hdb.activity.manage.PartyUpdateActivity;
import com.belnevex.hdb.utils.ReleaseNavigator;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The party editor against the stand-in server: published from the Me tab's organizer panel,
 * an online party kept as a draft and reopened, its checks.
 */
@RunWith(AppTestRunner.class)
public class PartyPublishTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void resetServer() throws Exception {
		StandInServer.shared().reset();
		// Location is granted up front so the place picker can read the device's place without a
		// permission prompt.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@Test
	public void partyPublishedFromTheOrganizerPanelShowsInTheLatestPartiesWithItsPlaceTicketTypeAndPoster() throws Exception {
		// Storage permission and a poster.png picture are set up before the editor opens, so the
		// gallery has a photo to pick.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		TestSteps.picture("poster.png");
		Activity editor = openEditor();
		((EditText) editor.findViewById(R.id.title_et)).setText("胡同骑行");
		editor.findViewById(R.id.iv_poster).performClick();
		host.settle();
		host.tap("从相册选择");
		((RecyclerView) ((ViewGroup) host.top().findViewById(R.id.container)).getChildAt(0)).getChildAt(0).findViewById(R.id.iv_photo).performClick();
		host.settle();
		// The same first argument with 9 and then 12 puts the end after the start; the refusal
		// test below reverses this with 12 and then 9.
		TestSteps.pickDateTime(host, host.top().findViewById(R.id.layout_start_time), 6, 9);
		TestSteps.pickDateTime(host, host.top().findViewById(R.id.layout_end_time), 6, 12);
		// the place picker starts at the device's place
		host.tap("活动地点");
		// Waits so the picker can fill in the place before 完成 confirms it.
		TestSteps.waitFor(host, 3);
		host.tap("完成");
		host.tap("票种设置");
		host.tap("添加票种");
		((EditText) host.top().findViewById(R.id.et_set_joinfee_name)).setText("成人票");
		((EditText) host.top().findViewById(R.id.et_set_joinfee_price)).setText("10");
		// The first 完成 closes the ticket form, and the second closes the ticket list.
		host.tap("完成");
		host.tap("完成");
		host.tap("发布");
		assertTrue(host.top() instanceof PublishSuccessActivity);
		// not a member: the page offers membership and the unfinished shop page
		assertTrue(host.texts().containsAll(Arrays.asList("开通会员，活动获得更多曝光", "完善主办方主页")));
		// the manage page is titled with the party's name, as from the list
		host.tap("管理活动");
		assertEquals("胡同骑行", ((TextView) host.top().findViewById(R.id.tv_title)).getText().toString());
		// its poster shows on the invitation, the Me tab's row and the edit tab
		host.tap("邀请函");
		TestSteps.waitForPicture(host.top().findViewById(R.id.iv_poster));
		host.top().finish();
		host.settle();

		// Back from the manage page reaches the Me tab, whose first party row must also show the
		// poster.
		host.tap("返回");
		TestSteps.waitForPicture(((RecyclerView) host.top().findViewById(R.id.recyler_party_view)).getChildAt(0).findViewById(R.id.iv_poster));
		host.tap("胡同骑行");
		host.tap("活动编辑");
		assertTrue(host.texts().containsAll(Arrays.asList("北京市 北京市 东城区", "南池子大街 南池子小区")));
		TestSteps.waitForPicture(host.top().findViewById(R.id.iv_poster));
		// Opens the update page for the id carried by the edit tab's intent, then checks the saved
		// title, place and ticket.
		ReleaseNavigator.startPartyUpdate(host.top(), host.top().getIntent().getStringExtra("id"), "party", "1", "");
		host.settle();
		assertTrue(host.top() instanceof PartyUpdateActivity);
		assertTrue(host.texts().containsAll(Arrays.asList("胡同骑行", "南池子大街 南池子小区", "成人票 ￥10")));
	}

	@Test
	public void onlineDraftIsKeptOnLeavingAndReopenedFromTheDraftBoxAsOnline() {
		TestSteps.signIn(host, "13800000001");
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		host.tap("去发布");
		// the type list under its header: 线下活动, 线上活动, 其他活动
		((ListView) host.dialog().findViewById(R.id.lv_release_type)).performItemClick(null, 2, 2);
		host.settle();
		Activity editor = host.top();
		((EditText) editor.findViewById(R.id.title_et)).setText("周末读书会");
		TestSteps.pickDateTime(host, host.top().findViewById(R.id.layout_start_time), 3, 15);
		// The shown start time is kept so it can be compared with the reopened draft.
		String start = ((TextView) editor.findViewById(R.id.start_time_tv)).getText().toString();
		host.tap("报名信息");
		host.tap("性别");
		// its choices: 女 is taken out
		host.tap("男、女");
		ListView choices = host.top().findViewById(R.id.lv_options);
		// Deletes row 1, leaving only the first choice.
		choices.getAdapter().getView(1, null, choices).findViewById(R.id.iv_delete).performClick();
		host.tap("完成");
		assertTrue(host.texts().contains("男"));
		host.tap("完成");
		// Leaving the editor offers to save; 保存 keeps the draft and closes the editor.
		host.tap("返回");
		host.tap("保存");
		assertTrue(editor.isFinishing());

		// The account still has nothing published, so the same prompt opens a new editor, whose
		// sign-up summary already lists 性别.
		host.tap("还没有发布过活动，马上发布");
		assertTrue(host.texts().contains("姓名、手机、性别"));
		host.tap("草稿箱");
		host.tap("周末读书会");
		editor = host.top();
		// An editor opened from the draft box carries the draftId36 extra.
		assertTrue(editor.getIntent().hasExtra("draftId36"));
		assertEquals("周末读书会", ((EditText) editor.findViewById(R.id.title_et)).getText().toString());
		assertEquals(start, ((TextView) editor.findViewById(R.id.start_time_tv)).getText().toString());
		// opened from an offline editor, it stays online: no place is asked for
		assertTrue(!host.texts().contains("活动地点"));
		// the sign-up options of the template and scene are kept with their choices
		host.tap("报名信息");
		assertTrue(host.texts().contains("男"));
	}

	@Test
	public void voiceLiveTalkIsPublishedToALiveRoomAndItsEditShowsOnTheManagePage() {
		TestSteps.signIn(host, "13800000002");
		// ReleaseNavigator opens the template live editor from a freshly started main activity;
		// settle lets it come to the top.
		ReleaseNavigator.startTemplateLive(host.start(new Intent(app, TabMainActivity.class)), "101", "1", "");
		host.settle();
		Activity editor = host.top();
		assertTrue(editor instanceof NewTemplateLiveActivity);
		assertTrue(!host.texts().contains("活动地点"));
		((EditText) editor.findViewById(R.id.title_et)).setText("城市夜话");
		TestSteps.pickDateTime(host, host.top().findViewById(R.id.layout_start_time), 2, 20);
		TestSteps.pickDateTime(host, host.top().findViewById(R.id.layout_end_time), 2, 21);
		host.tap("发布");
		// Publishing leads to the success page, where 管理活动 opens LiveManagerActivity for a live
		// party.
		host.tap("管理活动");
		assertTrue(host.top() instanceof LiveManagerActivity);
		assertEquals("城市夜话", ((TextView) host.top().findViewById(R.id.tv_title)).getText().toString());

		host.tap("编辑");
		assertTrue(host.top() instanceof LiveUpdateActivity);
		EditText title = host.top().findViewById(R.id.title_et);
		assertEquals("城市夜话", title.getText().toString());
		title.setText("城市夜话（第二期）");
		host.tap("保存");
		// Saving returns to the manage page, which must show the new title.
		assertTrue(host.top() instanceof LiveManagerActivity);
		assertEquals("城市夜话（第二期）", ((TextView) host.top().findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void emptyTitleAndAnEndBeforeTheStartAreRefused() {
		Activity editor = openEditor();
		// The end is before the start and the title is still empty, so the title check must fire
		// first.
		TestSteps.pickDateTime(host, host.top().findViewById(R.id.layout_start_time), 2, 12);
		TestSteps.pickDateTime(host, host.top().findViewById(R.id.layout_end_time), 2, 9);
		host.tap("发布");
		assertTrue(host.texts().contains("活动标题不能为空"));
		host.tap("我知道了");

		((EditText) editor.findViewById(R.id.title_et)).setText("夜跑");
		host.tap("发布");
		assertTrue(host.texts().contains("开始时间不能大于结束时间"));
		// A refused publish leaves the same editor on top.
		assertTrue(host.top() == editor);
	}

	/** The organizer panel of a user who has published nothing: its 马上发布. */
	private Activity openEditor() {
		// Signs in the account with no published party, so the Me tab shows its publish prompt.
		TestSteps.signIn(host, "13800000001");
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		host.tap("还没有发布过活动，马上发布");
		return host.top();
	}
}
