/*
 * Starts the photo preview from the intent PhotoPagerLauncher builds, with two photos and the
 * second one current. It then finds ImagePagerFragment by its container id to reach the fragment's
 * ViewPager. The pager must use PreviewPagerAdapter with one page per path and open on the
 * requested index. Its pages must show the image in a PhotoView.
 */
package com.belnevex.hdb.utils.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.PreviewPagerAdapter;
import com.belnevex.hdb.utils.photopicker.fragment.ImagePagerFragment;
import com.belnevex.hdb.view.zoom.image.PhotoView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The photo preview the picker opens: its pages come from PreviewPagerAdapter, a zoomable
 * PhotoView each.
 */
@RunWith(AppTestRunner.class)
public class PhotoPagerActivityTest {

	private final AppHost host = new AppHost();

	@Test
	public void previewPagesThePhotosInPhotoViews() {
		// One local path and one remote address go into the same adapter; the test checks only the
		// paging, not whether either image loads.
		ArrayList<String> photos = new ArrayList<>(Arrays.asList("/sdcard/Pictures/a.jpg", "http://127.0.0.1:9/b.jpg"));
		Activity preview = host.start(PhotoPagerLauncher.newBuilder().setPhotos(photos).setCurrentItem(1)
				.buildIntent(RuntimeEnvironment.getApplication()));
		ViewPager pager = ((ImagePagerFragment) ((FragmentActivity) preview).getSupportFragmentManager()
				.findFragmentById(R.id.photoPagerFragment)).getViewPager();
		assertTrue(pager.getAdapter() instanceof PreviewPagerAdapter);
		assertEquals(2, pager.getAdapter().getCount());
		// setCurrentItem(1) in the builder must carry through to the pager, so the second of the
		// two pages is the one shown first.
		assertEquals(1, pager.getCurrentItem());
		assertTrue(pager.findViewById(R.id.iv_preview_image) instanceof PhotoView);
	}
}
