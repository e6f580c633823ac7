/*
 * Stand-in for LZY ImagePicker's photo grid (not served). It lists the image files under the
 * device's Pictures and DCIM folders, newest first, each cell its picture (through the app's
 * ImageLoader) and its file name. In single mode a tap picks that file (cropped to the output size
 * when crop is on); in multi mode taps select up to the limit and "完成" returns them. The result
 * is RESULT_CODE_ITEMS (1004) with the ImageItem list under "extra_result_items". There is no
 * camera, so "TAKE" opens the grid too.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageGridActivity extends Activity {

	private final ArrayList<ImageItem> selected = new ArrayList<>();
	private Button doneButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImagePicker picker = ImagePicker.getInstance();
		LinearLayout grid = new LinearLayout(this);
		grid.setOrientation(LinearLayout.VERTICAL);
		doneButton = new Button(this);
		doneButton.setText("完成");
		// With nothing selected, this returns an empty list, while ImagePicker disables its done
		// button until an image is picked.
		doneButton.setOnClickListener(v -> finishWith(selected));
		if (picker.multiMode) {
			grid.addView(doneButton);
		}
		for (File file : listImages()) {
			LinearLayout cell = new LinearLayout(this);
			ImageView image = new ImageView(this);
			cell.addView(image, new LinearLayout.LayoutParams(160, 160));
			TextView name = new TextView(this);
			name.setText(file.getName());
			cell.addView(name);
			if (picker.imageLoader != null) {
				picker.imageLoader.displayImage(this, file.getPath(), image, 160, 160);
			}
			cell.setOnClickListener(v -> onImageClick(file, cell));
			grid.addView(cell);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(grid);
		setContentView(scroll);
	}

	private void onImageClick(File file, LinearLayout cell) {
		ImagePicker picker = ImagePicker.getInstance();
		if (!picker.multiMode) {
			ImageItem item = new ImageItem();
			// Crops the centre at once, where ImagePicker opens its crop page so the user can
			// place the box.
			item.path = picker.crop ? crop(file.getPath(), picker.outPutX, picker.outPutY) : file.getPath();
			ArrayList<ImageItem> items = new ArrayList<>();
			if (item.path != null) {
				items.add(item);
			}
			finishWith(items);
			return;
		}
		for (ImageItem item : selected) {
			if (item.path.equals(file.getPath())) {
				selected.remove(item);
				cell.setBackgroundColor(Color.TRANSPARENT);
				doneButton.setText("完成(" + selected.size() + ")");
				return;
			}
		}
		// A tap past the limit does nothing here, while ImagePicker shows a toast.
		if (selected.size() < picker.selectLimit) {
			ImageItem item = new ImageItem();
			item.path = file.getPath();
			selected.add(item);
			cell.setBackgroundColor(Color.LTGRAY);
			doneButton.setText("完成(" + selected.size() + ")");
		}
	}

	private void finishWith(ArrayList<ImageItem> items) {
		setResult(1004, new Intent().putExtra("extra_result_items", items));
		finish();
	}

	/** The middle of the picture in the output's aspect, scaled to the output size, as a JPEG. */
	private String crop(String path, int outX, int outY) {
		Bitmap source = BitmapFactory.decodeFile(path);
		if (source == null) {
			return null;
		}
		float scale = Math.min(source.getWidth() / (float) outX, source.getHeight() / (float) outY);
		int width = Math.max(1, Math.round(outX * scale));
		int height = Math.max(1, Math.round(outY * scale));
		Bitmap box = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
		File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			Bitmap.createScaledBitmap(box, outX, outY, true).compress(Bitmap.CompressFormat.JPEG, 90, stream);
		} catch (IOException e) {
			return null;
		}
		return out.getPath();
	}

	private static List<File> listImages() {
		List<File> files = new ArrayList<>();
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
		Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
		return files;
	}

	private static void collect(File dir, List<File> files) {
		File[] children = dir == null ? null : dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			String name = child.getName().toLowerCase();
			if (child.isDirectory()) {
				collect(child, files);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
				files.add(child);
			}
		}
	}
}
