/*
 * Binds search results into RecyclerView rows through BaseRecyclerAdapter. The base class uses
 * item_tab_search as the row layout, and onBindView wraps the row in a SearchViewHolder that looks
 * up the image and category views once. onBindViewHolder then casts back to that holder to load
 * the entity's image and set its name.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.SearchEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class SearchAdapter2 extends BaseRecyclerAdapter<SearchEntity, BaseRecyclerAdapter.ItemHolder> {

    private boolean flag = true;

    public SearchAdapter2(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_tab_search;
    }

    @Override
    protected SearchViewHolder onBindView(CommonViewHolder viewHolder) {
        return createViewHolder(viewHolder);
    }

    /**
     * Kept as a separate protected step so a subclass can return its own holder type. The cast in
     * onBindViewHolder depends on the result being a SearchViewHolder.
     */
    protected SearchViewHolder createViewHolder(CommonViewHolder viewHolder) {
        return new SearchViewHolder(viewHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, SearchEntity data) {
        // The cast holds because onBindView always builds SearchViewHolder instances for this
        // adapter.
        bindItem((SearchViewHolder) holder, position, data);
    }

    protected void bindItem(SearchViewHolder holder, int position, SearchEntity entity) {
        GlideImageLoader2.loadImage(mContext, entity.img, R.drawable.face_default_liebiao_new, holder.imageView);
        holder.categoryView.setText(entity.name);
    }

    class SearchViewHolder extends BaseRecyclerAdapter.ItemHolder {
        ImageView imageView;
        TextView categoryView;//活动分类

        public SearchViewHolder(CommonViewHolder viewHolder) {
            super(viewHolder);
            imageView = (ImageView) viewHolder.getView(R.id.image_bg);
            categoryView = (TextView) viewHolder.getView(R.id.tv_samll_category);
        }
    }
}
