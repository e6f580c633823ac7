/*
 * RecyclerView adapter that shows POI search results as rows with a title and a district, and
 * reports row taps together with the tapped entity. The caller supplies the list through setItems,
 * which keeps the reference as given. Each PoiViewHolder registers itself as its row's click
 * listener and forwards the tap to the adapter's OnItemClickListener if one is set.
 */
package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.service.result.entity.GaodeSearchEntity;

import com.belnevex.hdb.R;

import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter{

	private List<GaodeSearchEntity> items;

	private OnItemClickListener listener;

	private Context context;

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createPoiViewHolder is the only source of holders for this
		// adapter.
		bindPoiViewHolder((PoiViewHolder) holder, position);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return createPoiViewHolder(parent, viewType);
	}

	public interface OnItemClickListener {
		void onItemClick(View v, int position, GaodeSearchEntity entity);
	}

	public PoiAdapter(Context context) {

		this.context = context;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Stores the reference rather than a copy. It must be called before the list is laid out,
	 * because getItemCount dereferences items.
	 */
	public void setItems(List<GaodeSearchEntity> items) {
		this.items = items;
	}

	public PoiViewHolder createPoiViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.search_poi_item, null);
		return new PoiViewHolder(itemView);
	}

	public void bindPoiViewHolder(@NonNull PoiViewHolder holder, int position) {
		holder.titleView.setText(items.get(position).name);
		holder.contentView.setText(items.get(position).district);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public class PoiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		private TextView titleView;
		private TextView contentView;

		public PoiViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.poi_item_title);
			contentView = itemView.findViewById(R.id.poi_item_content);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The position is read at click time rather than bind time, so it reflects any moves
			// since the row was bound.
			if (listener != null) {
				listener.onItemClick(v, getAdapterPosition(), items.get(getAdapterPosition()));
			}
		}
	}
}
