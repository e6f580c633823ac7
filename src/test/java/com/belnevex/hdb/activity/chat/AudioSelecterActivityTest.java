/*
 * Checks AudioSelecterActivity over one file in the Download folder. The file holds only three
 * header bytes; its title, artist and duration are registered with ShadowMediaMetadataRetriever
 * under its path, which is where the picker's metadata reads are answered. The test then expects
 * the list to show the title and formatted length, finds the song through the search field, and
 * reads the result the picker sets when a search hit is clicked.
 */
package com.belnevex.hdb.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import app.api.service.result.entity.MusicInfoEntity;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The audio picker, started through the manifest, over an .mp3 placed in the device's Download
 * folder (its tags are what the device's media decoder reads from it).
 */
@RunWith(AppTestRunner.class)
public class AudioSelecterActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void listsAPlacedMp3AndFindsAndReturnsItByTitle() throws IOException {
		// Placed under a subfolder of Download, so the picker must look below Download's top level
		// to find it.
		File song = new File(Environment.getExternalStorageDirectory(), "Download/songs/sunny.mp3");
		song.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(song)) {
			// Three bytes are enough, because the tags come from the metadata registered below,
			// not from the file's content.
			out.write(new byte[]{'I', 'D', '3'});
		}
		ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_TITLE, "晴天");
		ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, "小吧");
		// The duration is in milliseconds: 125000 ms is 125 s, which the list is expected to show
		// as 02:05.
		ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");

		Activity picker = host.start(new Intent(app, AudioSelecterActivity.class));
		// On failure, the message shows every text on screen.
		assertTrue(host.texts().toString(), host.texts().contains("晴天"));
		assertTrue(host.texts().contains("02:05"));

		host.tap("搜索歌名或歌手");
		// by the first letters of the title
		((EditText) picker.findViewById(R.id.et_find_search)).setText("qt");
		// Lets the search run before its results list is read.
		host.settle();
		RecyclerView found = picker.findViewById(R.id.recycler_view_seaech);
		// Clicks the first search hit through its view holder, which must exist, so the search
		// must have produced at least one row.
		found.findViewHolderForAdapterPosition(0).itemView.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The result carries a MusicInfoEntity under "audio" whose url is the placed file's path.
		assertEquals(song.getPath(), ((MusicInfoEntity) shadowOf(picker).getResultIntent().getSerializableExtra("audio")).url);
	}
}
