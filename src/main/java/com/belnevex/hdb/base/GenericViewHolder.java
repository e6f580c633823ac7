package com.belnevex.hdb.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base holder for SimpleRecyclerAdapter. Subclasses fill their views in bindItem, and getView
 * caches child lookups by id.
 */
public abstract class GenericViewHolder<T> extends RecyclerView.ViewHolder {
	private SparseArray<View> views;
	private View itemView;
	public Context context;

	public GenericViewHolder(Context context, View itemView, ViewGroup parent) {
		super(itemView);
		this.context = context;
		this.itemView = itemView;
		views = new SparseArray<>();
	}

	public View getItemView() {
		return itemView;
	}

	/**
	 * Binds the related information on the view.
	 *
	 * @param position The holder position.
	 * @param item The item object.
	 */
	public abstract void bindItem(GenericViewHolder holder, final T item, int position);

	/**
	 * Generic method how to get a specific widget in the View.
	 *
	 * @param viewId The id view.
	 * @param <T> The generic type.
	 * @return The related view.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		// The cache belongs to one holder. An id that is not found stores null and is searched
		// again next time.
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}
}
