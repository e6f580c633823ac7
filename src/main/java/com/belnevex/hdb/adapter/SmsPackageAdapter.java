/*
 * Shows SMS package records as expandable recycler rows of layout_mine_smspagecke_list_item.
 * bindItem fills date, title, count, description and state, colours the state by
 * audit_type_number, and lays out the arrow and description from log_type and the entity's isOpen
 * flag. A tap on the top area calls toggleExpand, which flips isOpen on the entity and asks the
 * base adapter to rebind that position, so the expanded state lives in the data rather than in the
 * view.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.MineSmsPackageEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

/**
 * @描述: 我的短信包 列表适配器
 */
public class SmsPackageAdapter extends BaseRecyclerAdapter {

    @Override
    protected BaseRecyclerAdapter.ItemHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(BaseRecyclerAdapter.ItemHolder itemHolder, int position, Object itemEntity) {
        // Every item must be a MineSmsPackageEntity, since the raw base class passes Object.
        bindItem((SmsPackageViewHolder) itemHolder, position, (MineSmsPackageEntity) itemEntity);
    }

    public SmsPackageAdapter(Context context) {
        super(context);
    }

    protected SmsPackageViewHolder createViewHolder(CommonViewHolder commonViewHolder) {
        return new SmsPackageViewHolder(commonViewHolder);
    }

    protected void bindItem(SmsPackageViewHolder itemHolder, int position,
            MineSmsPackageEntity itemEntity) {

        itemHolder.dateView.setText(itemEntity.date);
        itemHolder.titleView.setText(itemEntity.title);
        itemHolder.numberView.setText(itemEntity.sms_num);
        itemHolder.desView.setText(itemEntity.desc);

        itemHolder.stateView.setText(itemEntity.audit_type);
        // TextUtils.equals tolerates null: "0" gives color_0099e9, "2" gives red_color, and
        // anything else, null included, gives theme_color_three.
        if (TextUtils.equals("0", itemEntity.audit_type_number)) {
            itemHolder.stateView.setTextColor(mContext.getResources().getColor(R.color.color_0099e9));
        } else if (TextUtils.equals("2", itemEntity.audit_type_number)) {
            itemHolder.stateView.setTextColor(mContext.getResources().getColor(R.color.red_color));
        } else {
            itemHolder.stateView.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
        }

        // log_type "2" marks a record that cannot expand, so arrow, state and description are all
        // hidden whatever isOpen holds.
        if (TextUtils.equals("2", itemEntity.log_type)) {
            //不可点击
            itemHolder.arrowView.setVisibility(View.GONE);
            itemHolder.stateView.setVisibility(View.GONE);
            itemHolder.desView.setVisibility(View.GONE);

        } else {
            itemHolder.arrowView.setVisibility(View.VISIBLE);
            itemHolder.stateView.setVisibility(View.VISIBLE);
            // Open rows show the description with the arrow at 0 degrees; closed rows hide it and
            // turn the arrow to 180.
            if (itemEntity.isOpen) {
                itemHolder.arrowView.setRotation(0);
                itemHolder.desView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.arrowView.setRotation(180);
                itemHolder.desView.setVisibility(View.GONE);
            }
        }

        // The listener is set on every row, log_type "2" rows included, and toggleExpand ignores
        // those; the position is the one bound here.
        itemHolder.topLayout.setOnClickListener(v -> toggleExpand(itemEntity, position, v));

    }

    /**
     * 切换展开收起状态
     */
    private void toggleExpand(MineSmsPackageEntity item, int position, View v) {
        if (TextUtils.equals("2", item.log_type)) {
            return;
        }
        // Example: tapping a closed row sets isOpen to true, and the rebind then shows the
        // description and sets the arrow to 0.
        item.isOpen = !item.isOpen;
        notifyChangedItem(position);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_mine_smspagecke_list_item;
    }


    public class SmsPackageViewHolder extends ItemHolder {

        ImageView arrowView;
        TextView desView;
        TextView stateView;
        TextView dateView;
        TextView numberView;
        TextView titleView;
        View topLayout;

        public SmsPackageViewHolder(CommonViewHolder commonViewHolder) {
            super(commonViewHolder);
            arrowView = (ImageView) commonViewHolder.getView(R.id.iv_back_arrow_right);
            desView = (TextView) commonViewHolder.getView(R.id.tv_typeone_des);
            stateView = (TextView) commonViewHolder.getView(R.id.tv_state);
            dateView = (TextView) commonViewHolder.getView(R.id.date);
            numberView = (TextView) commonViewHolder.getView(R.id.number);
            titleView = (TextView) commonViewHolder.getView(R.id.title);
            topLayout = commonViewHolder.getView(R.id.layout_top_item);
        }
    }
}
