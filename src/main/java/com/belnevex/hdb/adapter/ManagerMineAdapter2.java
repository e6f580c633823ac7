/*
 * Shows the "mine" function entries, each with a name, an icon resource and a red badge, in rows
 * of the item_manager_mine layout. onBindView builds a MineViewHolder through createViewHolder,
 * and onBindViewHolder forwards the entity to bindItem, which sets the views. Because the adapter
 * is typed with ManagerMineEntity, the item reaches onBindViewHolder already typed rather than as
 * a raw Object.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.ManagerMineEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;

/**
 * @描述: 我的 功能项列表适配器
 */
public class ManagerMineAdapter2 extends BaseRecyclerAdapter<ManagerMineEntity, BaseRecyclerAdapter.ItemHolder> {

    @Override
    protected BaseRecyclerAdapter.ItemHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(BaseRecyclerAdapter.ItemHolder itemHolder, int position, ManagerMineEntity dataBean) {
        bindItem((MineViewHolder) itemHolder, position, (ManagerMineEntity) dataBean);
    }

    public ManagerMineAdapter2(Context context) {
        super(context);
    }

    protected MineViewHolder createViewHolder(CommonViewHolder commonViewHolder) {
        return new MineViewHolder(commonViewHolder);
    }

    protected void bindItem(MineViewHolder itemHolder, int position, ManagerMineEntity dataBean) {
        itemHolder.nameView.setText(dataBean.nameItem);
        // imageItemId is a drawable resource id and goes straight to setImageResource.
        itemHolder.iconView.setImageResource(dataBean.imageItemId);

        // The badge only toggles visibility and gets no text. The && short-circuits, so an empty
        // redNum is never parsed; a non-empty value must be an integer string: "3" shows the
        // badge, while "0" or "-1" hides it.
        if (!CommonUtils.isEmpty(dataBean.redNum) && Integer.valueOf(dataBean.redNum) > 0) {
            itemHolder.redBadgeView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.redBadgeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_manager_mine;
    }


    class MineViewHolder extends ItemHolder {
        ImageView iconView;
        TextView nameView;
        TextView redBadgeView;
        ImageView newImageView;

        public MineViewHolder(CommonViewHolder commonViewHolder) {
            super(commonViewHolder);
            iconView = (ImageView) commonViewHolder.getView(R.id.img_manager_operate_item);
            nameView = (TextView) commonViewHolder.getView(R.id.tv_manager_operate_item);
            redBadgeView = (TextView) commonViewHolder.getView(R.id.tv_redcounts);
            newImageView = (ImageView) commonViewHolder.getView(R.id.new_image);
        }
    }

}
