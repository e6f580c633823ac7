/*
 * Shows organizers four at a time in a grid. setOrganizers replaces the list and starts again at
 * batch 0, and each finished flip animation, reported through onAnimationEnd, moves the grid to
 * the next batch. getItem maps a grid cell to an organizer by wrapping around the list. Tapping a
 * cell opens the organizer's shopUrl with the hdb_pos=focus_recommend position parameter added.
 */
package com.belnevex.hdb.cityparty.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.OrganizeEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.OrganizerFocusAdapter;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注页“换一批”表格：每批显示 4 个主办方，翻转动画结束时换下一批，点主办方打开其主页
 */
public class ChangeBatchListener extends BaseAdapter implements OrganizerFocusAdapter.OnAnimationEndListener {

    private static final int BATCH_SIZE = 4;

    private final Context context;
    private List<OrganizeEntity> organizers = new ArrayList<>();
    /**
     * Number of batches shown so far; it only grows, and getItem wraps it with a modulo, so any
     * value maps into the list.
     */
    private int batch = 0;

    public ChangeBatchListener(Context context) {
        this.context = context;
    }

    public void setOrganizers(List<OrganizeEntity> organizers) {
        this.organizers = organizers;
        batch = 0;
        notifyDataSetChanged();
    }

    @Override
    public void onAnimationEnd(int position) {
        // The animated position is ignored; the whole grid moves on together.
        batch++;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Fewer than four organizers shrinks the grid; with an empty list the count is 0, so
        // getItem, whose modulo by zero would throw, is never reached.
        return Math.min(BATCH_SIZE, organizers.size());
    }

    /**
     * 到了末尾从头接着取，例如 6 个主办方的第二批是 4、5、0、1
     */
    @Override
    public OrganizeEntity getItem(int position) {
        return organizers.get((batch * BATCH_SIZE + position) % organizers.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are refilled with the current batch's organizer, and the click listener
        // is set again so it points at that organizer.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_change_batch, parent, false);
        }
        final OrganizeEntity organizer = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(organizer.shopName);
        GlideImageLoader2.loadImage(context, organizer.shopLogo, R.drawable.oganizer_iamge,
                (ImageView) convertView.findViewById(R.id.iv_logo));
        convertView.setOnClickListener(v -> CommonUtils.openUrl(context, organizer.shopUrl, "hdb_pos", "focus_recommend", ""));
        return convertView;
    }
}
