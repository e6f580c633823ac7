/*
 * Binds each audit-type entry into a recycler row: an image loaded through Glide with a
 * placeholder, a title, a detail text, and one inflated dot-and-label view for each function
 * string. Holders come from onBindView, and items arrive as Object in onBindViewHolder, where they
 * are cast to IntroducedEntity before binding. The divider under a row is hidden only on the last
 * row.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.IntroducedEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.RoundAngleImageView;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class AuditTypeAdapter extends BaseRecyclerAdapter {
	public AuditTypeAdapter(Context context) {
		super(context);
	}

	@Override
	protected int setLayoutId() {
		return R.layout.item_chose_audit_type;
	}

	@Override
	protected ItemHolder onBindView(CommonViewHolder itemView) {
		return createViewHolder(itemView);
	}

	@Override
	protected void onBindViewHolder(ItemHolder itemHolder, final int position, final Object dataItem) {
		bindIntroItem((AuditTypeViewHolder) itemHolder, position, (IntroducedEntity) dataItem);
	}

	protected AuditTypeViewHolder createViewHolder(CommonViewHolder itemView) {
		return new AuditTypeViewHolder(itemView);
	}

	protected void bindIntroItem(AuditTypeViewHolder viewHolder, final int position, final IntroducedEntity item) {
		GlideImageLoader2.loadImage(mContext,item.applyUrl, R.drawable.face_default_liebiao_new, viewHolder.image);
		viewHolder.title.setText(item.applyTitle);
		viewHolder.content.setText(item.applyDetail);
		// Holders may be reused across positions, so the previous item's function views are
		// cleared first; without this the labels of earlier rows would pile up.
		viewHolder.funcContainer.removeAllViews();
		for (int i = 0; i < item.getApplyFuncList().size(); i++) {
			// Each function view is inflated fresh, so titles other than "企业认证" get the layout's
			// default colours and no colour carries over from an earlier bind.
			View functionView = View.inflate(mContext, R.layout.layout_leftdot_view, null
			);
			RoundAngleImageView imageView = functionView.findViewById(R.id.iv_round);
			TextView textView = functionView.findViewById(R.id.tv_hint_text);
			// applyTitle must be non-null here, because equals is called on it.
			if(item.applyTitle.equals("企业认证")){
				imageView.setBackgroundColor(Color.parseColor("#ff9933"));
				textView.setTextColor(Color.parseColor("#ff9933"));
			}
			textView.setText(item.getApplyFuncList().get(i));
			viewHolder.funcContainer.addView(functionView);
		}
		// With 4 items, only position 3 hides the divider. Both branches set visibility because a
		// reused holder may still carry GONE from an earlier last row.
		if (position == list.size() - 1) {
			viewHolder.divider.setVisibility(View.GONE);
		} else {
			viewHolder.divider.setVisibility(View.VISIBLE);
		}

	}

	class AuditTypeViewHolder extends ItemHolder {
		ImageView image, divider;
		TextView title;
		TextView content;
		LinearLayout funcContainer;

		public AuditTypeViewHolder(CommonViewHolder itemView) {
			super(itemView);
			image = (ImageView) itemView.getView(R.id.image);
			divider = (ImageView) itemView.getView(R.id.line);
			title = (TextView) itemView.getView(R.id.tv_text_title);
			content = (TextView) itemView.getView(R.id.tv_text_content);
			funcContainer = (LinearLayout) itemView.getView(R.id.applyFuncList);
		}
	}
}
