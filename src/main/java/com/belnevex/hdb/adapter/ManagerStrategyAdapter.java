/*
 * Shows strategy entries as recycler rows of item_manager_strategy, each with a large image, a
 * logo, a title, content text and a button label. onBindView creates a StrategyViewHolder through
 * createViewHolder, and onBindViewHolder passes the typed ManagerStrategyEntity to bindItem.
 * Images are loaded by URL through GlideImageLoader2 using the base adapter's mContext, while the
 * three texts are set directly.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.ManagerStrategyEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

/**攻略适配器
 */
public class ManagerStrategyAdapter extends BaseRecyclerAdapter<ManagerStrategyEntity, BaseRecyclerAdapter.ItemHolder> {

    @Override
    protected BaseRecyclerAdapter.ItemHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(BaseRecyclerAdapter.ItemHolder itemHolder, int position, ManagerStrategyEntity dataBean) {
        bindItem((StrategyViewHolder) itemHolder, position, (ManagerStrategyEntity) dataBean);
    }

    public ManagerStrategyAdapter(Context context) {
        super(context);
    }

    protected StrategyViewHolder createViewHolder(CommonViewHolder commonViewHolder) {
        return new StrategyViewHolder(commonViewHolder);
    }

    protected void bindItem(StrategyViewHolder itemHolder, int position, ManagerStrategyEntity dataBean) {
        // imageUrl fills the large image view and logoUrl fills the logo view, both through the
        // same loader call with the context passed first.
        GlideImageLoader2.loadImage(mContext, dataBean.imageUrl, itemHolder.imageView);
        GlideImageLoader2.loadImage(mContext, dataBean.logoUrl, itemHolder.logoView);
        // btnName is only shown as text; this adapter attaches no click handling to the button
        // view.
        itemHolder.btnView.setText(dataBean.btnName);
        itemHolder.titleView.setText(dataBean.title);
        itemHolder.contentView.setText(dataBean.content);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_manager_strategy;
    }


    class StrategyViewHolder extends ItemHolder {

        TextView titleView;
        TextView contentView;
        TextView btnView;
        ImageView logoView;
        ImageView imageView;

        /**
         * Each view is found by id once, when the holder is created, so binding does no lookups.
         */
        public StrategyViewHolder(CommonViewHolder commonViewHolder) {
            super(commonViewHolder);
            titleView = (TextView) commonViewHolder.getView(R.id.tv_title);
            contentView = (TextView) commonViewHolder.getView(R.id.tv_content);
            btnView = (TextView) commonViewHolder.getView(R.id.tv_btn);
            logoView = (ImageView) commonViewHolder.getView(R.id.iv_logo);
            imageView = (ImageView) commonViewHolder.getView(R.id.iv_image);
        }
    }
}
