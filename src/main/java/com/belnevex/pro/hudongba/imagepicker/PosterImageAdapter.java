/*
 * Backs the poster grid with the caller's ImageItem list. getItemCount adds one trailing add cell
 * while fewer than maxCount images exist, and getItemViewType separates images (0) from that cell
 * (1). Views are built in code at 70dp high. Clicks report the current adapter position, or -1 for
 * the add cell. moveItem reorders the list for drag sorting and then tells the moved listener.
 */
package com.belnevex.pro.hudongba.imagepicker;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 活动海报的宫格：每张海报一格，未满 maxCount 张时最后一格是添加（点击时 position 为 -1）
 */
public class PosterImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPosterItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemMovedListener {
        void onMoved();
    }

    private final Context context;
    /**
     * Not final because setImages can swap it; the list is held by reference, so moveItem changes
     * the caller's list too.
     */
    private List<ImageItem> images;
    private final int maxCount;
    private OnPosterItemClickListener itemClickListener;
    private OnItemMovedListener itemMovedListener;

    public PosterImageAdapter(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        this.images = images;
        this.maxCount = maxCount;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnPosterItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemMovedListener(OnItemMovedListener listener) {
        itemMovedListener = listener;
    }

    /**
     * 拖动排序：from 的海报换到 to
     */
    public void moveItem(int from, int to) {
        // Remove, then insert: moving from 0 to 2 in [A, B, C] gives [B, C, A], and
        // notifyItemMoved describes exactly that single move.
        images.add(to, images.remove(from));
        notifyItemMoved(from, to);
        if (itemMovedListener != null) {
            itemMovedListener.onMoved();
        }
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, three images give four cells, and nine images give nine cells with no
        // add cell.
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last image is the add cell, which exists only while there are
        // fewer images than maxCount.
        return position < images.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view = image;
        } else {
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(30);
            add.setGravity(Gravity.CENTER);
            add.setTextColor(Color.GRAY);
            add.setBackgroundColor(Color.parseColor("#f0f0f0"));
            view = add;
        }
        // The width fills the grid column, and both kinds of cell share the fixed 70dp height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 70)));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only image cells load a picture; the add cell is complete once it is created.
        if (position < images.size()) {
            GlideImageLoader2.loadImage(context, images.get(position).path, R.drawable.face_default_ad, (ImageView) holder.itemView);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, so a dragged cell
            // reports where it is now; NO_POSITION during layout changes is ignored.
            int current = holder.getAdapterPosition();
            if (itemClickListener != null && current != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, current < images.size() ? current : -1);
            }
        });
    }
}
