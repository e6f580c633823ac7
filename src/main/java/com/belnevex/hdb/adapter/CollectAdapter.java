/*
 * Renders each CollectNewEntity as a row of layout_collect_new_list_item, with an edit mode that
 * reveals a per-row selection checkbox. The base adapter gets a holder from onBindView, which
 * wraps the CommonViewHolder in a CollectViewHolder through the overridable createViewHolder;
 * onBindViewHolder casts it back and hands it to fillItem. The editMode flag is shared by all rows
 * and read only while binding. Callers must rebind after setEditMode for rows to change. The
 * checked state of each row comes from the entity's isCancelCollect flag, so selection lives in
 * the data rather than in the views.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.api.service.result.entity.CollectNewEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.BaseViewHolder;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class CollectAdapter extends BaseRecyclerAdapter<CollectNewEntity, BaseRecyclerAdapter.ItemHolder> {
    private boolean editMode;

    public CollectAdapter(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_collect_new_list_item;
    }

    @Override
    protected ItemHolder onBindView(CommonViewHolder holder) {
        return createViewHolder(holder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, CollectNewEntity item) {
        // The cast holds only because onBindView returns whatever createViewHolder builds, so a
        // subclass overriding createViewHolder must still return a CollectViewHolder.
        fillItem((CollectViewHolder) holder, position , item);
    }

    protected CollectViewHolder createViewHolder(CommonViewHolder holder) {
        return new CollectViewHolder(holder);
    }

    protected void fillItem(CollectViewHolder holder, int position , final CollectNewEntity entity) {
        // Recycled rows keep whatever background they had, so the background is reset on every
        // bind.
        holder.itemLayout.setBackgroundResource(R.color.transparent);
        // TextUtils.isEmpty treats both null and "" as empty; GONE collapses the image so the text
        // takes its space.
        if (TextUtils.isEmpty(entity.info_first_image)) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            GlideImageLoader2.loadImage(mContext,entity.info_first_image, R.drawable.list_item_default,holder.imageView);
        }

        CommonUtils.setTitleWithIcons(mContext,holder.titleView,entity.iconList,entity.info_title);
        holder.dateView.setText(entity.start_date);
        // 语音直播不显示地址
        if ("voiceLive".equals(entity.info_type)) {
            CommonUtils.showVoiceLiveTag(holder.locationView);
        }
        else {
            // This branch restores the plain style itself, because a recycled view may last have
            // been bound through the voice-live branch above.
            holder.locationView.setBackgroundResource(R.color.transparent);
            holder.locationView.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
            if (!CommonUtils.isEmpty(entity.area_location)) {
                holder.locationView.setText(entity.area_location);
                holder.locationView.setVisibility(View.VISIBLE);
            }
            else {
                // INVISIBLE rather than GONE keeps the row height the same when there is no
                // location.
                holder.locationView.setVisibility(View.INVISIBLE);
            }
        }
        //编辑模式
        if (editMode) {
            holder.selectLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectLayout.setVisibility(View.GONE);
        }
        // The icon follows isCancelCollect even outside edit mode, so the checked state survives
        // toggling the mode.
        if (entity.isCancelCollect) {
            holder.selectIcon.setImageResource(R.drawable.pay_checked);
        } else {
            holder.selectIcon.setImageResource(R.drawable.pay_uncheck);
        }
        DialogUtils.bindPartyItem(mContext, holder, entity);
    }

    /**
     * Only stores the flag; nothing is redrawn until the rows are bound again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * imageView, titleView, dateView and locationView used in fillItem come from BaseViewHolder.
     * This class adds only the selection and row views.
     */
    class CollectViewHolder extends BaseViewHolder {
        RelativeLayout selectLayout;
        ImageView selectIcon;
        //单条整体布局
        LinearLayout itemLayout;

        public CollectViewHolder(CommonViewHolder holder) {
            super(holder);

            selectLayout = (RelativeLayout) holder.getView(R.id.layout_select);
            selectIcon = (ImageView) holder.getView(R.id.iv_select);
            itemLayout = (LinearLayout) holder.getView(R.id.layout_list_item_default1);
        }
    }
}
