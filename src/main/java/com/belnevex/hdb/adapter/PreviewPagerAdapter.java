package com.belnevex.hdb.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.hdb.view.zoom.image.PhotoView;

import java.util.List;

/**
 * 图片预览 适配器
 */
public class PreviewPagerAdapter extends PagerAdapter {

	private List<String> urls;

	private LayoutInflater inflater;
	private Context context;

	public PreviewPagerAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setUrls(List<String> urls) {
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// setUrls must run before the pager asks for its count; with no list set, this call
		// throws.
		return urls.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// A fresh holder and layout are made for every page, with no view reuse, and the Glide
		// target keeps this holder so it can hide the right overlay.
		PreviewHolder holder = new PreviewHolder();
		FrameLayout previewLayout = (FrameLayout) inflater.inflate(R.layout.layout_preview_list_item, null);

		holder.photoView = (PhotoView) previewLayout.findViewById(R.id.iv_preview_image);
		holder.loadingImage = (ImageView) previewLayout.findViewById(R.id.iv_preview_loading);
		holder.loadingLayout = (RelativeLayout) previewLayout.findViewById(R.id.layout_preview_loading);

		String url = urls.get(position);
		// The loading ImageView's drawable has to be an AnimationDrawable, or this cast throws
		// before the page is added.
		AnimationDrawable animationDrawable = (AnimationDrawable) holder.loadingImage.getDrawable();
		animationDrawable.start();

		if (url.startsWith("http://") || url.startsWith("https://")) {
			GlideImageLoader2.load(context, url, new UrlImageTarget(this, holder.photoView, holder));		
		} else {
			String fileUrl = "file://" + url;
			GlideImageLoader2.load(context, fileUrl, new FileImageTarget(this,holder.photoView, holder));		
		}

		// The page view's id is set to its position.
		previewLayout.setId(position);
		((ViewPager) container).addView(previewLayout);
		// The page view is also the key object, which is why isViewFromObject compares by
		// identity.
		return previewLayout;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// Returns no saved state, so the pager keeps no adapter state when it is recreated.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged destroy and rebuild every live page, so a new
		// URL list shows on the pages already on screen.
		return POSITION_NONE;
	}

	static class PreviewHolder {
		PhotoView photoView;
		ImageView loadingImage;
		RelativeLayout loadingLayout;
	}
}
