/*
 * ListView adapter for personal notices. The caller supplies the entities with setNotices and may
 * register a NoticeItemClickListener. getView recycles rows through a ViewHolder kept in the view
 * tag, fills in the time and content, and shows the type strip only when the notice has an info
 * URL. A tap on that strip goes through NoticeClickListener, which reads the listener from this
 * adapter at click time.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.NoticeGroupEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.StringUtils;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<NoticeGroupEntity> notices;
	NoticeItemClickListener itemClickListener;
	Context context;

	public NoticeAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setNotices(List<NoticeGroupEntity> notices) {
		this.notices = notices;
	}


	public void setItemClickListener(NoticeItemClickListener itemClickListener) {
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
		final ViewHolder holder;
		// New rows look their child views up once and cache them in the tag. Recycled rows reuse
		// that holder, so every field below has to be rewritten on each bind.
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.layout_personal_notice_list_item, null);

			holder.timeText = (TextView) view.findViewById(R.id.tv_notice_item_time);
			holder.contentText = (TextView) view.findViewById(R.id.tv_notice_item_content);

			holder.layoutType = (LinearLayout) view.findViewById(R.id.layout_type_party_notice);
			holder.typeText = (TextView) view.findViewById(R.id.tv_notice_type);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		final NoticeGroupEntity entity = notices.get(position);
		holder.timeText.setText(entity.create_date);
		holder.contentText.setText(entity.content);

		holder.typeText.setText(entity.notice_name);
		// Visibility is set in both branches, so a recycled row never keeps the strip state of an
		// earlier notice.
		if (!StringUtils.isBlank(entity.info_url)) {
			holder.layoutType.setVisibility(View.VISIBLE);
		} else {
			holder.layoutType.setVisibility(View.GONE);
		}
		// A new listener is made on every bind, so a recycled row reports the entity it shows now.
		holder.layoutType.setOnClickListener(new NoticeClickListener(this, entity));

		return view;
	}




	static class ViewHolder {
		TextView timeText, contentText,typeText;
		LinearLayout layoutType;
	}

	/**
	 * Receives the whole entity, not a position, so the receiver needs no access to this adapter's
	 * list.
	 */
	public interface NoticeItemClickListener {
		void noticePartyItemClick(NoticeGroupEntity entity);
	}
}
