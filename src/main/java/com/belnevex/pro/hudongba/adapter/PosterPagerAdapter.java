/*
 * Pages poster images in a ViewPager. Whenever a list is present it reports Integer.MAX_VALUE
 * pages, so paging can continue, and it wraps each page position onto the list with a modulo.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.lzy.imagepicker.bean.ImageItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PosterPagerAdapter extends PagerAdapter {
    private Context context;
    private List<ImageItem> images;

    public PosterPagerAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // 无限循环滑动
        if (images != null) {
            return Integer.MAX_VALUE;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged, so
        // list changes appear on pages that were already built.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View rootView = View.inflate(context, R.layout.view_postervp_item, null);
        RoundedImageView posterIv = (RoundedImageView) rootView.findViewById(R.id.poster_iv);
        posterIv.setVisibility(View.VISIBLE);

        RoundedImageView adIv = (RoundedImageView) rootView.findViewById(R.id.ad_iv);
        adIv.setVisibility(View.GONE);

        // With an empty list, the page is returned without being added to the container. Otherwise
        // position % size picks the image; for example, position 7 over 3 images shows index 1.
        if (images.size() > 0) {
            GlideImageLoader2.loadImage(context, images.get(position % images.size()).path, R.drawable.face_default_ad, posterIv);
            container.addView(rootView);
        }
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
