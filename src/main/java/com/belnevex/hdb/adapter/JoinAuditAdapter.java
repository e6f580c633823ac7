/*
 * Lists pending sign-ups with a checkbox each; the selection lives in each entity's isSelect flag,
 * which the adapter reads to count selected rows and join their ids, and writes in selectAll.
 * Nothing here changes isSelect when a checkbox is tapped.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import app.api.service.result.entity.ManageJoinEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

/**
 * 待审核的报名，可多选
 */
public class JoinAuditAdapter extends BaseRecyclerAdapter<ManageJoinEntity, JoinAuditAdapter.JoinViewHolder> {

    public JoinAuditAdapter(Context context) {
        super(context);
    }

    @Override
    protected JoinViewHolder onBindView(CommonViewHolder holder) {
        return new JoinViewHolder(holder);
    }

    @Override
    protected void onBindViewHolder(JoinViewHolder holder, int position, ManageJoinEntity item) {
        // Always set from the entity so a recycled row doesn't keep another row's check state.
        holder.checkBox.setChecked(item.isSelect);
        holder.nameText.setText(item.userNick);
        holder.infoText.setText(item.mobile + "  " + item.feeName);
        holder.dateText.setText(item.joinDate);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_join_audit;
    }

    /**
     * Walks the whole list on each call; zero when nothing is selected or the list is empty.
     */
    public int getSelectedCount() {
        int count = 0;
        for (ManageJoinEntity item : list) {
            count += item.isSelect ? 1 : 0;
        }
        return count;
    }

    /** 选中的报名 id，逗号分隔；没有时为 "" */
    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        for (ManageJoinEntity item : list) {
            if (item.isSelect) {
                // A comma goes before every id but the first, so no separator leads or trails:
                // selected ids 12 and 30 give "12,30".
                ids.append(ids.length() > 0 ? "," : "").append(item.joinId);
            }
        }
        return ids.toString();
    }

    public void selectAll(boolean select) {
        for (ManageJoinEntity item : list) {
            // Changes the entities themselves, then redraws every row.
            item.isSelect = select;
        }
        notifyDataSetChanged();
    }

    static class JoinViewHolder extends BaseRecyclerAdapter.ItemHolder {
        final CheckBox checkBox;
        final TextView nameText;
        final TextView infoText;
        final TextView dateText;

        JoinViewHolder(CommonViewHolder holder) {
            super(holder);
            checkBox = (CheckBox) holder.getView(R.id.cb_join_select);
            nameText = (TextView) holder.getView(R.id.tv_join_name);
            infoText = (TextView) holder.getView(R.id.tv_join_info);
            dateText = (TextView) holder.getView(R.id.tv_join_date);
        }
    }
}
