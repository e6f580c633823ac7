/*
 * Holds the items for a RecyclerView whose rows are GenericViewHolder subclasses, created by
 * onCreateItemViewHolder and filled by their own bindItem. On each bind the adapter attaches click
 * and long-click handlers that look up the item at click time and report it to the listener types
 * declared in BaseRecyclerAdapter. Unlike BaseRecyclerAdapter, setData notifies the RecyclerView
 * itself.
 */
package com.belnevex.hdb.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter {
    public Context context;
    public List<T> list = new ArrayList<>();
    private BaseRecyclerAdapter.OnItemClickListener<T> onItemClickListener;
    private BaseRecyclerAdapter.OnItemLongClickListener<T> onItemLongClickListener;
    private int headerCount = 0;

    /**
     * Creates an instance of Adapter.
     *
     * @param context A valid Context reference.
     */
    public SimpleRecyclerAdapter(Context context) {
        this.context = context;
    }

    //设置headerCount 默认0
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /**
     * Replaces the contents in place and redraws every row; a null argument throws from addAll.
     */
    public void setData(List<T> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addAndNotifyData(List<T> list) {
        int size = this.list.size();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Creates a Generic View Holder.
     *
     * @param parent The Parent root view.
     * @param viewType The type of view.
     *
     * @return The created item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public abstract GenericViewHolder<T> onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Binds the related information on the view.
     *
     * @param holder The item.
     * @param position The holder position.
     *
     */
    @SuppressWarnings(value = { "unchecked" })
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns what onCreateItemViewHolder
        // built.
        bindViewHolder((GenericViewHolder<T>) holder, position);
    }

    public void bindViewHolder(final GenericViewHolder<T> holder, final int position) {
        if (holder.getItemView() != null) {
            // The handlers are replaced on every bind and capture that bind's position.
            holder.getItemView().setOnClickListener(view -> SimpleRecyclerAdapter.this.onItemClicked(position, view));
            holder.getItemView().setOnLongClickListener(view -> onItemLongClicked(position, view));
        }
        // Unlike the click handlers, this reads the item without a bounds check; getItemCount
        // equals list.size(), so RecyclerView positions stay in range.
        holder.bindItem(holder, list.get(position), position);
    }

    private void onItemClicked(int position, View view) {
        if (onItemClickListener != null) {
            // Gives null rather than throwing when the list has shrunk below the captured
            // position.
            onItemClickListener.onItemClick(view, position,
                    position < list.size() ? list.get(position) : null);
        }
    }

    private boolean onItemLongClicked(int position, View view) {
        // False when no listener is set, which leaves the long click unconsumed.
        return onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(view, position,
                position < list.size() ? list.get(position) : null);
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * attachToRoot is false, so the view comes back unattached for a holder constructor to wrap,
     * and parent only supplies layout params.
     */
    protected View inflateView(@LayoutRes int layoutId, @Nullable ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}
