/*
 * Exercises TabManageActivity and the screens it opens for a party picked from the Me tab's
 * latest-parties list. Every test starts from the StandInServer seed, signed in as the organizer.
 * openManage finds the party row by title and taps it, and fragment pulls PartyManageFragment or
 * PartyEditFragment out of the activity so tests can read their fields directly. Changes made
 * through audit, editing, copy, delete, the map picker and the invitation poster are checked by
 * closing the screen, opening it again from the list and reading what comes back, with saved
 * pictures inspected through TestSteps.
 */
package com.belnevex.hdb.activity.manage.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.GaodeMapNewActivity;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.details.WebDetailsActivity;
import com.belnevex.hdb.activity.manage.InvitationNewActivity;
import com.belnevex.hdb.activity.manage.JoinAuditActivity;
import com.belnevex.hdb.activity.manage.TabManageActivity;
import com.belnevex.hdb.activity.mine.MyCollectNewActivity;
import com.belnevex.hdb.utils.ReleaseNavigator;
import com.belnevex.pro.hudongba.activity.marketing.TabMyMarketingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;

import server.StandInServer;

/**
 * The manage screen, opened from the Me tab's latest parties (host user, 奥森夜跑 with two
 * sign-ups waiting for audit), against the stand-in server.
 */
@RunWith(AppTestRunner.class)
public class TabManageActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void signIn() throws Exception {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
	}

	@Test
	public void manageTabShowsJoinCountAndAuditPassesOneSignUp() {
		TabManageActivity manage = openManage();
		PartyManageFragment fragment = fragment(manage, PartyManageFragment.class);
		// Overview entries are read by position: index 2 is the total sign-up count, 0 before any
		// pass, while index 0 already holds 1.
		assertEquals("总报名量", fragment.overviewAdapter.getList().get(2).title);
		assertEquals("0", fragment.overviewAdapter.getList().get(2).allNum);
		assertEquals("1", fragment.overviewAdapter.getList().get(0).allNum);
		assertEquals(View.VISIBLE, fragment.dataViewOne.getVisibility());

		host.tap("报名审核");
		JoinAuditActivity audit = (JoinAuditActivity) host.top();
		assertEquals("报名审核(2)", audit.titleText.getText().toString());
		// nothing selected
		host.tap("通过");
		host.tap("确定");
		// Confirming with no row selected has to stop at the 请选择 toast; the title count is only
		// checked after the real pass below.
		assertEquals("请选择", ShadowToast.getTextOfLatestToast());

		host.tap("周末玩家");
		assertTrue(host.texts().contains("已选择1人"));
		host.tap("通过");
		host.tap("确定");
		assertTrue(host.texts().contains("已通过1人的报名"));
		host.tap("我知道了");
		// The title drops from 2 to 1 because the passed sign-up has left the pending list.
		assertEquals("报名审核(1)", audit.titleText.getText().toString());

		// Back on the manage fragment the overview is refreshed: the total becomes 1 and joinCount
		// follows it.
		audit.onBackPressed();
		host.settle();
		assertEquals("1", fragment.overviewAdapter.getList().get(2).allNum);
		assertEquals(1, fragment.joinCount);
		// someone has signed up: the 还没有人报名 views go
		assertEquals(View.GONE, fragment.dataViewOne.getVisibility());
	}

	@Test
	public void editTabSavesThePlaceAndAnEmptyPlaceShowsItsCheck() {
		openManage();
		host.tap("活动编辑");
		host.tap("详细地点");
		EditText input = host.dialog().findViewById(R.id.et_dialog_input);
		// Only spaces, which the check treats as empty. The same input is reused afterwards, so
		// the dialog must still be open after the toast.
		input.setText("  ");
		host.tap("确定");
		assertEquals("活动详细地点请不能为空", ShadowToast.getTextOfLatestToast());

		input.setText("奥森公园南门集合");
		host.tap("确定");
		// The fragment is fetched after the save, so partyEntity already holds the place just
		// confirmed.
		PartyEditFragment edit = fragment((TabManageActivity) host.top(), PartyEditFragment.class);
		assertEquals("奥森公园南门集合", edit.partyEntity.location);

		host.tap("活动标签");
		pick("跑步");
		assertEquals("跑步", edit.tagText.getText().toString());

		// shown again when the screen opens anew
		host.top().finish();
		// Closing the manage screen and opening it from the Me tab again reloads the party, so the
		// place and tag checked below must come back from the server.
		host.settle();
		openManage();
		host.tap("活动编辑");
		assertTrue(host.texts().contains("奥森公园南门集合"));
		assertTrue(host.texts().contains("跑步"));
		// the point is kept: the map picker opens at the party's place
		host.tap("北京 北京 朝阳区");
		// The map picker receives the stored latitude as its lat extra; the 0 default would fail
		// here, and the 1e-6 delta allows for double rounding.
		assertEquals(40.003, host.top().getIntent().getDoubleExtra("lat", 0), 1e-6);
	}

	@Test
	public void seededPartySavedInThePartyEditorKeepsItsPriceAndPlace() {
		openManage("亲子自然手工课");
		ReleaseNavigator.startPartyUpdate(host.top(), "30002", "party", "1", "");
		host.settle();
		// its price, without a ticket list, shows as a ticket
		assertTrue(host.texts().contains("普通票 ￥99"));
		((EditText) host.top().findViewById(R.id.title_et)).setText("亲子手工课");
		// the seed keeps no end
		TestSteps.pickDateTime(host, host.top().findViewById(R.id.layout_end_time), 0, 17);
		host.tap("保存");
		assertEquals("已保存", ShadowToast.getTextOfLatestToast());
		host.top().finish();
		host.settle();

		// The row is now looked up by the new title, so the rename must have reached the server;
		// if it did not, nothing is tapped and the cast in openManage fails.
		openManage("亲子手工课");
		ReleaseNavigator.startPartyUpdate(host.top(), "30002", "party", "1", "");
		host.settle();
		assertTrue(host.texts().contains("普通票 ￥99"));
		host.top().finish();
		host.settle();
		host.tap("活动编辑");
		host.tap("北京 北京 朝阳区");
		// 39.933 is this party's own point, so the editor save kept the seeded place rather than
		// clearing it.
		assertEquals(39.933, host.top().getIntent().getDoubleExtra("lat", 0), 1e-6);
	}

	@Test
	public void copyMakesANewPartyAndDeleteLeavesForMyPosts() {
		openManage();
		host.tap("复制活动");
		// The copy keeps the title, which is why an 奥森夜跑 row can still head the Me tab after the
		// original is deleted.
		assertEquals("已复制为新活动“奥森夜跑”", ShadowToast.getTextOfLatestToast());

		host.tap("删除活动");
		host.tap("删除");
		assertEquals("已删除", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof TabMyMarketingActivity);
		// back on the Me tab the copy is the latest party
		host.top().finish();
		host.settle();
		RecyclerView latest = host.top().findViewById(R.id.recyler_party_view);
		// Child 0 of the latest-parties list is the newest party, which here must be the copy.
		assertEquals("奥森夜跑", ((TextView) latest.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void deletingAPartyTakesItsRefundAndFavouriteAndTheListsStillAnswer() {
		openManage("亲子自然手工课");
		host.tap("删除活动");
		host.tap("删除");
		assertEquals("已删除", ShadowToast.getTextOfLatestToast());
		// 我的发布 opens: 全部 and 报名活动 list the other sign-up party, not the deleted one
		assertTrue(host.texts().containsAll(Arrays.asList("全部", "香山周末徒步", "春季招生邀请函")));
		host.tap("报名活动");
		assertTrue(host.texts().contains("香山周末徒步"));
		assertTrue(!host.texts().contains("亲子自然手工课"));
		host.top().finish();
		host.settle();
		// the latest parties counted its pending refund
		host.top().findViewById(R.id.tv_moreparty).performClick();
		host.settle();
		// The adapter's item count is used rather than laid-out children, so rows below the screen
		// are counted too.
		assertEquals(4, ((RecyclerView) host.top().findViewById(R.id.recyler_view)).getAdapter().getItemCount());

		// the demo user had it among the favourites
		AppHost demo = new AppHost();
		TestSteps.signIn(demo, "13800000001");
		demo.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab")).findViewById(R.id.layout_favorite).performClick();
		demo.settle();
		assertTrue(demo.top() instanceof MyCollectNewActivity);
		assertTrue(demo.texts().containsAll(Arrays.asList("奥森夜跑", "滨江骑行")));
		assertTrue(!demo.texts().contains("亲子自然手工课"));
	}

	@Test
	public void placeDeletedInTheMapPickerIsClearedOnTheEditTab() {
		// Both location permissions are granted on Robolectric's shadow application before the map
		// picker is opened.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		openManage();
		host.tap("活动编辑");
		assertTrue(host.texts().contains("奥林匹克森林公园南门"));
		host.tap("北京 北京 朝阳区");
		GaodeMapNewActivity picker = (GaodeMapNewActivity) host.top();
		// 删除 in the picker clears the chosen place; finishing the picker returns to the edit tab,
		// which then saves the empty place.
		host.tap("删除");
		picker.finish();
		host.settle();

		host.top().finish();
		host.settle();
		openManage();
		host.tap("活动编辑");
		PartyEditFragment edit = fragment((TabManageActivity) host.top(), PartyEditFragment.class);
		// Both the area and the detailed place come back as empty strings, not null, after
		// reopening.
		assertEquals("", edit.partyEntity.location_area);
		assertEquals("", edit.partyEntity.location);
	}

	/** Taps the row of the picker that shows text. */
	private void pick(String text) {
		// The picker is a PopupWindow whose content view holds one TextView per option. Every row
		// whose text matches is clicked; if none match, only settle runs.
		ViewGroup rows = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (text.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
				rows.getChildAt(i).performClick();
			}
		}
		host.settle();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	// wide enough that the third style's code has two pixels a module
	@Config(qualifiers = "w480dp-h800dp")
	public void invitationPosterIsSavedAsAFileAndTheVipTemplateOpensTheVipPage() throws Exception {
		// Write access lets the poster go to the public Pictures directory, whose file count is
		// taken before opening and compared after each save.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		int before = count(pictures);
		openManage();
		host.tap("邀请函");
		InvitationNewActivity invitation = (InvitationNewActivity) host.top();
		assertEquals("奥森夜跑", ((TextView) invitation.findViewById(R.id.tv_invitation_title)).getText().toString());
		// The seeded party starts five days from today at 19:00, so the expected time text is
		// built from the current date.
		assertTrue(host.texts().containsAll(Arrays.asList("时间：" + LocalDate.now().plusDays(5) + " 19:00",
				"地点：北京朝阳区奥林匹克森林公园南门")));

		// in the first style the title and the dotted line lie inside its card
		int[] card = onScreen(invitation.findViewById(R.id.tv_invite_bg));
		// Each view's left edge must be at or right of the card's left edge, and its right edge at
		// or left of the card's right edge, using the pairs from onScreen.
		for (int id : new int[] {R.id.tv_invitation_title, R.id.dotted_line}) {
			int[] view = onScreen(invitation.findViewById(id));
			assertTrue(view[0] >= card[0] && view[1] <= card[1]);
		}
		TestSteps.showPicture(host, invitation.findViewById(R.id.iv_qr_code));
		invitation.findViewById(R.id.layout_title_bar_skip).performClick();
		host.settle();
		assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
		// One save adds exactly one file.
		assertEquals(before + 1, count(pictures));
		// its QR code is the party's page address
		assertEquals(StandInServer.shared().url() + "web/party/30004", TestSteps.qrText(newest(pictures)));
		// each style picked from the style row saves its own page, told by its background: the third, then the second
		for (int style : new int[] {2, 1}) {
			((RecyclerView) invitation.findViewById(R.id.recyler_view)).getChildAt(style).performClick();
			host.settle();
			ViewGroup pager = invitation.findViewById(R.id.viewPager);
			for (int i = 0; i < pager.getChildCount(); i++) {
				TestSteps.showPicture(host, pager.getChildAt(i).findViewById(R.id.iv_qr_code));
			}
			invitation.findViewById(R.id.layout_title_bar_skip).performClick();
			host.settle();
			assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
			// cornerRed reads the red channel at the newest picture's corner: 0xF3 for the third
			// style and 0xE8 for the second, within 4.
			assertEquals(style == 2 ? 0xF3 : 0xE8, TestSteps.cornerRed(newest(pictures)), 4);
			assertEquals(StandInServer.shared().url() + "web/party/30004", TestSteps.qrText(newest(pictures)));
		}

		// the third template of 模板库 is a member's: a non-member is sent to the member page
		invitation.findViewById(R.id.go_to_template_ku).performClick();
		host.settle();
		((RecyclerView) host.top().findViewById(R.id.recyler_view)).getChildAt(2).performClick();
		host.settle();
		invitation.findViewById(R.id.layout_title_bar_skip).performClick();
		host.settle();
		assertTrue(host.top() instanceof WebDetailsActivity);
		// before + 3 counts the first save and the two style saves; the member template adds no
		// file, because the app opens WebDetailsActivity instead.
		assertEquals(before + 3, count(pictures));
	}

	/** The view's left and right edges on the screen. */
	private static int[] onScreen(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		// Returns the left edge and the left edge plus the width. For example, a view at x 40 with
		// width 200 gives {40, 240}; the y coordinate is dropped.
		return new int[] {at[0], at[0] + view.getWidth()};
	}

	private static File newest(File dir) {
		File[] files = dir.listFiles();
		// Sorted by last-modified time, newest first, so index 0 is the picture just saved.
		Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
		return files[0];
	}

	private static int count(File dir) {
		String[] names = dir.list();
		// list() returns null when the directory does not exist yet, which counts as 0.
		return names == null ? 0 : names.length;
	}

	private TabManageActivity openManage() {
		return openManage("奥森夜跑");
	}

	/** Taps the party in the organizer page's latest parties. */
	private TabManageActivity openManage(String party) {
		Activity me = host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		RecyclerView latest = me.findViewById(R.id.recyler_party_view);
		// Only laid-out children are searched, so the party must be among the visible rows; every
		// child whose title matches is clicked.
		for (int i = 0; i < latest.getChildCount(); i++) {
			TextView title = latest.getChildAt(i).findViewById(R.id.tv_title);
			if (title.getText().toString().equals(party)) {
				latest.getChildAt(i).performClick();
			}
		}
		host.settle();
		// If no row matched, the Me tab is still on top and this cast fails.
		return (TabManageActivity) host.top();
	}

	static <T extends Fragment> T fragment(TabManageActivity activity, Class<T> type) {
		// Returns the first fragment of the requested type among those the manager holds; if there
		// is none, it throws IllegalStateException naming the type.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		throw new IllegalStateException("no " + type);
	}
}
