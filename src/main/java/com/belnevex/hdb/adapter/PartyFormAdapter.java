/*
 * Binds party form entries into a recycler list whose base class inflates layout_party_form, wraps
 * each row in a FormViewHolder through onBindView, and hands each item to onBindViewHolder. Each
 * row shows the entry's image as an avatar with a default drawable, its name, and a selection mark
 * driven by the entity's isSelect flag.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.PartyFormEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class PartyFormAdapter extends BaseRecyclerAdapter {

    public PartyFormAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_party_form;
    }

    @Override
    protected ItemHolder onBindView(CommonViewHolder holder) {
        return createViewHolder(holder);
    }

    /**
     * Protected, so a subclass can override it to return its own FormViewHolder subtype.
     */
    protected FormViewHolder createViewHolder(CommonViewHolder holder) {
        return new FormViewHolder(holder);
    }


    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object item) {
        // The unchecked casts require every list item to be a PartyFormEntity and every holder to
        // come from createViewHolder.
        bindPartyForm((FormViewHolder) holder, position, (PartyFormEntity) item);
    }

    protected void bindPartyForm(FormViewHolder holder, int position, PartyFormEntity entity) {
        GlideImageLoader2.loadAvatar(mContext, entity.img,
                R.drawable.face_default_liebiao, holder.image);
        holder.title.setText(entity.name);
        if (entity.isSelect) {
            holder.selectMark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so the row's layout does not
            // shift when its selection changes.
            holder.selectMark.setVisibility(View.INVISIBLE);
        }
    }

    class FormViewHolder extends ItemHolder {
        ImageView image;
        TextView title;
        FrameLayout selectMark;
        View divider;

        public FormViewHolder(CommonViewHolder holder) {
            super(holder);

            image = (ImageView) holder.getView(R.id.image);
            title = (TextView) holder.getView(R.id.tv_party_form);
            selectMark = (FrameLayout) holder.getView(R.id.fl_select);
            divider = holder.getView(R.id.line_bottom);
        }
    }
}
