/*
 * Supplies invitation pages for a ViewPager, cycling three background colours. Each page is filled
 * from the activity's invitation data and images. Building a page also stores its views back into
 * the activity's fields.
 */
package com.belnevex.hdb.activity.manage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

/**
 * 邀请函的样式页：三种样式轮流出现，“换个样式”翻到下一页
 */
class CardPagerAdapter extends PagerAdapter {

    /**
     * One background per style, indexed by position % 3.
     */
    private static final int[] BACKGROUNDS = {0xFFFFF4E5, 0xFFE8F3FF, 0xFFF3ECFF};

    private final InvitationActivity activity;

    CardPagerAdapter(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // 300 pages repeat the three styles 100 times, so swiping forward keeps cycling.
        return 300;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = View.inflate(activity, R.layout.item_invitation_template, null);
        // For example, position 4 gives 4 % 3 = 1, the second colour.
        page.setBackgroundColor(BACKGROUNDS[position % 3]);
        // These fields are overwritten by every page built, so they refer to the page instantiated
        // last, not necessarily the one on screen.
        activity.avatarImage = page.findViewById(R.id.iv_avatar);
        activity.shopNameText = page.findViewById(R.id.tv_shop_name);
        activity.dateText = page.findViewById(R.id.tv_invitation_time);
        activity.locationText = page.findViewById(R.id.tv_invitation_location);
        activity.qrImageView = page.findViewById(R.id.iv_qr_code);
        ((TextView) page.findViewById(R.id.tv_invitation_title)).setText(activity.mPageTitle);
        activity.shopNameText.setText(activity.shopName);
        activity.dateText.setText("时间：" + activity.startDate);
        activity.locationText.setText("地点：" + activity.locationArea);
        GlideImageLoader2.loadImage(activity, activity.shop_image_url, R.drawable.face_default_1, activity.avatarImage);
        GlideImageLoader2.loadImage(activity, activity.posterImage, R.drawable.face_default_ad, page.findViewById(R.id.iv_poster));
        GlideImageLoader2.loadImage(activity, activity.qrCode, activity.qrImageView);
        // The position is stored as the tag so a page can be matched to its position later.
        page.setTag(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed view is the one returned by instantiateItem, which isViewFromObject compares
        // by identity.
        container.removeView((View) object);
    }
}
