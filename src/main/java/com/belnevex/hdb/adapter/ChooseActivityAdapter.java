/*
 * Binds a list of activities to choose from in a recycler: poster image, title, start and end
 * dates and location, each after a fixed label. Only the row's goto button is clickable. At bind
 * time it gets an ActivityClickListener, which later calls the OnActivityClickListener registered
 * through setItemClickListener with the view, position and item. That listener has to be set
 * before any button is tapped.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.ChooseActivityEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class ChooseActivityAdapter extends BaseRecyclerAdapter {

	/**
	 * @param mContext 上下文对象
	 */
	public ChooseActivityAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	protected void onBindViewHolder(ItemHolder itemHolder, final int position, final Object dataItem) {
		bindActivityItem((ActivityViewHolder) itemHolder, position, (ChooseActivityEntity.InfoListBean) dataItem);
	}

	@Override
	protected ItemHolder onBindView(CommonViewHolder itemView) {
		return createViewHolder(itemView);
	}

	protected ActivityViewHolder createViewHolder(CommonViewHolder itemView) {
		return new ActivityViewHolder(itemView);
	}

	/**
     * 绑定列表项和数据activity
     *
     * @param itemObj 活动对象
     */
    protected void bindActivityItem(ActivityViewHolder holder, final int position, final ChooseActivityEntity.InfoListBean itemObj) {
        // The poster loads through Glide with face_default_liebiao as its placeholder; dates are
        // shown exactly as the getters return them, without formatting.
        GlideImageLoader2.loadImage(mContext, itemObj.getPosterImageApp(), R.drawable.face_default_liebiao, holder.image);
        holder.title.setText(itemObj.getTitle());
        holder.startDate.setText("开始：" + itemObj.getStartDate());
        holder.endDate.setText("结束：" + itemObj.getOverDate());
        holder.address.setText("地点：" + itemObj.getLocation());
        // A new listener is attached on every bind, so a reused holder's button reports the
        // position and item of its current row.
        holder.gotoButton.setOnClickListener(new ActivityClickListener(ChooseActivityAdapter.this, position, itemObj));
    }

	/**
	 * Package-private so ActivityClickListener can read it at click time; it stays null until
	 * setItemClickListener is called.
	 */
	OnActivityClickListener itemClickListener;

	public void setItemClickListener(OnActivityClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnActivityClickListener {
		void onClick(View view, int position, ChooseActivityEntity.InfoListBean item);
	}

	@Override
	protected int setLayoutId() {
		return R.layout.choose_activity_item_layout;
	}

	/**
	 * 获取列表项
	 */
	public class ActivityViewHolder extends BaseRecyclerAdapter.ItemHolder {

		ImageView image;
		TextView title, startDate, endDate, address, stateText,gotoButton;

		/**
		 * Each view is looked up once per holder, so binding only sets content.
		 */
		public ActivityViewHolder(CommonViewHolder itemView) {
			super(itemView);
			image = (ImageView) itemView.getView(R.id.image_activity);
			title = (TextView) itemView.getView(R.id.text_title);
			startDate = (TextView) itemView.getView(R.id.text_start);
			gotoButton = (TextView) itemView.getView(R.id.tv_goto);
			stateText = (TextView) itemView.getView(R.id.tv_state);
			endDate = (TextView) itemView.getView(R.id.text_end);
			address = (TextView) itemView.getView(R.id.text_address);
		}
	}
}
