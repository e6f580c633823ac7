/*
 * Renders nearby party rows: a title with icons, a header only above the first row, an optional
 * start date and image, and either a voice-live tag or "area · distance" location text, with
 * DialogUtils.bindPartyItem filling the shared BaseViewHolder fields. A row tap writes position
 * data into the shared AppConfig.statisticsParams map, logs it and opens the party's detail URL.
 * Every bind also reports an exposure tagged with the page name from setPageName and the 1-based
 * position.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;

import app.api.service.result.entity.HotPartyEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.BaseViewHolder;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.base.DebouncedClickListener;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

/**
 * 附近派对
 */
public class NearPartyAdapter extends BaseRecyclerAdapter<HotPartyEntity, NearPartyAdapter.NearPartyViewHolder> {

    /**
     * Null until setPageName is called, and passed to every exposure report, so it should be set
     * before rows bind.
     */
    private String pageName;

    public NearPartyAdapter(Context context) {
        super(context);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    protected NearPartyViewHolder onBindView(CommonViewHolder commonHolder) {
        return new NearPartyViewHolder(commonHolder);
    }

    @Override
    protected void onBindViewHolder(NearPartyViewHolder holder, final int i, final HotPartyEntity HotPartyEntity) {

        //判断是包含认证图标的标题
        CommonUtils.setTitleWithIcons(mContext, holder.titleView, HotPartyEntity.iconList, HotPartyEntity.info_title);

        // Position 0 is the only row with the header, so the header always sits above the list's
        // first item.
        if (i == 0) {
            holder.headerView.setVisibility(View.VISIBLE);
        } else {
            holder.headerView.setVisibility(View.GONE);
        }
        if (!CommonUtils.isEmpty(HotPartyEntity.info_start_date)) {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(HotPartyEntity.info_start_date);
        } else {
            holder.dateView.setVisibility(View.GONE);
        }
        if (CommonUtils.isEmpty(HotPartyEntity.info_image_url)) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            //标题图片
            GlideImageLoader2.loadImage(mContext, HotPartyEntity.info_image_url,
                    R.drawable.face_default_ad, holder.imageView);
        }

        // Constant-first compare: a null partyType falls to the location branch.
        if ("voiceLive".equals(HotPartyEntity.partyType)) {
            CommonUtils.showVoiceLiveTag(holder.locationView);
        } else {
            //地址和距离
            holder.locationView.setBackgroundResource(R.color.transparent);
            holder.locationView.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
            String a = "";
            // trim requires non-null area and distance. Examples: area "A", distance "1km" gives
            // "A · 1km"; empty area with distance "1km" gives "1km"; area "A" with empty distance
            // gives "A · 距我未知".
            if (!CommonUtils.isEmpty(HotPartyEntity.info_area_name.trim())) {
                a = a + HotPartyEntity.info_area_name + " · ";
            }
            if (!CommonUtils.isEmpty(HotPartyEntity.info_distance.trim())) {
                a = a + HotPartyEntity.info_distance;
            } else {
                a = a + "距我未知";
            }
            holder.locationView.setText(a);
        }
        DialogUtils.bindPartyItem(mContext, holder, HotPartyEntity);


        // The debounced wrapper guards the tap. Keys 3 and 4 are written into a shared static map,
        // so these values stay there for later events.
        holder.itemLayout.setOnClickListener(new DebouncedClickListener(v -> {
            //附近详情
            StatisticsUtils.onEvent("home_nearby_web");
            AppConfig.statisticsParams.put(3, "详情页");
            // Positions 0 to 4 report "1" to "5"; from index 5 on, e.g. i = 7, the value is "其他".
            AppConfig.statisticsParams.put(4, i < 5 ? (i + 1) + "" : "其他");
            StatisticsUtils.onEventParams(4, AppConfig.statisticsParams);

            CommonUtils.openUrl(mContext, HotPartyEntity.info_detail_url, "allparty");

        }));

        // 1-based position, e.g. i = 0 gives "1"; the report runs on each bind, so a row scrolled
        // back into view reports again.
        String mark = i + 1 + "";
        CommonUtils.trackExposure(pageName, "homepage_nearby",
                "首页", "homepage",
                HotPartyEntity.info_id, mark);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_list_item_default2;
    }

    /**
     * Extends BaseViewHolder, so DialogUtils.bindPartyItem and the title, date, image and location
     * fields work on it, adding only the header view.
     */
    class NearPartyViewHolder extends BaseViewHolder {
        View headerView;

        public NearPartyViewHolder(CommonViewHolder commonHolder) {
            super(commonHolder);
            headerView = commonHolder.getView(R.id.header_view);

        }
    }

}
