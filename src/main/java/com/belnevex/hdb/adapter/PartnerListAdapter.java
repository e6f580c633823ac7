/*
 * Shows order entries as recycler rows of layout_me_partner_list_item, with a poster, order date,
 * title, payment state text and event time, and can open an order's detail page. onBindView
 * creates a PartnerViewHolder, onBindViewHolder casts the Object item to
 * ResultUserEntity.NewOrderEntity, and bindItem fills the views. openOrderDetail is public and is
 * not called from the binding path, so callers invoke it with the chosen item.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.ResultUserEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.details.WebDetailsActivity;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

/**
 * @描述: 我的搭档 列表适配器
 */
public class PartnerListAdapter extends BaseRecyclerAdapter {

    @Override
    protected BaseRecyclerAdapter.ItemHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(BaseRecyclerAdapter.ItemHolder itemHolder, int position, Object itemEntity) {
        // The raw base adapter passes Object, so every item must be a NewOrderEntity or this cast
        // throws.
        bindItem((PartnerViewHolder) itemHolder, position, (ResultUserEntity.NewOrderEntity) itemEntity);
    }

    public PartnerListAdapter(Context context) {
        super(context);
    }

    protected PartnerViewHolder createViewHolder(CommonViewHolder commonViewHolder) {
        return new PartnerViewHolder(commonViewHolder);
    }

    protected void bindItem(PartnerViewHolder itemHolder, int position, ResultUserEntity.NewOrderEntity itemEntity) {
        // The poster loads from posterImage, with a drawable resource passed to the loader
        // alongside it.
        GlideImageLoader2.loadImage(mContext, itemEntity.posterImage, R.drawable.me_actor_defaul, itemHolder.imageView);
        // Each text is set only when its field is non-null; a null field leaves that view as it
        // was.
        if (itemEntity.orderDate != null)
            itemHolder.timeView.setText(itemEntity.orderDate);
        if (itemEntity.partyTitle != null)
            itemHolder.titleView.setText(itemEntity.partyTitle);
        if (itemEntity.payStateDesc != null)
            itemHolder.unpayView.setText(itemEntity.payStateDesc);
        if (itemEntity.partyTime != null)
            itemHolder.startTimeView.setText(itemEntity.partyTime);

    }

    public void openOrderDetail(ResultUserEntity.NewOrderEntity item) {
        // A null item starts nothing.
        if (item == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, WebDetailsActivity.class);
        // orderDetailUrl goes in the "url" extra, and the page is started from the adapter's
        // mContext.
        intent.putExtra("url", item.orderDetailUrl);//将请求参数传递到详情页面
        mContext.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_me_partner_list_item;
    }


    public class PartnerViewHolder extends ItemHolder {

        private ImageView imageView;
        private TextView timeView;
        private TextView unpayView;
        private TextView titleView;
        private TextView startTimeView;

        public PartnerViewHolder(CommonViewHolder commonViewHolder) {
            super(commonViewHolder);
            imageView = (ImageView) commonViewHolder.getView(R.id.iv_pic);
            timeView = (TextView) commonViewHolder.getView(R.id.tv_time);
            unpayView = (TextView) commonViewHolder.getView(R.id.tv_unpay);
            titleView = (TextView) commonViewHolder.getView(R.id.tv_title);
            startTimeView = (TextView) commonViewHolder.getView(R.id.tv_starttime);
        }
    }

}
