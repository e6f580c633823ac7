/*
 * Binds recommendation log records to list rows showing the title, start and end time, and either
 * a city line or a city-plus-tag line, depending on the mode given at construction. The record's
 * audit status decides the cancel control: a disabled cancelled label, an active cancel button
 * wired to CancelClickListener2, or nothing. Taps go through that helper to the
 * OnCancelClickListener stored here, so setOnCancelListener must be called before any cancel tap.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.RecommendationRecordEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

public class RecommendationRecordAdapter extends BaseRecyclerAdapter<RecommendationRecordEntity.UserPropLogListBean, RecommendationRecordAdapter.RecordViewHolder> {

    @Override
    protected RecordViewHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(RecordViewHolder holder, int position, RecommendationRecordEntity.UserPropLogListBean entity) {
        bindItem(holder, position, entity);
    }

    /**
     * Package-private so that CancelClickListener2 can read it at tap time. It stays null until
     * setOnCancelListener is called.
     */
    OnCancelClickListener listener;
    /**
     * Replaced by the constructor argument. A null mode makes the equals call in bindItem throw.
     */
    private String mode = "";

    public RecommendationRecordAdapter(Context context, String mode) {
        super(context);
        this.mode = mode;
    }

    protected RecordViewHolder createViewHolder(CommonViewHolder holder) {
        return new RecordViewHolder(holder);
    }

    protected void bindItem(RecordViewHolder holder, int position, RecommendationRecordEntity.UserPropLogListBean entity) {

        holder.titleText.setText(entity.getInfoTitle());
        holder.startText.setText("推荐开始时间 "+entity.getStartDate());
        holder.endText.setText("推荐结束时间 "+entity.getEndDate());
        // Mode "1001" shows only the city row; any other mode shows the second row with city and
        // tag. Both branches set both visibilities, so a recycled row always ends up showing
        // exactly one layout.
        if(mode.equals("1001") ){
            holder.addressLayout.setVisibility(View.VISIBLE);
            holder.typeLayout.setVisibility(View.GONE);
            holder.addressText.setText(entity.getCityName());
        }else {
            holder.addressLayout.setVisibility(View.GONE);
            holder.typeLayout.setVisibility(View.VISIBLE);
            holder.address2Text.setText(entity.getCityName());
            holder.typeText.setText(entity.getTagName());
        }

        // The literal is compared first, so a null status falls through to the last branch instead
        // of throwing.
        if ("5".equals(entity.getAuditStatus())) {
            holder.cancelText.setVisibility(View.VISIBLE);
            holder.cancelText.setTextColor(mContext.getResources().getColor(R.color.theme_color_one));
            holder.cancelText.setText("已取消");
            // A disabled view does not deliver taps, so a listener left on this view by an earlier
            // recycled row does not fire.
            holder.cancelText.setEnabled(false);
        } else if("0".equals(entity.getAuditStatus())||"1".equals(entity.getAuditStatus())){
            holder.cancelText.setVisibility(View.VISIBLE);
            holder.cancelText.setTextColor(mContext.getResources().getColor(R.color.back_text_color_selector));
            holder.cancelText.setText("取消推荐");
            holder.cancelText.setEnabled(true);
            // A new listener on each bind captures this row's position and record as they are at
            // bind time.
            holder.cancelText.setOnClickListener(new CancelClickListener2(this, position, entity));
        }else {
            holder.cancelText.setEnabled(false);
            // INVISIBLE keeps the space of the control, so rows line up whether or not it is
            // shown.
            holder.cancelText.setVisibility(View.INVISIBLE);
        }


    }

    public void setOnCancelListener(OnCancelClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.recommendation_record_item_layout2;
    }

    public class RecordViewHolder extends BaseRecyclerAdapter.ItemHolder {

        TextView titleText;
        LinearLayout addressLayout;
        TextView addressText;
        LinearLayout typeLayout;
        TextView address2Text;
        TextView typeText;
        TextView startText;
        TextView endText;
        TextView cancelText;

        public RecordViewHolder(CommonViewHolder holder) {
            super(holder);
            titleText = (TextView) holder.getView(R.id.text_title);
            startText = (TextView) holder.getView(R.id.text_start);
            endText = (TextView) holder.getView(R.id.text_end);
            addressText=(TextView) holder.getView(R.id.text_address);
            address2Text=(TextView) holder.getView(R.id.text_address2);
            typeText=(TextView) holder.getView(R.id.text_type);
            addressLayout=(LinearLayout) holder.getView(R.id.ll_1);
            typeLayout=(LinearLayout) holder.getView(R.id.ll_2);
            cancelText = (TextView) holder.getView(R.id.tv_cancel);
        }
    }

    public interface OnCancelClickListener {
        void onCancelClick(View view, int position, RecommendationRecordEntity.UserPropLogListBean entity);
    }
}
