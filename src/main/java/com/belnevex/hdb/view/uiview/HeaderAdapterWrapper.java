/*
 * Wraps an inner RecyclerView adapter and orders positions as headers, then inner items, then
 * footers. Header and footer views get synthetic view types counting down from -10000 and -20000.
 * These types encode the list index, so onCreateViewHolder can find the view again. All other
 * types come from the inner adapter. Inner holders are bound with the header count subtracted, and
 * fixed views are never rebound.
 */
package com.belnevex.hdb.view.uiview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给列表加头部和底部的 Adapter 包装：头部在前，内层列表居中，底部在后
 * <p>
 * Any change of the inner adapter redraws the whole list, so inner positions never need the
 * header offset.
 */
public class HeaderAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Types -10000 down to -19999 are headers and -20000 downward are footers, so the inner
     * adapter's own view types must stay above -10000.
     */
    private static final int TYPE_HEADER = -10000;
    private static final int TYPE_FOOTER = -20000;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public HeaderAdapterWrapper(RecyclerView.Adapter adapter) {
        inner = adapter;
        // notifyDataSetChanged also skips item change animations for inner updates.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // The order of addHeaderView calls sets display order, and each header's type follows its
        // index.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // With two headers, position 0 gets -10000 and position 1 gets -10001.
            return TYPE_HEADER - position;
        }
        int index = position - headers.size();
        if (index < inner.getItemCount()) {
            return inner.getItemViewType(index);
        }
        // With 2 headers and 5 inner items, position 7 gives index 5, which is footer 0 with type
        // -20000; position 8 gives -20001.
        return TYPE_FOOTER - (index - inner.getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header type t maps back to index -10000 - t, so -10001 gives headers.get(1). The lower
        // bound keeps footer types out.
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return new FixedHolder(headers.get(TYPE_HEADER - viewType));
        }
        // Footer types are accepted only down to -20000 - (footers.size() - 1).
        if (viewType <= TYPE_FOOTER && viewType > TYPE_FOOTER - footers.size()) {
            return new FixedHolder(footers.get(TYPE_FOOTER - viewType));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FixedHolder)) {
            // The inner adapter sees its own positions: with 2 headers, position 3 binds inner
            // item 1.
            inner.onBindViewHolder(holder, position - headers.size());
        }
    }

    /**
     * 表格布局里头部和底部占满一行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer types are all at or below -10000, so they span every
                    // column, and inner items take one column each. This replaces any lookup the
                    // grid manager had before.
                    return getItemViewType(position) <= TYPE_HEADER ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Holder for a header or footer view; it is created from its type and never bound.
     */
    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View view) {
            super(view);
            // Views without layout params get full width and wrap height so they fill the row;
            // views that already have params keep them.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
