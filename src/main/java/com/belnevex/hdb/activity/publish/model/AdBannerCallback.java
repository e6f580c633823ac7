/*
 * Fills the ad image on the publish type chooser from an ad list request. The first ad is shown
 * with its title as the content description. Tapping it dismisses the owning dialog, then opens
 * the ad's link with "appfblx" passed along. An empty list, a data error or a network error hides
 * the image, so the chooser never shows an empty slot.
 */
package com.belnevex.hdb.activity.publish.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.api.service.callback.CallBackListener;
import app.api.service.result.entity.HomeAdverEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.util.List;

/**
 * 发布类型选择的广告条（appfblx）：有广告时显示第一条，点击打开它的链接；没有时隐藏
 */
class AdBannerCallback implements CallBackListener<HomeAdverEntity> {

    private final PublishActivityDialog dialog;
    private final Context context;
    private final ImageView imageAd;

    AdBannerCallback(PublishActivityDialog dialog, Context context, ImageView imageAd) {
        this.dialog = dialog;
        this.context = context;
        this.imageAd = imageAd;
    }

    @Override
    public void onBeginConnect() {
    }

    /**
     * The single-item callback does nothing; only the list form is handled.
     */
    @Override
    public void onComplete(HomeAdverEntity entity) {
    }

    @Override
    public void onComplete(List<HomeAdverEntity> list) {
        if (list == null || list.isEmpty()) {
            imageAd.setVisibility(View.GONE);
            return;
        }
        // Only the first ad is used; any others in the list are ignored.
        HomeAdverEntity ad = list.get(0);
        imageAd.setVisibility(View.VISIBLE);
        imageAd.setContentDescription(ad.adTitle);
        GlideImageLoader2.loadImage(context, ad.adImg, R.drawable.face_default_ad, imageAd);
        imageAd.setOnClickListener(v -> {
            // An ad without a link is still shown, but taps do nothing and the dialog stays open.
            if (CommonUtils.isNotEmpty(ad.clickLink)) {
                dialog.dismiss();
                CommonUtils.openUrl(context, ad.clickLink, "appfblx");
            }
        });
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        imageAd.setVisibility(View.GONE);
    }

    @Override
    public void onNetError(String msg) {
        imageAd.setVisibility(View.GONE);
    }
}
