/*
 * Shows template images in a large-card recycler layout, with a VIP badge on templates flagged as
 * VIP. Holders are created through onBindView, and each item is cast to
 * TemplatesEntity.TemplateListBean before binding. Unlike TemplateImageAdapter, it draws no
 * selection state.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.api.service.result.entity.TemplatesEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class TemplateBigAdapter extends BaseRecyclerAdapter {

    /**
     * @param mContext 上下文对象
     */
    public TemplateBigAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void onBindViewHolder(ItemHolder itemHolder, final int position, final Object dataItem) {
        bindTemplateItem((TemplateBigViewHolder) itemHolder, position, (TemplatesEntity.TemplateListBean) dataItem);
    }

    @Override
    protected ItemHolder onBindView(CommonViewHolder itemView) {
        return createViewHolder(itemView);
    }

    protected TemplateBigViewHolder createViewHolder(CommonViewHolder itemView) {
        return new TemplateBigViewHolder(itemView);
    }

	protected void bindTemplateItem(TemplateBigViewHolder viewHolder, final int position, final TemplatesEntity.TemplateListBean itemObj) {
		// 数据绑定和业务逻辑
		GlideImageLoader2.loadImage(mContext, itemObj.getImg(), R.drawable.face_default_liebiao, viewHolder.image);
		// Only the string "1" shows the badge; null or any other value hides it. Both branches set
		// visibility because a holder may be reused.
		if("1".equals(itemObj.getIsVip())){
			viewHolder.vipIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.vipIcon.setVisibility(View.GONE);
		}
	}

    @Override
    protected int setLayoutId() {
        return R.layout.template_image_big_layout;
    }

    /**
     * 获取列表项
     */
    public class TemplateBigViewHolder extends BaseRecyclerAdapter.ItemHolder {

		ImageView image;
		ImageView vipIcon;
		
        public TemplateBigViewHolder(CommonViewHolder itemView) {
            super(itemView);
			// The two image views are looked up once per holder, so binding only changes their
			// content.
			image = (ImageView) itemView.getView(R.id.iv_template);
            vipIcon = (ImageView) itemView.getView(R.id.iv_upscale);
        }
    }
	
}
