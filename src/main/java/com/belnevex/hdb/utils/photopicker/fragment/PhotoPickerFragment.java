/*
 * Builds a grid of images found on external storage and keeps the user's selection in the adapter.
 * newInstance packs the options into arguments. onCreate scans the folders and creates the
 * PhotoGridAdapter once, using the ORIGINAL_PHOTOS list as its selection. onCreateView only wraps
 * that adapter in a RecyclerView, so the selection outlives a recreated view. The host reads the
 * result through getPhotoGridAdapter().getSelectedPhotos().
 */
package com.belnevex.hdb.utils.photopicker.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.photopicker.PhotoItem;
import com.belnevex.hdb.utils.photopicker.PhotoItemCallback;
import com.belnevex.hdb.utils.photopicker.PhotoPickerActivity;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 相册：设备图片目录（Pictures、DCIM）下的图片，新的在前，按列排成网格
 * <p>
 * A tap on a photo asks the PhotoItemCallback whether to select it; with multi-select and preview
 * on, a tap on the photo opens the preview and a tap on its mark selects it. The camera cell is
 * left to the caller's own popup, so showCamera adds nothing here.
 */
public class PhotoPickerFragment extends Fragment {

	private PhotoGridAdapter photoGridAdapter;

	public static PhotoPickerFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnabled,
			boolean isMultiSelect, int columnCount, int maxCount, ArrayList<String> originalPhotos) {
		Bundle args = new Bundle();
		args.putBoolean("SHOW_GIF", showGif);
		// Preview is stored only when multi-select is also on, so in single-select mode a tap on
		// the photo always selects it.
		args.putBoolean("PREVIEW_ENABLED", previewEnabled && isMultiSelect);
		args.putInt("column", columnCount);
		args.putStringArrayList("ORIGINAL_PHOTOS", originalPhotos);
		PhotoPickerFragment fragment = new PhotoPickerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> selected = getArguments().getStringArrayList("ORIGINAL_PHOTOS");
		// The folder scan runs synchronously here, once per fragment instance, so photos added
		// later appear only in a new fragment.
		photoGridAdapter = new PhotoGridAdapter(listPhotos(getArguments().getBoolean("SHOW_GIF")),
				selected == null ? new ArrayList<>() : selected, getArguments().getBoolean("PREVIEW_ENABLED"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RecyclerView grid = new RecyclerView(getActivity());
		// The column count falls back to 3 when the argument is missing.
		grid.setLayoutManager(new GridLayoutManager(getActivity(), getArguments().getInt("column", 3)));
		grid.setAdapter(photoGridAdapter);
		return grid;
	}

	public PhotoGridAdapter getPhotoGridAdapter() {
		return photoGridAdapter;
	}

	private static List<String> listPhotos(boolean showGif) {
		List<File> files = new ArrayList<>();
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), showGif, files);
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), showGif, files);
		// The comparator compares b to a, so a larger lastModified sorts first and the newest file
		// leads the list.
		Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
		List<String> paths = new ArrayList<>();
		for (File file : files) {
			paths.add(file.getPath());
		}
		return paths;
	}

	private static void collect(File dir, boolean showGif, List<File> files) {
		// A null directory, or one that listFiles cannot read, adds nothing and ends that branch
		// of the recursive walk.
		File[] children = dir == null ? null : dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			// The name is lowercased so extensions match in any case; IMG_1.JPG counts as a jpg.
			// GIFs pass only when showGif is set.
			String name = child.getName().toLowerCase();
			if (child.isDirectory()) {
				collect(child, showGif, files);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")
					|| (showGif && name.endsWith(".gif"))) {
				files.add(child);
			}
		}
	}

	/**
	 * 相册网格，记着选中的图片
	 */
	public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private final List<String> photos;
		/**
		 * This is the very list passed in as ORIGINAL_PHOTOS. select() edits it in place and
		 * getSelectedPhotos returns it, so preset paths that are not on the device stay selected.
		 */
		private final ArrayList<String> selectedPhotos;
		private final boolean previewEnabled;
		private PhotoItemCallback photoItemCallback;

		PhotoGridAdapter(List<String> photos, ArrayList<String> selectedPhotos, boolean previewEnabled) {
			this.photos = photos;
			this.selectedPhotos = selectedPhotos;
			this.previewEnabled = previewEnabled;
		}

		public void setPhotoItemCallback(PhotoItemCallback photoItemCallback) {
			this.photoItemCallback = photoItemCallback;
		}

		public ArrayList<String> getSelectedPhotos() {
			return selectedPhotos;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the child
			// views are looked up by id on every bind.
			return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.__picker_item_photo, parent, false)) {
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			String path = photos.get(position);
			ImageView image = holder.itemView.findViewById(R.id.iv_photo);
			TextView mark = holder.itemView.findViewById(R.id.tv_selected);
			GlideImageLoader2.loadImage(getActivity(), "file://" + path, R.drawable.face_default_liebiao_new, image);
			mark.setSelected(selectedPhotos.contains(path));
			// The listeners read getAdapterPosition when the click happens rather than capturing
			// the bound position, so they act on the row's current place in the list.
			mark.setOnClickListener(v -> select(holder.getAdapterPosition()));
			image.setOnClickListener(v -> {
				if (previewEnabled) {
					// The pager gets a copy of the whole grid list and opens at the tapped photo;
					// the host activity must be a PhotoPickerActivity for the cast below.
					ImagePagerFragment pager = new ImagePagerFragment();
					pager.setPhotos(new ArrayList<>(photos), holder.getAdapterPosition());
					((PhotoPickerActivity) getActivity()).showPagerFragment(pager);
				} else {
					select(holder.getAdapterPosition());
				}
			});
		}

		/**
		 * The callback receives the state from before the tap: tapping an unselected photo while
		 * two are chosen sends (position, item, false, 2). Only a true answer, or having no
		 * callback at all, toggles the path and rebinds that row so its mark updates.
		 */
		private void select(int position) {
			String path = photos.get(position);
			boolean selected = selectedPhotos.contains(path);
			if (photoItemCallback == null
					|| photoItemCallback.onItemSelect(position, new PhotoItem(path), selected, selectedPhotos.size())) {
				if (selected) {
					selectedPhotos.remove(path);
				} else {
					selectedPhotos.add(path);
				}
				notifyItemChanged(position);
			}
		}

		@Override
		public int getItemCount() {
			return photos.size();
		}
	}
}
