/*
 * Stand-in for LZY ImagePicker's preview of the picked images (not served): shows the image of
 * "selected_image_position" from "extra_image_items" with its file name.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

public class ImagePreviewDelActivity extends Activity {

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<ImageItem> items = (List<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
		ImageItem item = items.get(getIntent().getIntExtra("selected_image_position", 0));
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		TextView name = new TextView(this);
		name.setText(new File(item.path).getName());
		page.addView(name);
		ImageView image = new ImageView(this);
		image.setImageBitmap(BitmapFactory.decodeFile(item.path));
		page.addView(image);
		// This shows one image and sets no result, while ImagePicker's preview can delete images
		// and returns the rest with RESULT_CODE_BACK.
		setContentView(page);
	}
}
