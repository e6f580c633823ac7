/*
 * Static helpers that each start a Glide request tied to the given context. They differ only in
 * the source (URL string or resource id), the target (ImageView or custom Target) and the options.
 * Variants that take a placeholder use the same resource both while loading and on failure.
 */
package com.belnevex.hdb.view.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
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
		// centerCrop scales the image to fill the view and crops the overflow, so the view's
		// aspect ratio wins over the image's.
		Glide.with(context).load(url).centerCrop().placeholder(placeholder).error(placeholder).into(imageView);
	}

	public static void loadImage(Context context, String url, ImageView imageView) {
		Glide.with(context).load(url).into(imageView);
	}

	/** 原尺寸的位图交给 target */
	public static void loadImage(Context context, String url, SimpleTarget<Bitmap> target) {
		// asBitmap delivers a decoded Bitmap instead of a drawable, which the SimpleTarget<Bitmap>
		// type needs.
		Glide.with(context).load(url).asBitmap().into(target);
	}

	public static void load(Context context, String url, Target<GlideDrawable> target) {
		// The custom Target receives the GlideDrawable and decides itself how to show it.
		Glide.with(context).load(url).into(target);
	}

	/**
	 * @param placeholder 加载中与加载失败时显示的图片
	 */
	public static void load(Context context, String url, int placeholder, Target<GlideDrawable> target) {
		Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(target);
	}

	/** 头像（圆形控件不能用渐显动画） */
	public static void loadCircleImage(Context context, String url, int placeholder, ImageView imageView) {
		// With dontAnimate, the image is set directly when it arrives, with no transition.
		Glide.with(context).load(url).placeholder(placeholder).error(placeholder).dontAnimate().into(imageView);
	}

	/** 头像 */
	public static void loadAvatar(Context context, String url, int placeholder, ImageView imageView) {
		// Delegates unchanged to loadCircleImage, so both always behave alike.
		loadCircleImage(context, url, placeholder, imageView);
	}

	/** 动图 */
	public static void loadGif(Context context, String url, ImageView imageView) {
		// asGif makes the request expect GIF data and deliver it as an animated drawable.
		Glide.with(context).load(url).asGif().into(imageView);
	}

	/** 本地图片资源 */
	public static void loadImage(Context context, int resId, int placeholder, ImageView imageView) {
		// The int overload loads a local resource id rather than a URL string.
		Glide.with(context).load(resId).placeholder(placeholder).error(placeholder).into(imageView);
	}

	public static void load(Context context, int resId, ImageView imageView) {
		Glide.with(context).load(resId).into(imageView);
	}
}
