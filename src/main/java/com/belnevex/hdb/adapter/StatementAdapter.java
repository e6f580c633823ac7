/*
 * Binds IntroducedEntity rows into RecyclerView items that show a plan description. bindItem reads
 * the organizer VIP level from preferences on every bind and then picks one of three renderings.
 * When vipRight is empty it shows plain applyDetail. For levels 0 and 1 it shows applyDetail
 * followed by a clickable configured link text. For higher levels it shows applyDetail with
 * vipRight appended in a fixed color. Tapping the link logs an event and opens the upgrade page.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.api.service.result.entity.IntroducedEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.SpanUtil;
import com.belnevex.hdb.utils.StatisticsUtils;

public class StatementAdapter extends BaseRecyclerAdapter<IntroducedEntity, BaseRecyclerAdapter.ItemHolder> {


    /**
     * Refreshed at the start of each bind, with 0 passed as the fallback. A level of 0 leads to
     * the clickable-link branch.
     */
    private int vipType = 0;

    public StatementAdapter(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_statement;
    }

    @Override
    protected StatementViewHolder onBindView(CommonViewHolder viewHolder) {
        return createViewHolder(viewHolder);
    }

    protected StatementViewHolder createViewHolder(CommonViewHolder viewHolder) {
        return new StatementViewHolder(viewHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, IntroducedEntity data) {
        bindItem((StatementViewHolder) holder, position, data);
    }

    protected void bindItem(StatementViewHolder holder, int position, IntroducedEntity entity) {

        // Read per bind rather than once, so a level change shows on the next rebind without
        // rebuilding the adapter.
        vipType = PreferenceUtils.getInt(mContext,"organizerVipType", 0);
        if(CommonUtils.isEmpty(entity.vipRight)){
            holder.contentView.setText(entity.applyDetail);
        }else {
            if(vipType <= 1){
                //可点击文字
                String vipText = ConfigUtils.getString(ConfigUtils.KEY_VIP_LINK_TEXT);
                // A space follows the link text in the combined string, and vipText is passed as
                // the part to make clickable.
                CommonUtils.setClickableText(mContext, holder.contentView, entity.applyDetail +vipText+" ",vipText,view -> onFreeApplyClick(view));
            }else{
                //金色文字，不可点击
                SpanUtil.setColorSpan(holder.contentView,  entity.applyDetail + entity.vipRight, entity.vipRight, Color.parseColor("#cd9b54"));
            }
        }
    }

    /**
     * Logs pay_apply_free, then opens the upgrade page with the code 5.
     */
    private void onFreeApplyClick(View view) {
        StatisticsUtils.onEvent("pay_apply_free");
        DialogUtils.openUpgradePage(mContext, 5);
    }

    class StatementViewHolder extends ItemHolder {
        TextView contentView;//方案说明内容

        public StatementViewHolder(CommonViewHolder viewHolder) {
            super(viewHolder);
            contentView = (TextView) viewHolder.getView(R.id.tv_text_content);
        }
    }

}
