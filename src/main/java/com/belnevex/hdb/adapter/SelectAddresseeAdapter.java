/*
 * Shows RegistrationListEntity rows in a recycler list, each with a title, a head count and a
 * check box. createViewHolder looks up the three views once per row. bindAddressee copies the
 * item's title, join count and isCheck flag into them.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import app.api.service.result.entity.RegistrationListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

public class SelectAddresseeAdapter extends BaseRecyclerAdapter {

    @Override
    protected ItemHolder onBindView(CommonViewHolder commonHolder) {
        return createViewHolder(commonHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object item) {
        bindAddressee((SelectAddresseeViewHolder) holder, position, (RegistrationListEntity) item);
    }

    public SelectAddresseeAdapter(Context context) {
        super(context);
    }

    /**
     * Protected hook; the returned holder must be a SelectAddresseeViewHolder, because
     * onBindViewHolder casts to that type.
     */
    protected SelectAddresseeViewHolder createViewHolder(CommonViewHolder holder) {
        return new SelectAddresseeViewHolder(holder);
    }

    public class SelectAddresseeViewHolder extends ItemHolder {
        CheckBox checkBox;

        TextView titleText;

        TextView mobileText;

        public SelectAddresseeViewHolder(CommonViewHolder holder) {
            super(holder);
            checkBox = (CheckBox) holder.getView(R.id.cb_list_select);
            titleText = (TextView) holder.getView(R.id.title);
            mobileText = (TextView) holder.getView(R.id.moblie_num);
        }
    }

    protected void bindAddressee(SelectAddresseeViewHolder holder, int position, RegistrationListEntity item) {
        holder.titleText.setText(item.title);
        // Shows join in brackets; for example, join 12 gives "(12人)".
        holder.mobileText.setText("(" + item.join + "人)");
        // isCheck must be non-null. "0" unchecks the box and any other value checks it; both
        // branches set the state, so recycled rows do not keep an old check.
        if (item.isCheck.equals("0")) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.select_addressee_item;
    }
}
