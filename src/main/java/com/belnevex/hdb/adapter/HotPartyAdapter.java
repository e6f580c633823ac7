/*
 * Binds hot recommended party entries into rows of a recycler list built on BaseRecyclerAdapter.
 * The base class calls onBindView, which wraps its CommonViewHolder in a BaseViewHolder, and then
 * onBindViewHolder, which hands each entity and its position to bindItem. bindItem fills the
 * image, title, date and location, with text fallbacks, passes the row to
 * DialogUtils.bindPartyItem and records an exposure event. Call setTrackId and setSourcePage
 * before rows are bound, or the exposures carry null for those fields.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;

import app.api.service.result.entity.HotPartyEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.BaseViewHolder;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

/**
 * 热门推荐列表显示适配器.
 */
public class HotPartyAdapter extends BaseRecyclerAdapter<HotPartyEntity,BaseViewHolder>{
    private Context context;
    private String trackId;
    private String sourcePage;//来源页面
    public HotPartyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseViewHolder onBindView(CommonViewHolder holder) {
        return createHolder(holder);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, HotPartyEntity data) {
        bindItem((BaseViewHolder)holder,position,data);
    }
    protected BaseViewHolder createHolder(CommonViewHolder holder) {
        return new BaseViewHolder(holder);
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    protected void bindItem(final BaseViewHolder holder, final int position, final HotPartyEntity entity ) {
        //活动图片
        GlideImageLoader2.loadImage(context, entity.info_image_url, R.drawable.face_default_ad, holder.imageView);
        // 活动主标题+标签的 TextView赋值  主标题+标签
        CommonUtils.setTitleWithIcons(context,holder.titleView,entity.iconList,entity.info_title);
        // 活动时间
        if (!StringUtils.isBlank(entity.info_start_date)) {
            holder.dateView.setText(entity.info_start_date);
        } else {
            // A null or blank start date shows the fixed "报名进行中" text instead, so the date view
            // always gets text on every bind.
            holder.dateView.setText("报名进行中");
        }
        //判断是否语音直播活动
        if ("voiceLive".equals(entity.partyType)){
            //语音直播
            CommonUtils.showVoiceLiveTag(holder.locationView);
        }else {
            // Holders are recycled, so the plain background and text colour are set again here in
            // case an earlier bind of this holder showed the voice-live tag.
            holder.locationView.setBackgroundResource(R.color.transparent);
            holder.locationView.setTextColor(context.getResources().getColor(R.color.theme_color_three));
            //有地区名称
            if (!StringUtils.isBlank(entity.info_area_name)) {
                holder.locationView.setText(entity.info_area_name);
            }else {
                holder.locationView.setText("全城通用");
            }
        }
        // The exposure call after this sends a 1-based position: the first row, position 0, is
        // reported as "1".
        DialogUtils.bindPartyItem(context, holder, entity);
        //点击量统计
        CommonUtils.trackExposure(trackId,sourcePage,"","eventlist",entity.info_id,position+1+"");
    }
    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
    @Override
    protected int setLayoutId() {
        return R.layout.layout_list_item_default1;
    }
}
