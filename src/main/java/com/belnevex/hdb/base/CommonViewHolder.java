/*
 * Wraps an inflated row view for a RecyclerView and caches child lookups by id, so repeated
 * getView calls on the same holder skip findViewById. create inflates the layout with attachToRoot
 * false and leaves attachment to the RecyclerView.
 */
package com.belnevex.hdb.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    private View itemView;
    private Context context;

    public CommonViewHolder(Context context, View itemView, ViewGroup parent) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    public View getItemView() {
        return itemView;
    }

    public static CommonViewHolder create(Context context, ViewGroup parent,
                                          int layoutResId) {
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new CommonViewHolder(context, itemView, parent);
    }

    /**
     * Generic method how to get a specific widget in the View.
     *
     * @param viewId The id view.
     * @param <T> The generic type.
     * @return The related view.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A miss stores whatever findViewById returns, and a stored null counts as a miss again
        // next time. Because the cast is unchecked, a wrong target type fails at the caller's
        // assignment.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

}
