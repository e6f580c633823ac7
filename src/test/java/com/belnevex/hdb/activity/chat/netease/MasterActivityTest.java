/*
 * Follows one organizer session in the live room of party 30003, opened from LiveManagerActivity
 * and its enter-room button. It sets a speaker, sends an album picture by handing
 * PickImageActivity a file result, leaves, enters again to confirm that the server kept the
 * speaker and the picture, then revokes the picture. The count of child views in the sent layout
 * stands for the number of pictures shown.
 */
package com.belnevex.hdb.activity.chat.netease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.chat.netease.photopicker.activity.PickImageActivity;
import com.belnevex.hdb.activity.manage.LiveManagerActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The voice-live talk's room (城市历史线上讲座; 13800000003 is in it), entered from its manage page.
 */
@RunWith(AppTestRunner.class)
public class MasterActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void organizerSendsAPickedPictureSetsASpeakerAndRevokesThePicture() throws Exception {
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
		enterRoom();
		// The room opens with no speaker; setting one names the account 13800000003's nickname as
		// speaker.
		assertTrue(host.texts().contains("发言嘉宾：暂无"));
		host.tap("设为嘉宾");
		assertTrue(host.texts().contains("发言嘉宾：沪上生活"));

		// Granted before the album flow, which needs storage to copy the picked file.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		host.tap("发送图片");
		host.tap("从相册选择");
		Activity pick = host.top();
		assertTrue(pick instanceof PickImageActivity);
		// A three-byte temp file as the album's pick; its content is never decoded in this test.
		File photo = File.createTempFile("album", ".jpg");
		Files.write(photo.toPath(), new byte[]{1, 2, 3});
		// Hands the picker the result an album app would return for an image GET_CONTENT request,
		// with the file's URI as data.
		shadowOf(pick).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		host.settle();
		// The picture shows as the one child of the sent layout.
		assertEquals(1, sent().getChildCount());

		// the server keeps the room: entered again, it shows the speaker and the picture
		host.top().finish();
		host.settle();
		// A fresh MasterActivity, so the speaker and picture it shows come from the server, not
		// from the previous screen.
		enterRoom();
		assertTrue(host.texts().contains("发言嘉宾：沪上生活"));
		assertEquals(1, sent().getChildCount());
		host.tap("撤回");
		// Revoking removes the picture's view, leaving the sent layout empty.
		assertEquals(0, sent().getChildCount());
		// left, the room is closed (the app's ActivityStack outlives the test)
		host.top().finish();
		host.settle();
	}

	/**
	 * Opens the manage page of party 30003 as the Me tab would, then enters the room; the type
	 * check fails if the room did not open.
	 */
	private void enterRoom() {
		host.start(new Intent(app, LiveManagerActivity.class).putExtra("id", "30003").putExtra("infoType", "party")
				.putExtra("pageTitle", "Live管理").putExtra("fromWhere", "tabMe"));
		host.tap("进入直播间");
		assertTrue(host.top() instanceof MasterActivity);
	}

	private ViewGroup sent() {
		return host.top().findViewById(R.id.layout_live_sent);
	}
}
