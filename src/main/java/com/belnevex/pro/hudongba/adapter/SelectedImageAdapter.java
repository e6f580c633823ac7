/*
 * Shows picked ImageItem entries in a RecyclerView, each with a delete icon, and reports taps
 * through two optional callbacks. Item taps are wired once per created holder and report
 * getLayoutPosition at tap time. Delete taps are wired on each bind and report getAdapterPosition.
 * The list passed to the constructor is kept by reference, so removeItem and the caller change the
 * same list.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.pro.hudongba.utils.ImageViewPlus;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ImageItem> images;
    private Context context;

    public OnItemClickListener itemClickListener;
    OnDeleteClickListener deleteClickListener;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public interface OnDeleteClickListener {
        void onClick(View view, int position);
    }

    public SelectedImageAdapter(Context context, ArrayList<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the row's layout params and lets
        // RecyclerView attach the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.add_image_list_item,
                parent, false);
        final ImageViewHolder imageViewHolder = new ImageViewHolder(v);
        // Set once per holder rather than per bind, because the position is read when the tap
        // happens, so a moved row reports its current slot. With no callback set, the tap does
        // nothing.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v, imageViewHolder.getLayoutPosition());
                }
            }
        });
        return imageViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ImageViewHolder viewHolder = (ImageViewHolder) holder;
        // The item's path is passed as is, with no base URL prefix, unlike the server images in
        // the other adapters here.
        GlideImageLoader2.loadImage(context, images.get(position).path, R.drawable.face_default_ad, viewHolder.imageView);
        // Replaced on every bind. It reads getAdapterPosition when the click fires.
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adapterPosition = viewHolder.getAdapterPosition();
                if (deleteClickListener != null && adapterPosition != RecyclerView.NO_POSITION)
                    deleteClickListener.onClick(view, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return images != null ? images.size() : 0;
    }

    /**
     * This changes only the backing list. For example, removing index 1 of three makes the old
     * index 2 the new index 1, and RecyclerView keeps drawing the old rows until one of its notify
     * methods is called.
     */
    public void removeItem(int position) {
        images.remove(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        deleteClickListener = listener;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageViewPlus imageView;
        ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The iv_img view is cast to ImageViewPlus, so the row layout has to declare it with
            // that type.
            imageView = (ImageViewPlus) itemView.findViewById(R.id.iv_img);
            deleteView = (ImageView) itemView.findViewById(R.id.del_iv);
        }
    }

}
