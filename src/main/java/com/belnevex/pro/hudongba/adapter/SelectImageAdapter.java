/*
 * Shows chosen images in a RecyclerView with a delete icon on each cell. A tap on a cell reaches
 * onClick, which reads the position stored in the cell's tag at bind time and passes it to
 * itemClickListener. A tap on the delete icon goes through a DeleteClickListener to
 * deleteListener. The list is held by reference, so the caller changes it and then notifies the
 * adapter.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.pro.hudongba.entity.SortImageBean;

import java.util.List;

import app.api.config.ApiConfig;

public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.ImageViewHolder> implements View.OnClickListener {

    /**
     * Package-private so that DeleteClickListener can reach it; it must be set through
     * setDeleteListener before any delete icon is tapped.
     */
    OnDeleteClickListener deleteListener;
    private List<SortImageBean> images;
    private Context context;
    private OnItemClickListener itemClickListener;

    public SelectImageAdapter(List<SortImageBean> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = View.inflate(parent.getContext(), R.layout.select_img_item, null);

        // One listener, the adapter itself, serves every cell and tells the cells apart by the
        // position tag set in onBindViewHolder.
        contentView.setOnClickListener(this);
        ImageViewHolder imageViewHolder = new ImageViewHolder(contentView);
        return imageViewHolder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        GlideImageLoader2.loadImage(context, ApiConfig.imageBaseUrl + images.get(position).getImg(), R.drawable.face_default_ad, holder.selectedImageView);
        // 只剩一张图片时不允许删除
        if (images.size() == 1) {
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        // Each bind creates a new listener that captures this bind's position, so rows must be
        // rebound after a removal for their positions to stay current.
        holder.deleteView.setOnClickListener(new DeleteClickListener(this, position, holder));

        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Does nothing while itemClickListener is null.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteClickListener {
        void onClick(View v, int position, RecyclerView.ViewHolder holder, ImageView deleteImageView);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        final ImageView deleteView;
        private final ImageView selectedImageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            deleteView = (ImageView) itemView.findViewById(R.id.delete);
            selectedImageView = (ImageView) itemView.findViewById(R.id.iv_selected_image);
        }
    }

}
