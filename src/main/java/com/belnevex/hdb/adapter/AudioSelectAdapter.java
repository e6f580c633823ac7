/*
 * Binds a list of MusicInfoEntity records into rows of the item_selecter_audio layout, showing
 * artist, title and time for each. The base adapter hands each row a CommonViewHolder, onBindView
 * wraps it in an AudioViewHolder through createViewHolder, and onBindViewHolder casts the row
 * object and passes both to bindItem.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.widget.TextView;

import app.api.service.result.entity.MusicInfoEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

/**
 * @描述: 音频选择器，音频列表适配器
 */
public class AudioSelectAdapter extends BaseRecyclerAdapter {

    @Override
    protected BaseRecyclerAdapter.ItemHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(BaseRecyclerAdapter.ItemHolder itemHolder, int position, Object itemEntity) {
        // The adapter extends the raw BaseRecyclerAdapter, so the item arrives as Object; every
        // item in the data must be a MusicInfoEntity or this cast throws ClassCastException.
        bindItem((AudioViewHolder) itemHolder, position, (MusicInfoEntity) itemEntity);
    }

    public AudioSelectAdapter(Context context) {
        super(context);
    }

    protected AudioViewHolder createViewHolder(CommonViewHolder commonViewHolder) {
        return new AudioViewHolder(commonViewHolder);
    }

    protected void bindItem(AudioViewHolder itemHolder, int position, MusicInfoEntity itemEntity) {
        itemHolder.artistView.setText(itemEntity.artist);
        itemHolder.titleView.setText(itemEntity.title);
        itemHolder.timeView.setText(itemEntity.time);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_selecter_audio;
    }


    class AudioViewHolder extends ItemHolder {
        TextView titleView;
        TextView timeView;
        TextView artistView;

        public AudioViewHolder(CommonViewHolder commonViewHolder) {
            super(commonViewHolder);
            // The three text views are looked up once per holder, so bindItem only sets text on
            // each bind.
            titleView = (TextView) commonViewHolder.getView(R.id.tv_name);
            timeView = (TextView) commonViewHolder.getView(R.id.tv_time);
            artistView = (TextView) commonViewHolder.getView(R.id.tv_auther);
        }
    }
}
