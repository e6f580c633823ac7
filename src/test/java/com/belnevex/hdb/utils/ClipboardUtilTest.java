/*
 * Checks the clipboard live-code prompt. A plain-text clip of three parts joined by | is set
 * before ManagerPartyListActivity starts, and its resume shows the third part as the question. On
 * 确定, the code goes to the server. The server either returns its own error text, or finds a live
 * room and leads on to the live token request, whose refusal text the first test reads.
 */
package com.belnevex.hdb.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;


import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.manage.ManagerPartyListActivity;

import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * A live code ("code1|code2|text") in the clipboard: resuming a screen asks with the text, and on
 * confirm the live room is looked up and, for a live room, its NIM token is requested.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardUtilTest {

	@BeforeClass
	public static void pointAppAtServer() throws IOException {
		// Set once for the class, before any activity starts, so the app's requests go to the
		// shared server's address.
		System.setProperty("hdb.server", StandInServer.shared().url());
	}

	private final AppHost host = new AppHost();
	private Application app;
	private ClipboardManager clipboard;

	@Before
	public void setUp() throws IOException {
		StandInServer.shared().reset();
		app = RuntimeEnvironment.getApplication();
		clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// Clearing AppConfig.token leaves no session from an earlier test: the first test signs in
		// itself, and the second runs without a token.
		AppConfig.token = "";
	}

	@Test
	public void liveCodeAsksThenRequestsRoomAndLiveToken() {
		TestSteps.signIn(host, "13800000001");
		clipboard.setPrimaryClip(ClipData.newPlainText("text", "K7QZ2M|HDB|城市历史线上讲座正在直播，去看看？"));
		host.start(new Intent(app, ManagerPartyListActivity.class));
		assertTrue(host.texts().contains("城市历史线上讲座正在直播，去看看？"));
		// The clip is emptied once read, so the same code is not offered again on a later resume.
		assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		host.tap("确定");
		// the seeded room is full, so the token answer keeps this user out with its cause
		assertTrue(host.texts().toString(), host.texts().contains("直播间人数已满，请稍后再来"));
	}

	@Test
	public void unknownCodeShowsServersError() {
		clipboard.setPrimaryClip(ClipData.newPlainText("text", "OLD000|HDB|去看直播"));
		host.start(new Intent(app, ManagerPartyListActivity.class));
		host.tap("确定");
		// OLD000 matches no seeded room, so the page shows the server's own error text.
		assertTrue(host.texts().toString(), host.texts().contains("口令已失效"));
	}

}
