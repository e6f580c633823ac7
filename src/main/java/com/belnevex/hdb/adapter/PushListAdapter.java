/*
 * Binds event entries to default list rows, using the shared party binding and then setting title
 * icons, date, place or voice-live tag, and poster; getInfoIds reports the ids of every loaded
 * item.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;

import app.api.service.result.entity.HomeDataEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.BaseViewHolder;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

/**
 * 未读推送：推送的活动在前，“猜你喜欢”在后
 */
public class PushListAdapter extends BaseRecyclerAdapter<HomeDataEntity, BaseViewHolder> {

    public PushListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onBindView(CommonViewHolder holder) {
        return new BaseViewHolder(holder);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, HomeDataEntity entity) {
        DialogUtils.bindPartyItem(mContext, holder, entity);
        CommonUtils.setTitleWithIcons(mContext, holder.titleView, entity.iconList, entity.title);
        holder.dateView.setText(entity.infoDate);
        // voiceLive rows get a tag instead of the location; other rows reset background and color
        // because a recycled row may still carry the tag's styling.
        if ("voiceLive".equals(entity.partyType)) {
            CommonUtils.showVoiceLiveTag(holder.locationView);
        } else {
            holder.locationView.setBackgroundResource(R.color.transparent);
            holder.locationView.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
            holder.locationView.setText(entity.location);
        }
        // The image view is hidden when posterImage is empty, but the load still runs with the
        // default placeholder.
        holder.imageView.setVisibility(CommonUtils.isEmpty(entity.posterImage) ? View.GONE : View.VISIBLE);
        GlideImageLoader2.loadImage(mContext, entity.posterImage, R.drawable.list_item_default, holder.imageView);
    }

    /**
     * 已显示的活动 id，逗号分隔
     */
    public String getInfoIds() {
        StringBuilder ids = new StringBuilder();
        for (HomeDataEntity entity : list) {
            // Every id gets a trailing comma: ids a and b give "a,b,"; an empty list gives "".
            ids.append(entity.infoId36).append(",");
        }
        return ids.toString();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_list_item_default1;
    }
}
