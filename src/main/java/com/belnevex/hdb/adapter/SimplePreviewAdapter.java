package com.belnevex.hdb.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.List;

public class SimplePreviewAdapter extends PagerAdapter {

	private List<String> urls;

	private LayoutInflater inflater;
	Context context;

	public SimplePreviewAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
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
		PreviewHolder holder = new PreviewHolder();
		FrameLayout previewLayout = (FrameLayout) inflater.inflate(R.layout.layout_preview_list_item, null);

		holder.photoView = (PhotoView) previewLayout.findViewById(R.id.iv_preview_image);
		holder.loadingImage = (ImageView) previewLayout.findViewById(R.id.iv_preview_loading);
		holder.loadingLayout = (RelativeLayout) previewLayout.findViewById(R.id.layout_preview_loading);

		String url = urls.get(position);
		// The loading ImageView's drawable has to be an AnimationDrawable, or this cast throws
		// outside the try block.
		AnimationDrawable animationDrawable = (AnimationDrawable) holder.loadingImage.getDrawable();
		animationDrawable.start();
		// If starting the load fails, even with OutOfMemoryError, the error is printed and the
		// page is still added. Its loading overlay then stays visible.
		try {
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "file://" + url;
			}
			GlideImageLoader2.load(context, url, new GlideDrawableImageViewTarget(holder.photoView) {
				@Override
				public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
					super.onResourceReady(resource, animation);
					// The anonymous target captures this page's holder, so it hides only this
					// page's overlay.
					holder.loadingLayout.setVisibility(View.GONE);
				}
			});
		}catch (Exception e){
			e.printStackTrace();

		}catch (OutOfMemoryError e){
			e.printStackTrace();

		}
		((ViewPager) container).addView(previewLayout);
		// Here the id is set after addView, whereas PreviewPagerAdapter sets it before.
		previewLayout.setId(position);
		return previewLayout;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view is also the key object returned by instantiateItem, so identity is enough
		// to match them.
		return view == object;
	}

	static class PreviewHolder {
		PhotoView photoView;
		ImageView loadingImage;
		RelativeLayout loadingLayout;
	}
}
