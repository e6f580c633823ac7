/*
 * Recycler adapter for prop-shop items. Each row shows the name and description. A prop id of "-1"
 * gets a local icon and no get button. Other props load their image through Glide and get a
 * PropClickListener on the button.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.PropShopaEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class PropShopAdapter extends BaseRecyclerAdapter<PropShopaEntity.PropListBean, PropShopAdapter.PropShopHolder> {


	public PropShopAdapter(Context context) {
		super(context);
	}

	@Override
	protected PropShopHolder onBindView(CommonViewHolder view) {
		return new PropShopHolder(view);
	}

	@Override
	protected void onBindViewHolder(PropShopHolder holder, int position, PropShopaEntity.PropListBean item) {
		holder.titleText.setText(item.getPropName());
		holder.contentText.setText(item.getDesc());
		// The prop id must not be null, because equals is called on it. A "-1" row sets no
		// listener, but its button is hidden, so a listener left on a recycled view cannot fire.
		if (item.getPropId().equals("-1")) {
			holder.gotoText.setVisibility(View.GONE);
			holder.imageView.setImageResource(R.drawable.icon_other_card);
		} else {
			holder.gotoText.setVisibility(View.VISIBLE);
			// Uses a default face image as placeholder while the prop image loads.
			GlideImageLoader2.loadImage(mContext, item.getImgUrl(), R.drawable.face_default_liebiao, holder.imageView);

			holder.gotoText.setOnClickListener(new PropClickListener(this,item));
		}
	}

	@Override
	protected int setLayoutId() {
		return R.layout.prop_shop_item;
	}

	public class PropShopHolder extends ItemHolder {

		ImageView imageView;
		TextView titleText, contentText, gotoText;

		public PropShopHolder(CommonViewHolder view) {
			super(view);
			imageView = view.getView(R.id.image_type);
			titleText = view.getView(R.id.tv_title);
			contentText = view.getView(R.id.tv_content);
			gotoText = view.getView(R.id.tv_goto);
		}
	}
}
