/*
 * Shows GaoRenDetailDialogEntity.ListBean rows in a recycler list; each row has an image, a title
 * and an optional flag label. The base adapter gets a holder from onBindView, and createViewHolder
 * builds it by looking up the row views once. onBindViewHolder then casts each item and passes it
 * to bindGaoRen.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.GaoRenDetailDialogEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class GaoRenAdapter extends BaseRecyclerAdapter {

    @Override
    protected ItemHolder onBindView(CommonViewHolder commonHolder) {
        return createViewHolder(commonHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object item) {
        bindGaoRen((GaoRenViewHolder) holder, position, (GaoRenDetailDialogEntity.ListBean) item);
    }

    public GaoRenAdapter(Context context) {
        super(context);
    }

    /**
     * Protected hook; whatever it returns must be a GaoRenViewHolder, because onBindViewHolder
     * casts to that type.
     */
    protected GaoRenViewHolder createViewHolder(CommonViewHolder holder) {
        return new GaoRenViewHolder(holder);
    }

    public class GaoRenViewHolder extends ItemHolder {

        ImageView imageView;

        TextView titleText;

        TextView contentText;

        TextView flagText;

        public GaoRenViewHolder(CommonViewHolder holder) {
            super(holder);
            imageView = (ImageView) holder.getView(R.id.image);
            titleText = (TextView) holder.getView(R.id.title);
            contentText = (TextView) holder.getView(R.id.content);
            flagText = (TextView) holder.getView(R.id.tv_flag);
        }
    }

    protected void bindGaoRen(GaoRenViewHolder holder, int position, GaoRenDetailDialogEntity.ListBean item) {
        holder.titleText.setText(item.getApplyTitle());
        // face_default_liebiao is the default drawable passed to the loader, together with the URL
        // from getApplyUrl.
        GlideImageLoader2.loadImage(mContext, item.getApplyUrl(), R.drawable.face_default_liebiao, holder.imageView);
        // Only the exact mark "1" shows the flag, and a null mark hides it. Both branches set
        // visibility, so recycled rows stay correct.
        if ("1".equals(item.getApplyMark())) {
            holder.flagText.setVisibility(View.VISIBLE);
        } else {
            holder.flagText.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.enhancement_package_item;
    }
}
