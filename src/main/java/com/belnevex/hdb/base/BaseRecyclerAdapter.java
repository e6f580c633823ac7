/*
 * Holds the items shown by a RecyclerView, inflates the one layout from setLayoutId for every row,
 * and on each bind attaches click and long-click callbacks before passing the subclass a VH built
 * by onBindView together with its item. The single-item and range notify methods edit the list and
 * then report positions shifted by headerCount. The bulk methods redraw everything with
 * notifyDataSetChanged.
 */
package com.belnevex.hdb.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.ItemHolder> extends RecyclerView.Adapter<CommonViewHolder> {

    public Context mContext;
    public LayoutInflater mInflater;
    /**
     * Filled in place by setData and the notify methods, and getList returns this same instance,
     * so edits made through it reach the RecyclerView only after a notify call.
     */
    public List<T> list = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;
    private int headerCount = 0;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    //设置headerCount ，否则position 会混乱
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /**
     * Called on every bind, not once per holder, so the VH it returns is built anew each time.
     */
    protected abstract VH onBindView(CommonViewHolder holder);

    protected abstract void onBindViewHolder(VH holder, int position, T item);

    protected abstract int setLayoutId();

    /**
     * Copies into the existing list without notifying; a null argument throws from addAll.
     */
    public void setData(List<T> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    public void setAndNotifyData(List<T> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addAndNotifyData(List<T> list) {
        int size = this.list.size();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void notifyRemovedItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public void notifyMovedItem(int fromPosition, int toPosition) {
        // toPosition counts in the list after removal: moving 0 to 2 in [A,B,C] gives [B,C,A].
        list.add(toPosition, list.remove(fromPosition));
        notifyItemMoved(fromPosition + headerCount, toPosition + headerCount);
    }

    public void notifyInsertedItem(T item, int index) {
        list.add(index, item);
        notifyItemInserted(index + headerCount);
    }

    public void notifyInsertedItemRange(List<T> items, int index, int count) {
        // Reads the first count elements of items, so items needs at least count entries; with
        // index 2 and count 3 they land at 2, 3 and 4.
        for (int i = 0, end = count; i < end; ++i) {
            this.list.add(index + i, items.get(i));
        }
        notifyItemRangeInserted(index + headerCount, count);
    }

    public void notifyRemovedItemRange(int index, int count) {
        for (int i = 0; i < count; i++) {
            // Removing at the same index each time works because every removal shifts the rest
            // left: [A,B,C,D] with index 1 and count 2 drops B, then C.
            list.remove(index);
        }
        notifyItemRangeRemoved(index + headerCount, count);
    }

    public void notifyChangedItem(int index) {
        notifyItemChanged(index + headerCount);
    }

    public List<T> getList() {
        return list;
    }

    public static class ItemHolder {
        public ItemHolder(CommonViewHolder holder) {
        }
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.create(mContext, parent, setLayoutId());
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        final int index = position;
        if (holder.getItemView() != null) {
            // The item is read when the click happens, and is null if the list has shrunk below
            // the bound position.
            holder.getItemView().setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, index,
                            index < list.size() ? list.get(index) : null);
                }
            });
            // Returns false when no listener is set, so the long click is not consumed.
            holder.getItemView().setOnLongClickListener(v -> (onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(
                    v, index, index < list.size() ? list.get(index) : null)));
        }
        onBindViewHolder(onBindView(holder), position,
                position < list.size() ? list.get(position) : null);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 点击事件回调
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }

    /**
     * 长按事件回调
     */
    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(View view, int position, T item);
    }
}
