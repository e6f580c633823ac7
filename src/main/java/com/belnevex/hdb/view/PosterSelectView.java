/*
 * Shows the current poster and lets the user replace it with an image from the public pictures
 * folder or remove it. showPictures scans that folder for jpg, jpeg and png files and offers them
 * in a CountPickerPopup. The chosen path is loaded into the view and reported to the listener. The
 * listener must be set before either button is tapped.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.api.service.result.entity.BaseSingleEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动海报：显示当前海报，“更换”从相册（图片目录）里选一张，“删除”去掉海报。
 * 选中的本地图片以 "路径|修改时间" 交给 listener
 */
public class PosterSelectView extends LinearLayout {

	public interface OnPosterChangeListener {
		void onPosterChanged(String imagePath, String imageUrl, String width_height, String poster_id);

		void onPosterRemoved();
	}

	private final ImageView posterImage;
	private OnPosterChangeListener listener;

	public PosterSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_poster_select, this);
		posterImage = findViewById(R.id.iv_poster);
		findViewById(R.id.tv_poster_change).setOnClickListener(v -> showPictures());
		findViewById(R.id.tv_poster_remove).setOnClickListener(v -> {
			setPoster("");
			listener.onPosterRemoved();
		});
	}

	public void setOnPosterChangeListener(OnPosterChangeListener listener) {
		this.listener = listener;
	}

	public void setPoster(String image) {
		// Loading goes through GlideImageLoader2, with face_default_ad passed as the default
		// image. Removal calls this with an empty string.
		GlideImageLoader2.loadImage(getContext(), image, R.drawable.face_default_ad, posterImage);
	}

	private void showPictures() {
		// Only the top level of the folder is listed. listFiles returns null when the folder is
		// missing or unreadable, which the loop below treats as empty.
		File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
		List<BaseSingleEntity> pictures = new ArrayList<>();
		for (File file : files == null ? new File[0] : files) {
			// Lower-casing lets the extension check match names such as PHOTO.JPG.
			String name = file.getName().toLowerCase();
			if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				// The first argument is what the click handler reads back as object_id: the
				// absolute path, a "|" and the file's last-modified time.
				pictures.add(new BaseSingleEntity(file.getAbsolutePath() + "|" + file.lastModified(), file.getName()));
			}
		}
		// When there is nothing to choose, a toast shows and no popup opens.
		if (pictures.isEmpty()) {
			CommonUtils.showToast(getContext(), "相册里还没有图片", 0);
			return;
		}
		CountPickerPopup<BaseSingleEntity> picker = new CountPickerPopup<>((Activity) getContext(), pictures, v -> {
			// Each picker row's tag must be its BaseSingleEntity.
			String path = ((BaseSingleEntity) v.getTag()).object_id;
			// Cutting at the last "|" gives the bare path even if the path itself contains "|".
			// The listener still gets the full string with the time.
			setPoster(path.substring(0, path.lastIndexOf('|')));
			// The other three arguments are empty strings for a local pick.
			listener.onPosterChanged(path, "", "", "");
		});
		picker.setTitle("选择海报");
		picker.show(this);
	}
}
