/*
 * Shows VIP payment plans as selectable cards in a RecyclerView and tracks which one is chosen.
 * setAndNotifyData picks the card width from the plan count and preselects the last plan. bindItem
 * sizes each card, highlights the selected one, and computes the shown price from the price,
 * redMoney and discountMoney strings. Those strings are parsed with Float.valueOf on each bind, so
 * they must hold numeric text. Tapping a card moves the selection and redraws every row.
 */
package com.belnevex.hdb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.VipPayEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;

public class VipPayAdapter extends BaseRecyclerAdapter<VipPayEntity, BaseRecyclerAdapter.ItemHolder> {

    /**
     * Index of the highlighted card in the base list. It is set to the last index on each data
     * load and moved by taps.
     */
    private int selectedPosition;
    /**
     * Default width for three or more plans: the screen width less 75 dp, split in three. On a
     * 1080 px screen where 75 dp is 225 px, each card is 285 px.
     */
    private int itemWidth = (CommonUtils.getScreenSize()[0] - CommonUtils.dip2px(mContext, 75)) / 3;

    public VipPayAdapter(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_vip_pay;
    }

    @Override
    protected VipPayViewHolder onBindView(CommonViewHolder viewHolder) {
        return createViewHolder(viewHolder);
    }

    protected VipPayViewHolder createViewHolder(CommonViewHolder viewHolder) {
        return new VipPayViewHolder(viewHolder);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, VipPayEntity data) {
        bindItem((VipPayViewHolder) holder, position, data);
    }

    @Override
    public void setAndNotifyData(List<VipPayEntity> list) {
        if (list.size() == 2) {
            itemWidth = (CommonUtils.getScreenSize()[0] - CommonUtils.dip2px(mContext, 70)) / 2;
        } else if (list.size() == 1) {
            itemWidth = CommonUtils.dip2px(mContext, 175);
        }
        super.setAndNotifyData(list);
        // Preselects the last plan, so with three plans index 2 starts highlighted.
        selectedPosition = list.size() - 1;
    }

    @SuppressLint("SetTextI18n")
    protected void bindItem(VipPayViewHolder holder, int position, VipPayEntity entity) {
        // Every card gets the same top height, chosen across the whole list by getItemHeight.
        ViewGroup.LayoutParams layoutParams = holder.topLayout.getLayoutParams();
        layoutParams.height = CommonUtils.dip2px(mContext, getItemHeight());
        holder.topLayout.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = holder.itemLayout.getLayoutParams();
        layoutParams1.width = itemWidth;
        holder.itemLayout.setLayoutParams(layoutParams1);

        if (selectedPosition == position) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.itemLayout.setBackgroundResource(R.drawable.color_0099e9_trans_4r);
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.itemLayout.setBackgroundResource(R.drawable.color_six_trans_4r);
        }
        holder.nameView.setText(entity.name);
        if (Float.valueOf(entity.redMoney) > 0) {
            holder.redView.setVisibility(View.VISIBLE);
            holder.redView.setText("红包已减" + entity.redMoney + "元");
        } else {
            holder.redView.setVisibility(View.GONE);
        }
        holder.originalMoneyView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        holder.originalMoneyView.setText("￥" + entity.price + "/" + entity.shortName);
        // The struck-through original price shows only when redMoney or discountMoney is nonzero.
        if (Float.valueOf(entity.redMoney) == 0 && Float.valueOf(entity.discountMoney) == 0) {
            holder.originalMoneyView.setVisibility(View.GONE);
        } else {
            holder.originalMoneyView.setVisibility(View.VISIBLE);
        }
        // For example, price 30 with redMoney 5 and discountMoney 10 gives 15, shown red. With no
        // reductions it stays 30 in color_ff9933. A negative result shows ￥0.
        float finalPrice = Float.valueOf(entity.price) - Float.valueOf(entity.redMoney)
                - Float.valueOf(entity.discountMoney);
        if (finalPrice < 0) {
            holder.moneyView.setTextColor(mContext.getResources().getColor(R.color.red_color));
            holder.moneyView.setText("￥0");
        } else {
            holder.moneyView.setText("￥" + formatMoney(finalPrice));
            if (Float.valueOf(entity.price) == finalPrice) {
                holder.moneyView.setTextColor(mContext.getResources().getColor(R.color.color_ff9933));
            } else {
                holder.moneyView.setTextColor(mContext.getResources().getColor(R.color.red_color));
            }
        }
        holder.unitView.setText("/" + entity.shortName);
        bindDescLines(holder.hintLayout, entity.getDescContent("type7"));

        // Captures the bound position. selectPosition then redraws all rows, so the old card and
        // the new card both update.
        holder.itemLayout.setOnClickListener(view -> selectPosition(position, view));
    }

    private void selectPosition(int position, View view) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Returns 60 dp when every plan has zero redMoney and zero discountMoney, and 80 dp otherwise.
     */
    private int getItemHeight() {
        boolean redFlag = true;
        for (int i = 0; i < list.size(); i++) {
            if (Float.valueOf(list.get(i).redMoney) != 0
                    || Float.valueOf(list.get(i).discountMoney) != 0) {
                redFlag = false;
                break;
            }
        }
        if (redFlag) {
            return 60;
        } else {
            return 80;
        }
    }

    /**
     * 描述内容按@{br}分行，每行一个TextView
     */
    @SuppressLint("SetTextI18n")
    private void bindDescLines(LinearLayout descLayout, String content) {
        // Lines from the previous bind are removed first, so a recycled row does not pile them up.
        descLayout.removeAllViews();
        if (CommonUtils.isEmpty(content)) {
            return;
        }
        // Splits on the literal marker @{br}, so "a@{br}b" gives two lines, each shown with a
        // leading dot.
        String[] descArray = content.split("@\\{br\\}");
        for (int i = 0; i < descArray.length; i++) {
            TextView textView = new TextView(mContext);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextColor(Color.parseColor("#888888"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.5f);
            textView.setText("·" + descArray[i]);
            descLayout.addView(textView);
        }
    }

    // 保留两位小数，整数金额去掉“.00”
    public static String formatMoney(float money) {
        // Formats to two decimal places, then strips ".00". So 12 becomes "12", 12.5 stays
        // "12.50", and 9.999 rounds to "10".
        return new DecimalFormat("##0.00").format(money).replace(".00", "");
    }

    public String getSelectedId() {
        // Only meaningful after data is loaded, since selectedPosition indexes the current list.
        return CommonUtils.nullToEmpty(list.get(selectedPosition).id);
    }

    class VipPayViewHolder extends ItemHolder {

        LinearLayout topLayout;
        LinearLayout itemLayout;
        LinearLayout hintLayout; //提示信息布局
        TextView nameView; //会员费名称
        TextView redView; //有红包减多少钱
        TextView moneyView; //开通需要支付的钱
        ImageView imageView; //选中
        TextView unitView; //单位
        TextView originalMoneyView; //原价

        public VipPayViewHolder(CommonViewHolder viewHolder) {
            super(viewHolder);
            topLayout = (LinearLayout) viewHolder.getView(R.id.layout_top);
            itemLayout = (LinearLayout) viewHolder.getView(R.id.layout_item);
            hintLayout = (LinearLayout) viewHolder.getView(R.id.layout_hint);
            nameView = (TextView) viewHolder.getView(R.id.tv_name);
            redView = (TextView) viewHolder.getView(R.id.tv_red);
            moneyView = (TextView) viewHolder.getView(R.id.tv_money);
            imageView = (ImageView) viewHolder.getView(R.id.image);
            unitView = (TextView) viewHolder.getView(R.id.tv_unit);
            originalMoneyView = (TextView) viewHolder.getView(R.id.tv_original_money);
        }
    }

}
