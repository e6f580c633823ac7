/*
 * Binds search results, one HotPartyEntity per row in layout_list_item_default1, through the
 * shared BaseViewHolder. bindItem fills in the start date, the cover image, and either the
 * location or a voice-live tag. It then hands the row to DialogUtils.bindPartyItem and sets the
 * icon-decorated title. Each bind also records an exposure event tagged with the search keyword,
 * and a row click opens the detail URL and sends click statistics.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;

import app.api.service.ButtonClickTrackApi;
import app.api.service.result.entity.HotPartyEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.BaseViewHolder;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.base.DebouncedClickListener;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

/**
 * 用于搜索列表布局
 */
public class HotPartyAdapter3 extends BaseRecyclerAdapter {

    /**
     * The search keyword attached to exposure tracking. It stays null until setKeyword is called,
     * so set it before results are bound.
     */
    private String keyword;

    @Override
    protected ItemHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object obj) {
        bindItem((BaseViewHolder) holder, position, (HotPartyEntity) obj);
    }

    public HotPartyAdapter3(Context context) {
        super(context);
    }

    protected BaseViewHolder createViewHolder(CommonViewHolder commonViewHolder) {
        return new BaseViewHolder(commonViewHolder);
    }

    protected void bindItem(BaseViewHolder viewHolder, int position, HotPartyEntity entity) {
        //展示开始日期
        if (!StringUtils.isBlank(entity.info_start_date)) {
            viewHolder.dateView.setVisibility(View.VISIBLE);
            viewHolder.dateView.setText(entity.info_start_date);
        } else {
            // INVISIBLE keeps the date slot's space in the row when there is no start date.
            viewHolder.dateView.setVisibility(View.INVISIBLE);
        }
        //展示图片
        if (CommonUtils.isEmpty(entity.info_image_url)) {
            viewHolder.imageView.setVisibility(View.GONE);
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            GlideImageLoader2.loadImage(mContext, entity.info_image_url, R.drawable.list_item_default, viewHolder.imageView);
        }

        //展示地址或者语音直播标签
        if ("voiceLive".equals(entity.partyType)) {
            CommonUtils.showVoiceLiveTag(viewHolder.locationView);
        } else {
            // The non-voice branch resets the background and text color, because a recycled row
            // may have been styled by showVoiceLiveTag.
            viewHolder.locationView.setBackgroundResource(R.color.transparent);
            viewHolder.locationView.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
            if (!StringUtils.isBlank(entity.info_area_name)) {
                viewHolder.locationView.setText(entity.info_area_name);
            } else {
                // Without an area name, the start date moves from the date slot into the location
                // slot and the date slot is emptied, so the date appears only once.
                viewHolder.dateView.setText("");
                viewHolder.locationView.setText(entity.info_start_date);
            }
        }

        DialogUtils.bindPartyItem(mContext, viewHolder, entity);

        //展示标签
        CommonUtils.setTitleWithIcons(mContext, viewHolder.titleView, entity.iconList, entity.info_title);

        // The lambda captures this bind's entity and position, so a recycled row opens the item it
        // currently shows.
        viewHolder.itemLayout.setOnClickListener(new DebouncedClickListener(view -> onPartyClicked(entity, position, view)));

        // The rank is one-based, so position 0 is reported as "1". This runs on every call to
        // bindItem, so a re-bound row reports again.
        CommonUtils.trackExposure(keyword, "app_search_list", "", "eventlist", entity.info_id, (position + 1) + "");
    }

    private void onPartyClicked(HotPartyEntity entity, int position, View v) {
        StatisticsUtils.onEvent("search_result_web");
        CommonUtils.openUrl(mContext, entity.info_detail_url, "4");
        new ButtonClickTrackApi().trackButtonClick("list_search", "", "eventlist", (position + 1) + "", entity.info_id);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_list_item_default1;
    }

}
