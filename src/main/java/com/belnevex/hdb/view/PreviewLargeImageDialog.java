/*
 * Shows one image full screen on a black theme, scaled to fit without cropping, and closes when
 * the image is tapped. setImageUrl loads it through GlideImageLoader2 with the activity as
 * context.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.belnevex.hdb.view.glide.GlideImageLoader2;

/**
 * 全屏看一张大图（网络地址或 file://），点一下关闭
 */
public class PreviewLargeImageDialog extends Dialog {

	private final Activity activity;
	private final ImageView imageView;

	public PreviewLargeImageDialog(Activity activity) {
		super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnClickListener(v -> dismiss());
		// Match-parent on both axes makes the whole screen the tap target.
		setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setImageUrl(String url) {
		GlideImageLoader2.loadImage(activity, url, imageView);
	}
}
