/*
 * Shows recommendation records in a recycler list, one
 * RecommendationRecordEntity.UserPropLogListBean per row. bindRecommendation fills in the title,
 * start and end dates, city and audit status, and wires three click handlers. PosterClickListener
 * goes on the image, ReasonClickListener goes on the status for status "2", and
 * CancelClickListener goes on the cancel text for status "0" or "1". Cancel clicks reach the
 * OnCancelClickListener set by setListener; the other two handlers open dialogs directly.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.RecommendationRecordEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class RecommendationAdapter extends BaseRecyclerAdapter {

    /**
     * Package-private so that CancelClickListener can read it on click.
     */
    OnCancelClickListener listener;

    @Override
    protected ItemHolder onBindView(CommonViewHolder commonHolder) {
        return createViewHolder(commonHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object item) {
        bindRecommendation((RecommendationViewHolder) holder, position, (RecommendationRecordEntity.UserPropLogListBean) item);
    }

    public RecommendationAdapter(Context context) {
        super(context);
    }

    protected RecommendationViewHolder createViewHolder(CommonViewHolder holder) {
        return new RecommendationViewHolder(holder);
    }

    public class RecommendationViewHolder extends ItemHolder {

        ImageView imageAd;

        TextView titleText;

        TextView startText;

        TextView endText;

        TextView addressText;

        TextView statusText;

        ImageView causeIcon;

        TextView cancelText;

        public RecommendationViewHolder(CommonViewHolder holder) {
            super(holder);
            imageAd = (ImageView) holder.getView(R.id.image_ad);
            titleText = (TextView) holder.getView(R.id.text_title);
            startText = (TextView) holder.getView(R.id.text_start);
            endText = (TextView) holder.getView(R.id.text_end);
            addressText = (TextView) holder.getView(R.id.text_address);
            statusText = (TextView) holder.getView(R.id.text_status);
            causeIcon = (ImageView) holder.getView(R.id.iv_cause);
            cancelText = (TextView) holder.getView(R.id.tv_cancel);
        }
    }

    protected void bindRecommendation(RecommendationViewHolder holder, int position, RecommendationRecordEntity.UserPropLogListBean item) {
        holder.titleText.setText(item.getInfoTitle());
        holder.startText.setText("推荐开始时间 " + item.getStartDate());
        holder.endText.setText("推荐结束时间 " + item.getEndDate());
        GlideImageLoader2.loadImage(mContext, item.getImgUrl(), R.drawable.face_default_ad, holder.imageAd);
        // Each bind creates a new listener that captures the current item, so the poster always
        // opens this row's image.
        holder.imageAd.setOnClickListener(new PosterClickListener(this, item));
        holder.statusText.setText(item.getAuditStatusStr());
        // getAuditStatus must be non-null here, because equals is called on it. Status "2" shows
        // the cause icon and red text, and makes the status clickable so it opens the reason.
        if (item.getAuditStatus().equals("2")) {
            holder.causeIcon.setVisibility(View.VISIBLE);
            holder.statusText.setTextColor(mContext.getResources().getColor(R.color.red_color));
            holder.statusText.setEnabled(true);
            holder.statusText.setOnClickListener(new ReasonClickListener(this, item));
        } else {
            // For any other status the status text is disabled, which keeps a listener left from
            // an earlier bind from firing.
            holder.statusText.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
            holder.causeIcon.setVisibility(View.GONE);
            holder.statusText.setEnabled(false);
        }
        holder.addressText.setText(item.getCityName());
        // The cancel text has three states. "5" shows a disabled "已取消"; "0" or "1" shows an active
        // "取消推荐" wired to CancelClickListener; any other status hides it.
        if ("5".equals(item.getAuditStatus())) {
            holder.cancelText.setVisibility(View.VISIBLE);
            holder.cancelText.setTextColor(mContext.getResources().getColor(R.color.theme_color_one));
            holder.cancelText.setText("已取消");
            holder.cancelText.setEnabled(false);
        } else if ("0".equals(item.getAuditStatus()) || "1".equals(item.getAuditStatus())) {
            holder.cancelText.setVisibility(View.VISIBLE);
            holder.cancelText.setTextColor(mContext.getResources().getColor(R.color.back_text_color_selector));
            holder.cancelText.setText("取消推荐");
            holder.cancelText.setEnabled(true);
            holder.cancelText.setOnClickListener(new CancelClickListener(this, position, item));
        } else {
            holder.cancelText.setEnabled(false);
            // INVISIBLE rather than GONE, so the cancel text keeps its space in the layout.
            holder.cancelText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must be called before any cancel text is clicked, because CancelClickListener reads the
     * field with no null check.
     */
    public void setListener(OnCancelClickListener listener) {
        this.listener = listener;
    }

    public interface OnCancelClickListener {
        void onCancelClick(View view, int position, RecommendationRecordEntity.UserPropLogListBean item);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.recommendation_record_item_layout;
    }
}
