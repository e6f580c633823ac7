/*
 * Binds a list of SectionalizationListEntity groups into select_addressee_item rows, each showing
 * the group name, its recipient count in parentheses, and a checkbox. The base adapter calls
 * onBindView to wrap a CommonViewHolder in an AddresseeHolder, which looks up its three views
 * once. onBindViewHolder then fills them for each row.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import app.api.service.result.entity.SectionalizationListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

public class AddresseeAdapter extends BaseRecyclerAdapter<SectionalizationListEntity, AddresseeAdapter.AddresseeHolder> {
    public AddresseeAdapter(Context context) {
        super(context);
    }

    @Override
    protected AddresseeHolder onBindView(CommonViewHolder holder) {
        return new AddresseeHolder(holder);
    }

    @Override
    protected void onBindViewHolder(AddresseeHolder holder, int position, SectionalizationListEntity entity) {
            //标题
            holder.titleText.setText(entity.name);
            //该分组下总共有多少收件人
            holder.mobileText.setText("("+entity.clientNum+"人)");
          // Only the exact string "0" leaves the box unchecked, and any other value checks it.
          // isCheck must not be null, since equals is called on it.
          if(entity.isCheck.equals("0")){
              holder.checkBox.setChecked(false);
          }else{
              holder.checkBox.setChecked(true);
          }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.select_addressee_item;
    }


    public class AddresseeHolder extends ItemHolder {
        /**选择框*/
        CheckBox checkBox;
        /**分组标题的文字*/
        TextView titleText;

        TextView mobileText;

        public AddresseeHolder(CommonViewHolder holder) {
            super(holder);
            checkBox = (CheckBox) holder.getView(R.id.cb_list_select);
            titleText = (TextView) holder.getView(R.id.title);
            mobileText = (TextView) holder.getView(R.id.moblie_num);
        }
    }


}
