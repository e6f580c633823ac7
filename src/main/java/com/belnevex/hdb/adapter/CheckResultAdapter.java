/*
 * Binds a list of payment check results to rows showing name with mobile, pay item name, price,
 * frequency and a checked or unchecked icon driven by each entity's isSelect flag. The base
 * adapter supplies the list, asks onBindView for a holder and setLayoutId for the row layout, then
 * calls onBindViewHolder per row. setAllSelected writes the flag on every entity and redraws, and
 * getSelectedCount reads the same flags back, so selection lives in the data rather than in the
 * views.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.CheckResultListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

public class CheckResultAdapter extends BaseRecyclerAdapter<CheckResultListEntity, CheckResultAdapter.CheckResultViewHolder> {


    public CheckResultAdapter(Context context) {
        super(context);
    }

    @Override
    protected CheckResultViewHolder onBindView(CommonViewHolder commonHolder) {
        return new CheckResultViewHolder(commonHolder);
    }

    @Override
    protected void onBindViewHolder(CheckResultViewHolder holder, int i, CheckResultListEntity bean) {
        // Plain string concatenation, so a null name or mobile shows as the text "null", e.g.
        // "null(123)".
        holder.nameAndPhone.setText(bean.bigName + "(" + bean.mobile + ")");
        holder.priceName.setText(bean.payItemName);
        holder.price.setText(bean.price);
        holder.periodic.setText(bean.partyFrequency);
        // Both branches set an icon so a reused row never keeps the previous item's check state.
        if (bean.isSelect) {
            holder.selectIcon.setImageResource(R.drawable.pay_checked);
        } else {
            holder.selectIcon.setImageResource(R.drawable.pay_uncheck);
        }
    }

    /**
     * Changes the shared entities themselves, then notifyDataSetChanged redraws every row so the
     * icons follow the new flags.
     */
    public void setAllSelected(boolean isAllSelected) {
        for (CheckResultListEntity resultListEntity : list) {
            resultListEntity.isSelect = isAllSelected;
        }
        notifyDataSetChanged();
    }

    /**
     * Linear scan over the same flags that onBindViewHolder draws; returns 0 for an empty list.
     */
    public int getSelectedCount() {
        int result = 0;
        for (CheckResultListEntity resultListEntity : list) {
            if (resultListEntity.isSelect) {
                result++;
            }
        }
        return result;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.item_organizer_scan;
    }

     /**
      * Looks up the five row views once per holder so binding only sets values.
      */
     class CheckResultViewHolder extends ItemHolder {

        TextView nameAndPhone;
        TextView priceName;
        TextView price;
        TextView periodic;
        ImageView selectIcon;

        public CheckResultViewHolder(CommonViewHolder commonHolder) {
            super(commonHolder);

            nameAndPhone = (TextView) commonHolder.getView(R.id.tv_name_phone);
            priceName = (TextView) commonHolder.getView(R.id.tv_price_name);
            price = (TextView) commonHolder.getView(R.id.tv_price);
            periodic = (TextView) commonHolder.getView(R.id.tv_periodic);
            selectIcon = (ImageView) commonHolder.getView(R.id.iv_select);

        }

    }


}
