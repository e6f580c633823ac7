/*
 * Covers the manage page of party 30003 against StandInServer: closing and reopening sign-up
 * across two page instances, the orders list, saving the QR picture, and the invitation pages. The
 * invitation's saved image is checked by decoding its QR code against the server's party URL and
 * by sampling a corner's red value to tell which style was saved. TestSteps.showPicture is run on
 * every pager page's QR view before saving, so the picture being saved has been loaded.
 */
package com.belnevex.hdb.activity.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.view.ShareDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Managing the host's voice-live party (城市历史线上讲座, two sign-ups) against the stand-in server.
 */
@RunWith(AppTestRunner.class)
public class LiveManagerActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	/**
	 * Native graphics mode makes bitmaps hold real pixels, which the QR decoding and corner colour
	 * checks read back from the saved file.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void closingAndReopeningSignUpChangesTheServerAndTheGridOpensOrdersAndTheInvitationToShare() throws Exception {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
		LiveManagerActivity live = (LiveManagerActivity) host.start(new Intent(app, LiveManagerActivity.class)
				.putExtra("id", "30003").putExtra("infoType", "party").putExtra("pageTitle", "Live管理").putExtra("fromWhere", "tabMe"));
		// The details grid lists seven entries for this party.
		assertEquals(7, ((RecyclerView) live.findViewById(R.id.recyler_view_destails)).getAdapter().getItemCount());
		// The join count shows the party's two sign-ups.
		assertEquals("2", ((TextView) live.findViewById(R.id.tv_party_jionnum)).getText().toString());

		host.tap("关闭报名");
		assertTrue(host.texts().contains("报名已关闭"));
		host.tap("我知道了");
		// the server keeps it: a new page offers to open sign-up again
		live.finish();
		host.settle();
		live = (LiveManagerActivity) host.start(new Intent(app, LiveManagerActivity.class)
				.putExtra("id", "30003").putExtra("infoType", "party").putExtra("pageTitle", "Live管理").putExtra("fromWhere", "tabMe"));
		host.tap("开启报名");
		assertTrue(host.texts().contains("报名已开启"));
		host.tap("我知道了");

		host.tap("订单管理");
		// The orders list holds the two sign-ups' orders.
		assertEquals(2, ((RecyclerView) host.top().findViewById(R.id.recyler_view)).getAdapter().getItemCount());
		assertTrue(host.texts().contains("周末玩家"));
		host.top().finish();
		host.settle();

		// 二维码 saves the party's QR picture
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// The QR picture is saved in a folder named 二维码 under external storage, and the toast
		// gives that full path.
		host.tap("二维码");
		assertEquals("已保存到" + new File(Environment.getExternalStorageDirectory(), "二维码"), ShadowToast.getTextOfLatestToast());

		host.tap("邀请函");
		assertTrue(host.top() instanceof InvitationActivity);
		assertTrue(host.texts().contains("城市历史线上讲座"));
		ViewGroup pager = host.top().findViewById(R.id.viewPager);
		// Every page of the style pager gets its QR picture shown, not only the visible one,
		// before saving.
		for (int i = 0; i < pager.getChildCount(); i++) {
			TestSteps.showPicture(host, pager.getChildAt(i).findViewById(R.id.iv_qr_code));
		}
		// the invitation is saved as a picture, its QR code the party's page address, and offered to the share panel
		host.top().findViewById(R.id.layout_title_bar_skip).performClick();
		host.settle();
		InvitationActivity invitation = (InvitationActivity) host.top();
		assertEquals(StandInServer.shared().url() + "web/party/30003", TestSteps.qrText(new File(invitation.imagePath)));
		assertTrue(shadowOf(app).getLatestPopupWindow() instanceof ShareDialog);
		// the page on screen is saved, told by its background (the second style's)
		assertEquals(0xE8, TestSteps.cornerRed(new File(invitation.imagePath)), 4);

		// after two 换个样式 the page on screen (the first style again) is saved, and the bars come back
		host.tap("换个样式");
		host.tap("换个样式");
		for (int i = 0; i < pager.getChildCount(); i++) {
			TestSteps.showPicture(host, pager.getChildAt(i).findViewById(R.id.iv_qr_code));
		}
		invitation.findViewById(R.id.layout_title_bar_skip).performClick();
		host.settle();
		// The first style's corner reads 0xFF, tolerance 4, so the saved image follows the page on
		// screen after the style changes.
		assertEquals(0xFF, TestSteps.cornerRed(new File(invitation.imagePath)), 4);
		assertEquals(StandInServer.shared().url() + "web/party/30003", TestSteps.qrText(new File(invitation.imagePath)));
		// Both bars are visible again once the save is done.
		assertEquals(View.VISIBLE, invitation.findViewById(R.id.layout_change_style).getVisibility());
		assertEquals(View.VISIBLE, invitation.findViewById(R.id.layout_title_invitation).getVisibility());
	}
}
