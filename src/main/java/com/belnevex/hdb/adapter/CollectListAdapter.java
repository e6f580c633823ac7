/*
 * Shows the users who collected a party, each row with a circular avatar, name and collect date. A
 * send-message area appears only for users whose is_regist_rongcloud flag is "1". Tapping anywhere
 * on a row passes the user's id, name and that flag to NetEaseLoginP2PUtil.startP2P to open a
 * one-to-one chat. Entities arrive through setEntities, which does not notify the view.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.api.service.result.entity.CollectListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.chat.netease.neteaseutil.NetEaseLoginP2PUtil;
import com.belnevex.hdb.view.CircleImageView;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.util.List;

/**
 * 收藏的用户列表
 */
public class CollectListAdapter extends BaseAdapter {

	private List<CollectListEntity> entities;
	private LayoutInflater inflater;
	private Context context;
	
	public CollectListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setEntities(List<CollectListEntity> entities) {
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

	class CollectListViewHolder {
		TextView userName;
		TextView createDate;
		CircleImageView avatar;
		FrameLayout sendMsgLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectListViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new CollectListViewHolder();
			convertView = inflater.inflate(R.layout.layout_party_collect_list_item, null);
			viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
			viewHolder.createDate = (TextView) convertView.findViewById(R.id.tv_create_date);
			viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.user_image);
			viewHolder.sendMsgLayout = (FrameLayout) convertView.findViewById(R.id.fl_send_msg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CollectListViewHolder) convertView.getTag();
		}
		CollectListEntity entity = entities.get(position);
		GlideImageLoader2.loadCircleImage(context, entity.user_head, R.drawable.face_default_ad, viewHolder.avatar);
		viewHolder.userName.setText(entity.user_name);
		viewHolder.createDate.setText(entity.create_date);

		// Comparing from the literal side keeps a null flag from throwing; null or any value other
		// than "1" hides the area. Both branches set visibility because the row may be recycled.
		if("1".equals(entity.is_regist_rongcloud)){
			viewHolder.sendMsgLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.sendMsgLayout.setVisibility(View.GONE);
		}

		// The listener is replaced on every call, so a recycled row opens a chat with the entity
		// it now shows, not the one it was first bound to. The whole row gets the click even when
		// the send area is hidden, and the flag is passed on to startP2P instead of being checked
		// here.
		convertView.setOnClickListener(view -> startChat(entity,view));

		return convertView;
	}

	/**
	 * Uses the adapter's stored context, not the clicked view's, to start the chat.
	 */
	private void startChat(CollectListEntity entity, View view){

		NetEaseLoginP2PUtil.startP2P(
				context,
				entity.is_regist_rongcloud,//是否具有聊天资格
				entity.user_id,//被聊天对象ID
				entity.user_name,//被聊天对象名称
				"0");

	}
}
