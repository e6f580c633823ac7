/*
 * Drives the Me tab end to end as one signed-in account: each test resets StandInServer, signs in,
 * opens TabMainActivity on its Me tab, and follows the screens by tapping visible texts through
 * AppHost. The first test edits the shop and checks the result where it comes back to the Me tab
 * and in the reopened editor. The second puts a PNG in the public Pictures folder so the album
 * grid has a first entry, then sets a nickname and avatar and checks them on the Me tab. The
 * private helpers always act on whatever activity AppHost reports on top, so each must run after
 * the screen it targets is showing.
 */
package com.belnevex.hdb.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.TabMeActivity;
import com.belnevex.hdb.activity.mine.PersonalProfileActivity;
import com.belnevex.hdb.activity.shop.ShopEditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The Me tab's details against the stand-in server: the shop's name and introduction
 * (ShopNameRequest), and the user's nickname and avatar (from the photo folder) from the
 * participant row.
 */
@RunWith(AppTestRunner.class)
public class ProfileAndShopTest {

	/**
	 * Shared by every activity the tests start; the Intents are built against it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * A new AppHost per test instance, so each test tracks only the activities it started itself.
	 */
	private final AppHost host = new AppHost();

	/**
	 * Resetting first makes each test start from the server's seeded data, whatever an earlier
	 * test saved; signing in comes after the reset so the session belongs to the reset server.
	 */
	@Before
	public void signIn() throws IOException {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
	}

	/**
	 * The editor is opened by tapping the shop's current name on the Me tab, and reopened the same
	 * way under its new name, so the Me tab must show the saved name for the last step to work.
	 */
	@Test
	public void shopDetailsAreSavedAndShownOnTheMeTab() {
		TabMeActivity me = openMe();
		host.tap("城市户外俱乐部");
		assertTrue(host.top() instanceof ShopEditActivity);
		assertEquals("周末带你走出城市。", text(R.id.et_shop_desc));
		// A name of a single space is expected to fail the 1-to-20 character rule, so blank names
		// are treated as empty rather than as one character.
		type(R.id.et_shop_name, " ");
		host.tap("保存");
		assertTrue(host.texts().contains("主办方名称为1到20个字"));
		// The error dialog has to be dismissed before the fields can be retyped and saved again.
		host.tap("我知道了");

		type(R.id.et_shop_name, "城市户外");
		type(R.id.et_shop_desc, "每个周末一起徒步。");
		host.tap("保存");
		// An identity check, not a type check: saving must finish the editor and return to the
		// very Me activity opened at the start, whose organizer text is read next.
		assertTrue(host.top() == me);
		assertEquals("城市户外", ((TextView) me.findViewById(R.id.tv_organizer)).getText().toString());
		host.tap("城市户外");
		assertEquals("每个周末一起徒步。", text(R.id.et_shop_desc));
	}

	@Test
	public void profileNickAndPictureAreTheParticipantRows() throws IOException {
		// Granted before the album flow is opened, so the picker can list the Pictures folder in
		// which the head image is written next.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		// A 48x48 PNG gives the picker's grid a first cell to tap; try-with-resources closes the
		// stream so the file is complete before the picker reads it.
		try (FileOutputStream out = new FileOutputStream(new File(dir, "head.png"))) {
			Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		TabMeActivity me = openMe();
		me.findViewById(R.id.layout_personal_data).performClick();
		host.settle();
		assertTrue(host.top() instanceof PersonalProfileActivity);
		// Saving with the nickname field left empty must stop at the nickname prompt, which is
		// dismissed before typing.
		host.tap("保存");
		assertTrue(host.texts().contains("请输入昵称"));
		host.tap("我知道了");
		type(R.id.et_nick, "山野");
		host.tap("保存");
		assertTrue(host.texts().contains("山野"));
		host.top().findViewById(R.id.iv_head).performClick();
		host.tap("从相册选择");
		// The picker's grid is the first child of its container view, and the test taps the photo
		// view in the grid's first cell, which is the image written above.
		RecyclerView grid = (RecyclerView) ((ViewGroup) host.top().findViewById(R.id.container)).getChildAt(0);
		grid.getChildAt(0).findViewById(R.id.iv_photo).performClick();
		host.settle();
		assertEquals("头像已保存", ShadowToast.getTextOfLatestToast());

		// Finishing the profile page returns to the same Me activity, which must then show the new
		// nickname and, once loaded, the avatar.
		host.top().finish();
		host.settle();
		assertTrue(host.top() == me);
		assertEquals("山野", ((TextView) me.findViewById(R.id.tv_partner_nick)).getText().toString());
		TestSteps.waitForPicture(me.findViewById(R.id.iv_partner_profile));
	}

	/**
	 * The "tab" extra with "mine_tab" picks the Me tab; the cast holds only if TabMainActivity
	 * leaves TabMeActivity on top once started.
	 */
	private TabMeActivity openMe() {
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		return (TabMeActivity) host.top();
	}

	/**
	 * Sets the text directly on the top activity's view, with no key events, which is enough for
	 * code that reads the field when Save is tapped.
	 */
	private void type(int id, String text) {
		((TextView) host.top().findViewById(id)).setText(text);
	}

	/**
	 * Reads a field of the top activity, so it sees the editor only while the editor is on top.
	 */
	private String text(int id) {
		return ((TextView) host.top().findViewById(id)).getText().toString();
	}
}
