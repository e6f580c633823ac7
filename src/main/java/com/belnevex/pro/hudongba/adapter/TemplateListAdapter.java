/*
 * Binds TemplateListEntity rows through BaseRecyclerAdapter. onBindView wraps the CommonViewHolder
 * in a TemplateViewHolder, and onBindViewHolder casts and hands off to bindItem. bindItem sets the
 * name, a price badge, the cover image and the usage count. All of this runs inside one try block,
 * so an exception while binding a row is printed instead of propagating.
 */
package com.belnevex.pro.hudongba.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.pro.hudongba.entity.TemplateListEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.api.config.ApiConfig;

public class TemplateListAdapter extends BaseRecyclerAdapter {
    /**
     * The image loads use this field, while colours are read through the base's mContext.
     */
    private Context context;

    @Override
    protected ItemHolder onBindView(CommonViewHolder viewHolder) {
        return createViewHolder(viewHolder);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onBindViewHolder(ItemHolder holder, int position, Object data) {
        bindItem((TemplateViewHolder) holder, position, (TemplateListEntity) data);
    }

    public TemplateListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    protected TemplateViewHolder createViewHolder(CommonViewHolder viewHolder) {
        return new TemplateViewHolder(viewHolder);
    }

    @SuppressLint("SetTextI18n")
    protected void bindItem(final TemplateViewHolder holder, final int position, final TemplateListEntity templateListEntity) {
        try {
            holder.titleView.setText(templateListEntity.name);

            // Only a positive price with vipPrice exactly 0 shows the struck-through price and the
            // member-free badge. For example, price 30 with vipPrice 0 takes this branch, while
            // price 30 with vipPrice 10, or price 0, gets the plain free badge.
            if (templateListEntity.price > 0 && templateListEntity.vipPrice == 0) { //会员免费
                holder.costValueView.setVisibility(View.VISIBLE);
                // The price is concatenated with the unit text, so whatever numeric form price has
                // is shown as is.
                holder.costValueView.setText(templateListEntity.price+"互豆");
                // The else branch hides this view rather than resetting its paint.
                holder.costValueView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.playTypeView.setText("会员免费");
                holder.playTypeView.setTextColor(mContext.getResources().getColor(R.color.color_bd7652));
                holder.playTypeView.setBackgroundResource(R.drawable.bg_purple_rightbottom_12r);
                holder.memberView.setVisibility(View.GONE);
            } else {
                holder.costValueView.setVisibility(View.GONE);
                holder.playTypeView.setText("免费");
                holder.playTypeView.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.playTypeView.setBackgroundResource(R.drawable.bg_fc5b00_rightbottom_12r);
                holder.memberView.setVisibility(View.GONE);
            }

            // Every branch loads the same URL into imageView. Types other than "1" also hide
            // smallImageView, while type "1" leaves its visibility as the layout or an earlier
            // bind set it.
            if (CommonUtils.isNotEmpty(templateListEntity.promotiontype) && templateListEntity.promotiontype.equals("1")) {
                GlideImageLoader2.loadImage(context, ApiConfig.imageBaseUrl + templateListEntity.image, holder.imageView);
            } else if (templateListEntity.promotiontype.equals("2")) {
                holder.smallImageView.setVisibility(View.GONE);
                GlideImageLoader2.loadImage(context, ApiConfig.imageBaseUrl + templateListEntity.image, holder.imageView);
            } else if (templateListEntity.promotiontype.equals("3")) {
                holder.smallImageView.setVisibility(View.GONE);
                GlideImageLoader2.loadImage(context, ApiConfig.imageBaseUrl + templateListEntity.image, holder.imageView);
            } else if (templateListEntity.promotiontype.equals("5")) {
                holder.smallImageView.setVisibility(View.GONE);
                GlideImageLoader2.loadImage(context, ApiConfig.imageBaseUrl + templateListEntity.image, holder.imageView);
            } else {
                holder.smallImageView.setVisibility(View.GONE);
                GlideImageLoader2.loadImage(context, ApiConfig.imageBaseUrl + templateListEntity.image, holder.imageView);
            }
            // Concatenation turns use into text; for example, a use of 12 shows as 12人已用.
            holder.shopUseView.setText(templateListEntity.use + "人已用");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int setLayoutId() {
        // Supplies the row layout id for each template item.
        return R.layout.play_type_list_item_new_h5;
    }

    public class TemplateViewHolder extends ItemHolder {
        TextView titleView;
        TextView playTypeView;
        TextView shopUseView;
        TextView costTypeView;
        TextView costValueView; //价格
        TextView memberView; //会员专属
        RoundedImageView imageView;
        RoundedImageView smallImageView;
        View divisionView;

        /**
         * Each child view is resolved once per holder through CommonViewHolder.getView, so binding
         * does no lookups.
         */
        public TemplateViewHolder(CommonViewHolder viewHolder) {
            super(viewHolder);

            titleView = (TextView) viewHolder.getView(R.id.title);
            playTypeView = (TextView) viewHolder.getView(R.id.paly_type);
            shopUseView = (TextView) viewHolder.getView(R.id.shop_use);
            costTypeView = (TextView) viewHolder.getView(R.id.cost_type);
            costValueView = (TextView) viewHolder.getView(R.id.cost_value);
            imageView = (RoundedImageView) viewHolder.getView(R.id.image);
            smallImageView = (RoundedImageView) viewHolder.getView(R.id.image_small);
            divisionView = viewHolder.getView(R.id.division_view);
            memberView = (TextView) viewHolder.getView(R.id.member_tv);
        }
    }
}
