/*
 * Builds one poster page per template for a ViewPager. instantiateItem inflates a page, writes its
 * views into fields of InvitationNewActivity, fills them from the activity's data and calls one of
 * the activity's three layout methods, chosen by position. Because those fields are overwritten on
 * every instantiation, after the pager has built neighbouring pages they refer to the page built
 * last.
 */
package com.belnevex.hdb.activity.manage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.TemplatesEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 海报模板的页：每页填上活动的标题、时间、地点、主办方和报名二维码，按模板（1、2、3 套）排版；
 * 长按海报可以保存
 */
class TemplatePagerAdapter extends PagerAdapter {

    /**
     * Background colours indexed by position % 3, in the same order as styles 0, 1 and 2 below.
     */
    private static final int[] BACKGROUNDS = {0xFFFFF4E5, 0xFFE8F3FF, 0xFFF3ECFF};

    private final InvitationNewActivity activity;
    private final TemplatesEntity entity;

    TemplatePagerAdapter(InvitationNewActivity activity, TemplatesEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public int getCount() {
        // Page count is the template list size, read on each call rather than copied.
        return entity.templateList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is also its key object, because instantiateItem returns the inflated view
        // itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = View.inflate(activity, R.layout.item_invitation_template, null);
        activity.contentLayout = page.findViewById(R.id.layout_invitation_content);
        activity.peopleInfoLayout = page.findViewById(R.id.layout_invitation_people);
        activity.avatarImage = page.findViewById(R.id.iv_avatar);
        activity.subtitleText = page.findViewById(R.id.tv_shop_name);
        activity.titleText = page.findViewById(R.id.tv_invitation_title);
        activity.timeText = page.findViewById(R.id.tv_invitation_time);
        activity.locationText = page.findViewById(R.id.tv_invitation_location);
        activity.qrCodeImage = page.findViewById(R.id.iv_qr_code);
        activity.footerText = page.findViewById(R.id.tv_invitation_footer);

        // Styles repeat every three pages: position 4 gives style 1, so the second colour and
        // layoutPosterLayoutTwo.
        int style = position % 3;
        activity.contentLayout.setBackgroundColor(BACKGROUNDS[style]);
        activity.titleText.setText(activity.pageTitle);
        activity.subtitleText.setText(activity.shopName);
        GlideImageLoader2.loadImage(activity, activity.shopImageUrl, R.drawable.face_default_1, activity.avatarImage);
        showQrCode(activity.qrCodeImage);
        if (style == 0) {
            activity.layoutPosterLayoutOne(page);
        } else if (style == 1) {
            activity.layoutPosterLayoutTwo(page);
        } else {
            activity.layoutPosterLayoutThree(page);
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        page.setOnLongClickListener(v -> {
            activity.showSaveDialog();
            return true;
        });
        page.setTag(position);
        container.addView(page);
        return page;
    }

    /** 有二维码图片时显示图片，否则用报名链接生成二维码 */
    private void showQrCode(ImageView image) {
        // A ready QR image takes priority; a code is generated only when qrCode is empty and qrUrl
        // is set, and when both are empty the loader is still called with qrCode.
        if (!CommonUtils.isEmpty(activity.qrCode) || CommonUtils.isEmpty(activity.qrUrl)) {
            GlideImageLoader2.loadImage(activity, activity.qrCode, image);
            return;
        }
        try {
            // Encodes qrUrl into a 200 by 200 bit matrix, then copies it pixel by pixel: set bits
            // become black, the rest white.
            BitMatrix matrix = new QRCodeWriter().encode(activity.qrUrl, BarcodeFormat.QR_CODE, 200, 200);
            // RGB_565 uses two bytes per pixel, so the bitmap takes 200 × 200 × 2 = 80,000 bytes,
            // half of what ARGB_8888 would use.
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.RGB_565);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            image.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, a fixed drawable takes the QR code's place.
            image.setImageResource(R.drawable.face_default_liebiao);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed from the container; fields the activity took from this page are
        // not cleared.
        container.removeView((View) object);
    }
}
