/*
 * Renders MyBilllistEntity bill records into item_income rows. The base adapter gets an
 * IncomeViewHolder through onBindView and createViewHolder. onBindViewHolder casts the raw item
 * and passes it to fillItem. fillItem prefixes the amount with a sign chosen from billMark, and
 * shows or hides a coloured state label chosen from billState. Each branch sets visibility
 * explicitly, so a recycled row never keeps the label state of a previous bill.
 */
package com.belnevex.hdb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.api.service.result.entity.MyBilllistEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

/**
 * Raw adapter type: items arrive as Object, and any item that is not a MyBilllistEntity fails with
 * ClassCastException in onBindViewHolder.
 */
public class IncomeAdapter extends BaseRecyclerAdapter {
    private String filter="";
    public void setFilter(String filter){
        this.filter=filter;
    }

    public IncomeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_income;
    }

    @Override
    protected ItemHolder onBindView(CommonViewHolder holder) {
        return createViewHolder(holder);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onBindViewHolder(ItemHolder holder, int position, Object item) {
        fillItem((IncomeViewHolder)holder, position, (MyBilllistEntity) item);
    }

    protected IncomeViewHolder createViewHolder(CommonViewHolder holder){
        return new IncomeViewHolder(holder);
    }

    @SuppressLint("SetTextI18n")
    protected void fillItem(IncomeViewHolder holder, int position, final MyBilllistEntity entity){
        holder.titleView.setText(entity.billTitle);
        holder.dateView.setText(entity.billDate);
        // Example: billMark "1" with billMoney "12.50" shows "+12.50", and billMark "-1" shows
        // "-12.50". Any other mark shows the amount unchanged.
        if ("-1".equals(entity.billMark)) {//支出
            holder.moneyView.setText("-"+entity.billMoney);
        }
        else if ("1".equals(entity.billMark)) {//收入
            holder.moneyView.setText("+"+entity.billMoney);
        }
        else {
            holder.moneyView.setText(entity.billMoney);
        }
        // billState must be non-null here, since isEmpty is called on it directly, unlike the
        // null-tolerant equals checks below.
        if (entity.billState.isEmpty()) {//显示隐藏状态码
            holder.stateView.setVisibility(View.GONE);
        }
        else {
            // Only states "2" and "0" show the label, with the theme colour and an orange colour
            // respectively. Any other non-empty state hides it.
            if ("2".equals(entity.billState)) {
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText(entity.billStateText);
                holder.stateView.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
            }
            else if ("0".equals(entity.billState)) {
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText(entity.billStateText);
                holder.stateView.setTextColor(Color.parseColor("#ff9933"));
            }
            else {
                holder.stateView.setVisibility(View.GONE);
            }
        }
    }

    class IncomeViewHolder extends ItemHolder {

        //日期
        TextView dateView;
        //收入标题
        TextView titleView;
        //收入来源
        TextView sourceView;
        //收入金额
        TextView moneyView;
        //状态码
        TextView stateView;
        public IncomeViewHolder(CommonViewHolder holder) {
            super(holder);
            titleView=(TextView) holder.getView(R.id.tv_title_income);
            dateView=(TextView) holder.getView(R.id.tv_data_income);
            sourceView=(TextView) holder.getView(R.id.tv_income_source);
            moneyView=(TextView) holder.getView(R.id.tv_total_revenue_income);
            stateView=(TextView) holder.getView(R.id.tv_state_income);
        }
    }
}
