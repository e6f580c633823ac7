/*
 * Lists DraftEntity drafts in a recycler list; each row shows a poster, a title and an update
 * date. createViewHolder looks up the three views once per row. onBindViewHolder casts each list
 * item, and bindDraft loads the poster through GlideImageLoader2 and sets the two texts.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.DraftEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class DraftAdapter extends BaseRecyclerAdapter {

    @Override
    protected ItemHolder onBindView(CommonViewHolder commonHolder) {
        return createViewHolder(commonHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object item) {
        bindDraft((DraftViewHolder) holder, position, (DraftEntity) item);
    }

    public DraftAdapter(Context context) {
        super(context);
    }

    /**
     * Protected hook; a subclass that returns another holder must still return a DraftViewHolder,
     * because onBindViewHolder casts to that type.
     */
    protected DraftViewHolder createViewHolder(CommonViewHolder holder) {
        return new DraftViewHolder(holder);
    }

    public class DraftViewHolder extends ItemHolder {

        ImageView posterImage;

        TextView titleText;

        TextView timeText;

        public DraftViewHolder(CommonViewHolder holder) {
            super(holder);
            posterImage = (ImageView) holder.getView(R.id.poster);
            titleText = (TextView) holder.getView(R.id.title);
            timeText = (TextView) holder.getView(R.id.time);
        }
    }

    protected void bindDraft(DraftViewHolder holder, int position, DraftEntity item) {
        // mContext comes from the base adapter through the constructor's super call;
        // face_default_ad is the default drawable passed to the loader.
        GlideImageLoader2.loadImage(mContext, item.posterImage, R.drawable.face_default_ad, holder.posterImage);
        holder.titleText.setText(item.title);
        holder.timeText.setText(item.updateDate);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_dtaft;
    }
}
