/*
 * Shows introduction entries as rows with an image, a title and a detail text. It uses the
 * BaseRecyclerAdapter flow: onBindView wraps the base holder in an IntroducedHolder, and
 * onBindViewHolder passes each entity to bindItem. The displayType fixed at construction decides
 * how the image of every row is loaded.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.IntroducedEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class IntroducedAdapter extends BaseRecyclerAdapter<IntroducedEntity,IntroducedAdapter.IntroducedHolder> {
    /**
     * Set only by the constructor, and compared as a string against "2".
     */
    private String displayType;

    @Override
    protected IntroducedHolder onBindView(CommonViewHolder holder) {
        return createHolder(holder);
    }

    @Override
    protected void onBindViewHolder(IntroducedHolder holder, int position, IntroducedEntity data) {
        bindItem((IntroducedHolder)holder,position,data);
    }

    public IntroducedAdapter(Context context, String displayType) {
        super(context);
        this.displayType = displayType;
    }

    protected IntroducedHolder createHolder(CommonViewHolder holder) {
        return new IntroducedHolder(holder);
    }

    protected void bindItem(final IntroducedHolder holder, final int position, final IntroducedEntity entity ) {
        // Only a displayType of exactly "2" uses the plain image load; any other value, null
        // included, loads a cropped image with the same placeholder.
        if ("2".equals(displayType)) {
            GlideImageLoader2.loadImage(mContext, entity.applyUrl, R.drawable.face_default_liebiao_new
                    , holder.image);
        } else {
            GlideImageLoader2.loadCroppedImage(mContext, entity.applyUrl, R.drawable.face_default_liebiao_new
                    , holder.image);
        }
        //图片下面的标题
        holder.titleText.setText(entity.applyTitle);
        //图片下面的内容
        holder.contentText.setText(entity.applyDetail);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.item_introduced;
    }

    /**
     * Looks up the image, title and content views once, when the holder is created, so bindItem
     * only has to set their content.
     */
    class IntroducedHolder extends ItemHolder{
        ImageView image;
        TextView titleText;
        TextView contentText;
        public IntroducedHolder(CommonViewHolder holder) {
            super(holder);
            image = (ImageView) holder.getView(R.id.image);
            titleText = (TextView) holder.getView(R.id.tv_text_title);
            contentText = (TextView) holder.getView(R.id.tv_text_content);
        }
    }
}
