/*
 * Binds TicketLuckDrawEntity.JoinListBean rows into item_partner_join views: name, phone, party
 * title and join state, plus a check button that reports the row's qrcode and entity to a
 * listener. BaseRecyclerAdapter creates holders through onBindView and passes each item to
 * onBindViewHolder. JoinHolder looks up the views once, so binding only sets text and listeners.
 * PartnerListAdapter reuses this binding and then changes the title, the button and the history
 * marker.
 */
package com.belnevex.pro.hudongba.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.pro.hudongba.entity.TicketLuckDrawEntity;

/**
 * 按手机号查到的拼团参与者，每行可验票
 */
public class LuckDrawAdapter extends BaseRecyclerAdapter<TicketLuckDrawEntity.JoinListBean, LuckDrawAdapter.JoinHolder> {

    public interface OnItemClickListenerItems {
        /**
         * @param qrcode_state 这一行的电子票号
         */
        void onItemclick(View view, String qrcode_state, TicketLuckDrawEntity.JoinListBean entity);
    }

    /**
     * Optional; while it is unset, a tap on the check button does nothing.
     */
    private OnItemClickListenerItems checkListener;

    public LuckDrawAdapter(Activity activity) {
        super(activity);
    }

    public void setOnItemClickListener(OnItemClickListenerItems listener) {
        checkListener = listener;
    }

    @Override
    protected JoinHolder onBindView(CommonViewHolder holder) {
        return new JoinHolder(holder);
    }

    @Override
    protected void onBindViewHolder(JoinHolder holder, int position, TicketLuckDrawEntity.JoinListBean item) {
        holder.nameView.setText(item.joinName);
        holder.phoneView.setText(item.mobile);
        holder.titleView.setText(item.partyTitle);
        holder.stateView.setText(item.joinStateStr);
        // The lambda captures this bind's item, so a recycled row reports the item it was last
        // bound to. The listener is read at tap time, so setting it after binding still takes
        // effect.
        holder.checkButton.setOnClickListener(v -> {
            if (checkListener != null) {
                checkListener.onItemclick(v, item.qrcode, item);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_partner_join;
    }

    public static class JoinHolder extends ItemHolder {
        TextView nameView;
        TextView phoneView;
        TextView titleView;
        TextView stateView;
        /**
         * This adapter leaves historyView untouched; PartnerListAdapter shows or hides it.
         */
        View historyView;
        View checkButton;

        JoinHolder(CommonViewHolder holder) {
            super(holder);
            nameView = (TextView) holder.getView(R.id.tv_join_name);
            phoneView = (TextView) holder.getView(R.id.tv_join_phone);
            titleView = (TextView) holder.getView(R.id.tv_party_title);
            stateView = (TextView) holder.getView(R.id.tv_join_state);
            historyView = holder.getView(R.id.tv_history);
            checkButton = holder.getView(R.id.btn_check);
        }
    }
}
