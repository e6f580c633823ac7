/*
 * Backs a ListView of withdrawal records, showing the amount with a ￥ prefix, the date, a status
 * label chosen from the record's state code, and an optional description area. The edit-card
 * button is shown only for a record in state "3" while the adapter's own state field equals "2".
 * Its clicks go through EditClickListener to the OnEditClickListener in listener. setRecords must
 * be called before the list queries the adapter.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.service.result.entity.WithdrawRecordEntity;

import com.belnevex.hdb.R;

import java.util.List;

/**
 * 提现记录adapter
 */
public class WithdrawRecordAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<WithdrawRecordEntity> records;
    /**
     * An adapter-wide value compared against "2" to decide whether records in state "3" offer the
     * edit-card button.
     */
    private String state;

    public WithdrawRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setRecords(List<WithdrawRecordEntity> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WithdrawViewHolder holder;
        if (convertView == null) {
            holder = new WithdrawViewHolder();
            convertView = inflater.inflate(R.layout.layout_withdraw_record_item, null);
            holder.moneyView = convertView.findViewById(R.id.tv_withdraw_item_money);
            holder.describeView = convertView.findViewById(R.id.tv_withdraw_describe);
            holder.editCardView = convertView.findViewById(R.id.tv_withdraw_edit_card);
            holder.stateView = convertView.findViewById(R.id.tv_withdraw_item_state);
            holder.dateView = convertView.findViewById(R.id.tv_withdraw_item_date);
            holder.describeLayout = convertView.findViewById(R.id.layout_withdraw_describe);
            convertView.setTag(holder);
        } else {
            holder = (WithdrawViewHolder) convertView.getTag();
        }

        WithdrawRecordEntity entity = records.get(position);
        holder.moneyView.setText("￥" + entity.money);
        holder.dateView.setText(entity.date);

        // When showDescribe is false, the whole description layout is hidden and the edit-card
        // visibility is left unchanged.
        if (entity.showDescribe) {
            holder.describeLayout.setVisibility(View.VISIBLE);
            // Example: a record in state "3" under adapter state "2" shows the button. The same
            // record under any other adapter state, or a record in state "4", hides it.
            if ("3".equals(entity.state) && "2".equals(state)) {
                holder.editCardView.setVisibility(View.VISIBLE);
            } else {
                holder.editCardView.setVisibility(View.GONE);
            }
        } else {
            holder.describeLayout.setVisibility(View.GONE);
        }

        //0 审核中 1 提现中 2 已完成 3 处理失败 4 审核未通过 5 正在转账
        if ("0".equals(entity.state)) {
            // Each branch sets both the text and the color, since a recycled row may hold another
            // record's status. State "3" uses a literal color and "4" a light grey. An unknown or
            // null code falls back to the "审核中" label.
            holder.stateView.setText("审核中");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.forget_text_normal_color));
        } else if ("1".equals(entity.state)) {
            holder.stateView.setText("提现中");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.forget_text_normal_color));
        } else if ("2".equals(entity.state)) {
            holder.stateView.setText("已完成");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.forget_text_normal_color));
        } else if ("3".equals(entity.state)) {
            holder.stateView.setText("处理失败");
            holder.stateView.setTextColor(Color.parseColor("#e94e20"));
        } else if ("4".equals(entity.state)) {
            holder.stateView.setText("审核未通过");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.light_gray_text_color));
        } else if ("5".equals(entity.state)) {
            holder.stateView.setText("正在转账");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.forget_text_normal_color));
        } else {
            holder.stateView.setText("审核中");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.forget_text_normal_color));
        }

        holder.describeView.setText(entity.describe);

        // A new listener is attached on every bind. It holds only the adapter, so every row's
        // button triggers the same onEditClick with no record argument.
        holder.editCardView.setOnClickListener(new EditClickListener(this));

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class WithdrawViewHolder {
        TextView moneyView;
        TextView dateView;
        TextView stateView;
        TextView describeView;
        TextView editCardView;
        RelativeLayout describeLayout;
    }

    /**
     * Callback for edit-card clicks; it carries no record or position.
     */
    public interface OnEditClickListener {
        void onEditClick();
    }

    /**
     * Package-private so that EditClickListener can read it at click time. If it is unset, the
     * click throws NullPointerException.
     */
    OnEditClickListener listener;
}
