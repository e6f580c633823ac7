/*
 * Shows one list row per ticket-check record: an optional party image, the title, and the counts
 * of attendees already checked and still waiting. The list is supplied through setEntities, which
 * does not notify the view, so the caller refreshes after changing it. Rows keep their views in a
 * holder stored in the view tag, so inflation and view lookups happen once per row view.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.CheckedTicketsRecordEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.util.List;

/**
 * 查票根的适配器
 */
public class CheckedTicketsRecordAdapter extends BaseAdapter {
	/**
	 * Must be set before the list queries getCount, or size() is called on null.
	 */
	private List<CheckedTicketsRecordEntity> entities;
	private LayoutInflater inflater;
	private Context context;
	
	public CheckedTicketsRecordAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setEntities(List<CheckedTicketsRecordEntity> entities) {
		this.entities = entities;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TicketRecordViewHolder viewHolder = null;
		// On the first use of a row view, it is inflated and its four views are cached in the tag;
		// recycled rows get them back through getTag.
		if (convertView == null) {
			viewHolder = new TicketRecordViewHolder();
			convertView = inflater.inflate(R.layout.layout_checked_tickets_record_list_item, null);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_first_image);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.completeCount = (TextView) convertView.findViewById(R.id.tv_complete_num);
			viewHolder.waitCheckCount = (TextView) convertView.findViewById(R.id.tv_wait_check_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TicketRecordViewHolder) convertView.getTag();
		}
		CheckedTicketsRecordEntity entity = entities.get(position);
		// TextUtils.isEmpty covers both null and the empty string. Visibility is set in both
		// branches because a recycled row may still hold the previous row's state.
		if(TextUtils.isEmpty(entity.info_party_image)) {
			viewHolder.image.setVisibility(View.GONE);
		} else {
			viewHolder.image.setVisibility(View.VISIBLE);
			GlideImageLoader2.loadImage(context, entity.info_party_image, R.drawable.list_item_default, viewHolder.image);
		}
		viewHolder.title.setText(entity.info_title);
		// Counts are joined into fixed labels, so a complete_count of 5 becomes "已验票5人".
		viewHolder.completeCount.setText("已验票"+ entity.complete_count + "人");
		viewHolder.waitCheckCount.setText("待验票"+ entity.unfinished_count + "人");
		return convertView;
	}
	
	class TicketRecordViewHolder {
		TextView title;
		TextView completeCount;
		TextView waitCheckCount;
		ImageView image;
	}
}
