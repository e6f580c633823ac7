/*
 * Runs PickImageHelper's single-image album pick from a running TabMainActivity and hands
 * PickImageActivity the album's answer as a content result. It then checks that the picker returns
 * RESULT_OK with a path list whose first entry is the option's output path, that the file there
 * holds the picked bytes, and that the picker has finished so the caller is on top again.
 */
package com.belnevex.hdb.activity.chat.netease.photopicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.chat.netease.photopicker.activity.PickImageActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking an image from the album through PickImageHelper; the album app's answer is handed to
 * PickImageActivity as the system would.
 */
@RunWith(AppTestRunner.class)
public class PickImageHelperTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void albumPickIsCopiedToTheOptionsPathAndReturned() throws IOException {
		// The caller must be started and on top before the helper launches the picker from it.
		Activity caller = host.start(new Intent(app, TabMainActivity.class));
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
		// Single selection, so one returned path is expected.
		option.multiSelect = false;
		PickImageHelper.pickImage(caller, 7, option, 2);
		host.settle();
		Activity pick = host.top();
		assertTrue(pick instanceof PickImageActivity);

		// Three known bytes, so the copy can be compared byte for byte.
		File photo = File.createTempFile("album", ".jpg");
		Files.write(photo.toPath(), new byte[]{1, 2, 3});
		shadowOf(pick).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		host.settle();
		// The test never sets outputPath, so the check uses whatever value the option holds once
		// the pick has run.
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		assertEquals(option.outputPath, shadowOf(pick).getResultIntent().getStringArrayListExtra("file_paths").get(0));
		assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(option.outputPath).toPath()));
		// The picker has finished, leaving the same caller instance on top.
		assertTrue(host.top() == caller);
	}
}
