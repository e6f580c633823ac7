/*
 * ListView adapter for praise and comment notices. The caller supplies the entities with
 * setNotices and may register an OnPraiseItemClickListener. getView recycles rows through a
 * ViewHolder kept in the view tag and loads the user's avatar as a circle through Glide. It fills
 * in nick, action, time and content, and shows the comment text and the look-detail link only when
 * their fields are not blank. The link's click goes through PraiseClickListener with the row
 * position.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.api.service.result.entity.NoticeGroupEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.CircleImageView;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.util.List;

public class PraiseNoticeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<NoticeGroupEntity> notices;
	OnPraiseItemClickListener itemClickListener;
	Context context;
	public PraiseNoticeAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setNotices(List<NoticeGroupEntity> notices) {
		this.notices = notices;
	}

	/**
	 * Receives a row position, not an entity, so the receiver must look it up in the same list it
	 * passed to setNotices.
	 */
	public interface OnPraiseItemClickListener {
		void onItemClick(int position);
	}

	public void setItemClickListener(OnPraiseItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		// setNotices must run before the list asks for rows; with no list set, this call throws.
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// New rows look their child views up once and cache them in the tag. Recycled rows reuse
		// that holder, so every view below is rewritten on each bind.
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.layout_personal_noticepraise_list_item, null);
			
			holder.timeText = (TextView) view.findViewById(R.id.tv_notice_item_time);
			holder.avatar = (CircleImageView) view.findViewById(R.id.iv_user_head);
			holder.titleText = (TextView) view.findViewById(R.id.tv_notice_title);
			holder.describeText = (TextView) view.findViewById(R.id.tv_notice_describe);
			holder.lookDetailText = (TextView) view.findViewById(R.id.look_detaial);
			holder.praiseDescText = (TextView) view.findViewById(R.id.praise_des);
			holder.praiseContentText = (TextView) view.findViewById(R.id.tv_praise_content);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		NoticeGroupEntity entity = notices.get(position);
		// Starts a circle-cropped avatar load with a default face as placeholder. The load is
		// started again each time the row is bound.
		GlideImageLoader2.loadCircleImage(context,entity.user_head,R.drawable.face_default_ad,holder.avatar);
		
		holder.timeText.setText(entity.create_date);
		holder.titleText.setText(entity.user_nick);
		holder.describeText.setText(entity.user_action_desc);
		holder.praiseContentText.setText(entity.content);
		
		// Blank comment text hides the line. Setting visibility in both branches keeps recycled
		// rows from showing an earlier notice's comment.
		if(!StringUtils.isBlank(entity.discuss_content)) {
			holder.praiseDescText.setText(entity.discuss_content);
			holder.praiseDescText.setVisibility(View.VISIBLE);
		} else {
			holder.praiseDescText.setVisibility(View.GONE);
		}
		
		// The look-detail link appears only for notices that have an info URL.
		if(StringUtils.isBlank(entity.info_url)) {
			holder.lookDetailText.setVisibility(View.GONE);
		} else {
			holder.lookDetailText.setVisibility(View.VISIBLE);
		}


		// A new listener is made on every bind, so a recycled row reports its current position.
		holder.lookDetailText.setOnClickListener(new PraiseClickListener(this,position));
		return view;
	}




	static class ViewHolder {
		CircleImageView avatar;
		TextView timeText, titleText,describeText,praiseDescText,lookDetailText,praiseContentText;
	}
}
