/*
 * Lists the people signed up for a ticket, one row per attendee with a circular avatar, name,
 * ticket type and price. Data comes in through setEntities without a notify, and rows reuse their
 * views through a holder stored in the view tag. The price column shows "免费" either when the
 * server sends that word or when the numeric price equals zero.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.api.service.result.entity.CheckedTicketsListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.CircleImageView;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.util.List;

/**
 * 谁签到适配器
 */
public class CheckedTicketsStateAdapter extends BaseAdapter {

	private List<CheckedTicketsListEntity> entities;
	private LayoutInflater inflater;
	private Context context;
	
	public CheckedTicketsStateAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setEntities(List<CheckedTicketsListEntity> entities) {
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

	class TicketStateViewHolder {
		TextView userName;
		TextView costType;
		TextView money;
		CircleImageView avatar;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TicketStateViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new TicketStateViewHolder();
			convertView = inflater.inflate(R.layout.layout_checked_tickets_state_list_item_, null);
			viewHolder.userName = (TextView) convertView.findViewById(R.id.user_name);
			viewHolder.costType = (TextView) convertView.findViewById(R.id.cost_type);
			viewHolder.money = (TextView) convertView.findViewById(R.id.money);
			viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.user_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TicketStateViewHolder) convertView.getTag();
		}
		CheckedTicketsListEntity entity = entities.get(position);
		// face_default_ad is passed as the placeholder drawable for the avatar.
		GlideImageLoader2.loadCircleImage(context, entity.user_logo, R.drawable.face_default_ad, viewHolder.avatar);
		viewHolder.userName.setText(entity.join_name);
		viewHolder.costType.setText(entity.pay_item_name);
		// pay_item_price must be non-null; when it is the literal label, it is shown as is.
		if (entity.pay_item_price.equals("免费")) {
			viewHolder.money.setText(entity.pay_item_price);
		} else {
			// Any other value is parsed as a number, so "0" or "0.00" shows "免费" and "25" shows "￥
			// 25"; a non-numeric string throws NumberFormatException.
			if (Double.valueOf(entity.pay_item_price) != 0) {
				viewHolder.money.setText("￥ " + entity.pay_item_price);
			} else {
				viewHolder.money.setText("免费");
			}
		}
		return convertView;
	}
}
