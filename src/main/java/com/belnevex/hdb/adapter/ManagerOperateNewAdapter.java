/*
 * Renders operation function entries as recycler rows of layout_manager_operate_newitem, each with
 * a name, an icon and a numeric red badge. onBindView creates an OperateNewViewHolder through
 * createViewHolder, and onBindViewHolder casts the Object item to ManagerOperateItemEntity before
 * bindItem fills the views.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.ManagerOperateItemEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;

/**
 * 新版 运营功能项 列表adaper
 */
public class ManagerOperateNewAdapter extends BaseRecyclerAdapter {

    @Override
    protected BaseRecyclerAdapter.ItemHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(BaseRecyclerAdapter.ItemHolder itemHolder, int position, Object dataBean) {
        // The raw base class passes items as Object, so the data must hold only
        // ManagerOperateItemEntity values.
        bindItem((OperateNewViewHolder) itemHolder, position, (ManagerOperateItemEntity) dataBean);
    }

    public ManagerOperateNewAdapter(Context context) {
        super(context);
    }

    protected OperateNewViewHolder createViewHolder(CommonViewHolder commonViewHolder) {
        return new OperateNewViewHolder(commonViewHolder);
    }

    protected void bindItem(OperateNewViewHolder itemHolder, int position, ManagerOperateItemEntity dataBean) {
        itemHolder.nameView.setText(dataBean.NameItem);
        itemHolder.iconView.setImageResource(dataBean.ImageItemId);

        //小红点
        if (!CommonUtils.isEmpty(dataBean.redNum) && Integer.valueOf(dataBean.redNum) > 0) {
            // Reached only for a non-empty redNum that parses above zero; the && short-circuit
            // keeps an empty value from reaching Integer.valueOf, and a non-integer string makes
            // it throw NumberFormatException.
            itemHolder.redBadgeView.setVisibility(View.VISIBLE);
            // Counts over 99 are capped for display: "150" shows "99+", while "42" shows "42"
            // exactly as given.
            if (Integer.valueOf(dataBean.redNum) > 99) {
                itemHolder.redBadgeView.setText("99+");
            } else {
                itemHolder.redBadgeView.setText(dataBean.redNum);
            }
        } else {
            // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
            itemHolder.redBadgeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_manager_operate_newitem;
    }

    class OperateNewViewHolder extends ItemHolder {
        ImageView iconView;
        TextView nameView;
        TextView redBadgeView;
        ViewGroup itemLayout;

        public OperateNewViewHolder(CommonViewHolder commonViewHolder) {
            super(commonViewHolder);
            iconView = (ImageView) commonViewHolder.getView(R.id.img_manager_operate_item);
            nameView = (TextView) commonViewHolder.getView(R.id.tv_manager_operate_item);
            redBadgeView = (TextView) commonViewHolder.getView(R.id.tv_redcounts);
            itemLayout = (ViewGroup) commonViewHolder.getView(R.id.item_layout);
        }
    }

}
