package com.belnevex.hdb.view.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载（Glide）
 */
public class GlideImageLoader2 {

	/**
	 * @param placeholder 加载中与加载失败时显示的图片
	 */
	public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
		Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
	}

	/** 裁剪铺满 imageView */
	public static void loadCroppedImage(Context context, String url, int placeholder, ImageView imageView) {
		Glide.with(context).load(url).centerCrop().placeholder(placeholder).error(placeholder).into(imageView);
	}

	public static void loadImage(Context context, String url, ImageView imageView) {
		Glide.with(context).load(url).into(imageView);
	}

	public static void load(Context context, String url, Target<GlideDrawable> target) {
		Glide.with(context).load(url).into(target);
	}

	/** 动图 */
	public static void loadGif(Context context, String url, ImageView imageView) {
		Glide.with(context).load(url).asGif().into(imageView);
	}

	/** 本地图片资源 */
	public static void loadImage(Context context, int resId, int placeholder, ImageView imageView) {
		Glide.with(context).load(resId).placeholder(placeholder).error(placeholder).into(imageView);
	}

	public static void load(Context context, int resId, ImageView imageView) {
		Glide.with(context).load(resId).into(imageView);
	}

	/** 裁成圆形 */
	public static void loadCircleImage(Context context, String url, int placeholder, ImageView imageView) {
		Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(placeholder)
				.into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
					@Override
					protected void setResource(android.graphics.Bitmap resource) {
						android.support.v4.graphics.drawable.RoundedBitmapDrawable circle =
								android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(context.getResources(), resource);
						circle.setCircular(true);
						imageView.setImageDrawable(circle);
					}
				});
	}
}
