/*
 * Fills a recycler list of ManagerMineEntity menu entries; each row shows a name, an icon resource
 * and a red marker. The base adapter builds a MineViewHolder from item_manager_mine2 through
 * onBindView, and onBindViewHolder then passes each entity to bindData.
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

public class ManagerMineAdapter extends BaseRecyclerAdapter<ManagerMineEntity, BaseRecyclerAdapter.ItemHolder> {

    @Override protected ItemHolder onBindView(
            CommonViewHolder commonHolder) {
        return createViewHolder(commonHolder);
    }

    @Override protected void onBindViewHolder(ItemHolder holder,
            int position, ManagerMineEntity data) {
        bindData((MineViewHolder) holder, position, (ManagerMineEntity) data);
    }

    public ManagerMineAdapter(Context context) {
        super(context);
    }

    protected MineViewHolder createViewHolder(CommonViewHolder commonHolder) {
        return new MineViewHolder(commonHolder);
    }

    protected void bindData(MineViewHolder holder, int position, final ManagerMineEntity item) {
        holder.nameText.setText(item.nameItem);
        // imageItemId is a drawable resource id, not a URL, so it is set directly with no image
        // loading.
        holder.icon.setImageResource(item.imageItemId);

        // This code only toggles the marker's visibility and never sets its text. For example,
        // redNum "3" shows it, while "0" or an empty value hides it.
        if(!CommonUtils.isEmpty(item.redNum) && Integer.valueOf(item.redNum) >0){
            holder.redCountText.setVisibility(View.VISIBLE);
        }else {
            holder.redCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the row views by id once per holder. Each cast must match the view type in
     * item_manager_mine2.
     */
    class MineViewHolder extends ItemHolder {
        ImageView icon;
        TextView nameText;
        TextView redCountText;
        ImageView newIcon;
        public MineViewHolder(CommonViewHolder commonHolder) {
            super(commonHolder);
            icon = (ImageView) commonHolder.getView(R.id.img_manager_operate_item);
            nameText = (TextView) commonHolder.getView(R.id.tv_manager_operate_item);
            redCountText = (TextView) commonHolder.getView(R.id.tv_redcounts);
            newIcon = (ImageView) commonHolder.getView(R.id.new_image);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_manager_mine2;
    }

}
