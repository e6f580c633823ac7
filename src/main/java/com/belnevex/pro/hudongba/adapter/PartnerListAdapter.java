/*
 * Reuses LuckDrawAdapter's row binding, then prefixes the title by type, hides the check button
 * and shows or hides a per-row history marker. setIsHaveHistory stores the page-level flag and
 * rebinds every row so that the markers follow it.
 */
package com.belnevex.pro.hudongba.adapter;

import android.app.Activity;
import android.view.View;

import com.belnevex.pro.hudongba.entity.TicketLuckDrawEntity;

/**
 * 按手机号查到的抽奖（type "3"）、裂变（"7"）参与记录；有已结束的活动时标出 "历史活动"
 */
public class PartnerListAdapter extends LuckDrawAdapter {

    public interface OnItemClickListenerItems {
        void onItemclick(View view, int pos, TicketLuckDrawEntity.JoinListBean entity);
    }

    private final String type;
    private int isHaveHistory;

    public PartnerListAdapter(Activity activity, String type) {
        super(activity);
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListenerItems listener) {
        super.setOnItemClickListener((OnItemClickListener<TicketLuckDrawEntity.JoinListBean>) listener::onItemclick);
    }

    public void setIsHaveHistory(int isHaveHistory) {
        this.isHaveHistory = isHaveHistory;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(JoinHolder holder, int position, TicketLuckDrawEntity.JoinListBean item) {
        super.onBindViewHolder(holder, position, item);
        // Any type other than "3" gets the fission prefix; for example type "7" with title "X"
        // shows "裂变：X".
        holder.titleView.setText(("3".equals(type) ? "抽奖：" : "裂变：") + item.partyTitle);
        holder.checkButton.setVisibility(View.GONE);
        // The marker needs the page flag to be 1 and the row's isHistory to be "1". Otherwise it
        // is set to GONE, which also clears it on recycled rows.
        holder.historyView.setVisibility(isHaveHistory == 1 && "1".equals(item.isHistory) ? View.VISIBLE : View.GONE);
    }
}
