/*
 * Binds HotPartyEntity items into default list rows that show a date, an image, a location and a
 * title with icons, and wires each row to open the party's detail page. Each bind reports an
 * exposure event and each click reports a click event. listType and sourceType, set by the caller
 * before binding, decide which tracking labels and URL source tags are sent. getPartyIds joins the
 * ids of every loaded item into one string.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.api.service.ButtonClickTrackApi;
import app.api.service.result.entity.HotPartyEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.search.HomeAllPartyNewActivity;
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
 * 热门活动列表
 */
public class HotPartyAdapter2 extends BaseRecyclerAdapter<HotPartyEntity, BaseViewHolder> {

    /**
     * When equal to "app_list_type_subtype", exposure events include the activity's page type.
     * Otherwise an empty page type is sent.
     */
    private String listType;
    /**
     * The value "107" switches clicks to the homepage position-tagged URL and click event.
     */
    private String sourceType;

    public HotPartyAdapter2(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onBindView(CommonViewHolder holder) {
        return new BaseViewHolder(holder);
    }

    //列表类型，用于埋点
    public void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, HotPartyEntity entity) {
        DialogUtils.bindPartyItem(mContext, holder, entity);
        //绘制日期
        if (!StringUtils.isBlank(entity.info_start_date)) {
            holder.dateView.setText(entity.info_start_date);
            holder.dateView.setVisibility(View.VISIBLE);
        } else {
            holder.dateView.setVisibility(View.GONE);
        }
        //绘制图片
        if (CommonUtils.isEmpty(entity.info_image_url)) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            GlideImageLoader2.loadImage(mContext, entity.info_image_url, R.drawable.list_item_default, holder.imageView);
        }
        //绘制地址
        if ("voiceLive".equals(entity.partyType)) {
            //语音直播
            CommonUtils.showVoiceLiveTag(holder.locationView);
        } else {
            holder.locationView.setBackgroundResource(R.color.transparent);
            holder.locationView.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
            if (!StringUtils.isBlank(entity.info_area_name)) {
                holder.locationView.setText(entity.info_area_name);
            } else {
                //没有地址时，清空日期，日期显示在地址处
                holder.dateView.setText("");
                holder.locationView.setText(entity.info_start_date);
            }
        }
        // 显示标签
        CommonUtils.setTitleWithIcons(mContext, holder.titleView, entity.iconList, entity.info_title);

        //点击打开活动
        holder.itemLayout.setOnClickListener(new DebouncedClickListener(v -> onPartyClick(entity, position, v)));
        //曝光
        if (TextUtils.equals("app_list_type_subtype", listType)) {
            // The exposure position is 1-based, so the third row reports "3".
            CommonUtils.trackExposure(sourceType, listType, HomeAllPartyNewActivity.PAGE_TYPE, "eventlist", entity.info_id, "" + (position + 1));
        } else {
            CommonUtils.trackExposure(sourceType, listType, "", "eventlist", entity.info_id, "" + (position + 1));
        }
    }

    /**
     * Both branches open the detail URL and send a click event with the 1-based row position. Only
     * the source tag and the tracking labels differ, depending on whether sourceType is "107".
     */
    private void onPartyClick(HotPartyEntity entity, int position, View v) {
        StatisticsUtils.onEvent("sorts_result_web");
        if (TextUtils.equals("107", sourceType)) {
            //带位置埋点
            CommonUtils.openUrl(mContext, entity.info_detail_url, "hdb_pos", "homepage_list", "allparty");
            new ButtonClickTrackApi().trackButtonClick("homepage_list", "", "homepage", (position + 1) + "", entity.info_id);
        } else {
            CommonUtils.openUrl(mContext, entity.info_detail_url, "allparty");
            //点击事件上报
            new ButtonClickTrackApi().trackButtonClick("list_type_subtype", HomeAllPartyNewActivity.PAGE_TYPE, "eventlist", (position + 1) + "", entity.info_id);
        }
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 获取活动id，以逗号分隔
     */
    public String getPartyIds() {
        // Every id is followed by a comma, including the last, so ids 5 and 8 give "5,8,". An
        // empty list yields an empty string.
        String ids = "";

        for (int i = 0; i < list.size(); i++) {
            ids += list.get(i).info_id + ",";
        }

        return ids;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_list_item_default1;
    }
}
