/*
 * Shows selectable template thumbnails with a VIP badge and a highlight background on the chosen
 * one. The selection is read from each item's isSelect flag at bind time, so whoever changes that
 * flag must refresh the adapter to move the highlight. Clicks go through the base adapter's item
 * listener, which setOnItemClickListener narrows to a view-and-position callback.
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

public class TemplateImageAdapter extends BaseRecyclerAdapter {

    /**
     * @param mContext 上下文对象
     */
    public TemplateImageAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void onBindViewHolder(ItemHolder itemHolder, final int position, final Object dataItem) {
        bindTemplateItem((TemplateImageViewHolder) itemHolder, position, (TemplatesEntity.TemplateListBean) dataItem);
    }

    @Override
    protected ItemHolder onBindView(CommonViewHolder itemView) {
        return createViewHolder(itemView);
    }

    protected TemplateImageViewHolder createViewHolder(CommonViewHolder itemView) {
        return new TemplateImageViewHolder(itemView);
    }

	protected void bindTemplateItem(TemplateImageViewHolder viewHolder, final int position, final TemplatesEntity.TemplateListBean itemObj) {
		// 数据绑定和业务逻辑
		GlideImageLoader2.loadImage(mContext, itemObj.getImg(), R.drawable.face_default_liebiao, viewHolder.image);
		// Only "1" counts as true for either flag. Visibility is set in both branches because a
		// reused holder may keep the previous item's state.
		if("1".equals(itemObj.getIsVip())){
			viewHolder.vipIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.vipIcon.setVisibility(View.GONE);
		}
		// Every row whose isSelect is "1" shows the chosen background. Nothing here clears other
		// items' flags, so having a single highlight depends on the caller.
		if("1".equals(itemObj.getIsSelect())){
			viewHolder.selectedBackground.setVisibility(View.VISIBLE);
		}else{
			viewHolder.selectedBackground.setVisibility(View.GONE);
		}

	}

    /** 点了第几个模板 */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @SuppressWarnings("unchecked")
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Wraps the caller's listener in a three-argument lambda for the base adapter and drops
        // the item argument.
        super.setOnItemClickListener((view, position, item) -> listener.onItemClick(view, position));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.template_image_layout;
    }

    /**
     * 获取列表项
     */
    public class TemplateImageViewHolder extends BaseRecyclerAdapter.ItemHolder {

		//模板图片
		ImageView image;

		//选中背景
		ImageView selectedBackground;

		//VIP标记
		ImageView vipIcon;

		
        public TemplateImageViewHolder(CommonViewHolder itemView) {
            super(itemView);
			image = (ImageView) itemView.getView(R.id.iv_template);
            selectedBackground = (ImageView) itemView.getView(R.id.iv_chose_bg);
            vipIcon = (ImageView) itemView.getView(R.id.iv_upscale);
        }
    }
	
}
