/*
 * Shows a list of image paths or URLs in a ViewPager backed by PreviewPagerAdapter, opening at a
 * chosen page. setPhotos may run before or after the view exists: the list and position are kept
 * in fields and applied in onCreateView, or pushed into the live adapter at once. saveImage copies
 * the image on the current page into the public Pictures folder on a worker thread and reports the
 * outcome with a toast.
 */
package com.belnevex.hdb.utils.photopicker.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belnevex.hdb.adapter.PreviewPagerAdapter;
import com.belnevex.hdb.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 左右翻看图片（本地路径或网络地址）
 */
public class ImagePagerFragment extends Fragment {

	/**
	 * This is the caller's list itself, not a copy, and it is never null, because setPhotos swaps
	 * null for an empty list.
	 */
	private ArrayList<String> paths = new ArrayList<>();
	private int currentItem;
	private ViewPager viewPager;
	private PreviewPagerAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewPager = new ViewPager(getActivity());
		adapter = new PreviewPagerAdapter(getActivity());
		adapter.setUrls(paths);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentItem);
		return viewPager;
	}

	/**
	 * @param photos 为 null 时没有图片
	 */
	public void setPhotos(ArrayList<String> photos, int position) {
		paths = photos == null ? new ArrayList<>() : photos;
		currentItem = position;
		if (viewPager != null) {
			adapter.setUrls(paths);
			adapter.notifyDataSetChanged();
			viewPager.setCurrentItem(position);
		}
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * This reads the live ViewPager, so it needs onCreateView to have run first; before that,
	 * viewPager is null.
	 */
	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}

	public ArrayList<String> getPaths() {
		return paths;
	}

	/**
	 * 当前的图片存到设备的图片目录
	 */
	public void saveImage() {
		if (paths.isEmpty()) {
			return;
		}
		String url = url(paths.get(getCurrentItem()));
		// The application context is taken before the thread starts, so the worker and the toast
		// do not need the fragment to stay attached.
		android.content.Context context = getActivity().getApplicationContext();
		Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			String message = "图片已保存";
			try {
				// This blocks until Glide has the full-size file, which is why it runs on a worker
				// thread; any failure here or in the copy lands in the catch and gives the failure
				// toast.
				File cached = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
				File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				dir.mkdirs();
				try (InputStream in = new FileInputStream(cached);
						OutputStream out = new FileOutputStream(new File(dir, "hdb_" + System.currentTimeMillis() + ".jpg"))) {
					byte[] buffer = new byte[8192];
					int count;
					while ((count = in.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
				}
			} catch (Exception e) {
				message = "图片保存失败";
			}
			// The message is copied into an effectively final local so the posted lambda can
			// capture it, and the toast then runs on the main looper.
			String shown = message;
			main.post(() -> CommonUtils.showToast(context, shown, Toast.LENGTH_SHORT));
		}).start();
	}

	/**
	 * 淡出后运行 endAction
	 */
	public void runExitAnimation(Runnable endAction) {
		getView().animate().alpha(0f).setDuration(200).withEndAction(endAction).start();
	}

	private static String url(String path) {
		return path.startsWith("http") || path.startsWith("file://") ? path : "file://" + path;
	}
}
