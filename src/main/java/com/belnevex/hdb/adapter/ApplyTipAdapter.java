/*
 * Renders tip entries as a title plus detail text in the item_apply_tip layout. Each row's holder
 * resolves its two text views once when it is created. Binding casts the item to ApplyTipEntity
 * and copies tipName into the title view and tipDetail into the content view.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.widget.TextView;

import app.api.service.result.entity.ApplyTipEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

/**
 * 报名提示适配器
 */
public class ApplyTipAdapter extends BaseRecyclerAdapter {

    @Override
    protected ItemHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object obj) {
        // Items must be ApplyTipEntity instances and holders must come from createViewHolder, or
        // the casts throw ClassCastException.
        bindTip((ApplyTipHolder) holder, position, (ApplyTipEntity) obj);
    }

    public ApplyTipAdapter(Context context) {
        super(context);
    }

    protected ApplyTipHolder createViewHolder(CommonViewHolder commonViewHolder) {
        return new ApplyTipHolder(commonViewHolder);
    }

    /**
     * 绑定提示项
     *
     * @param holder    holder
     * @param position  位置
     * @param applyTip 提示实体
     */
    protected void bindTip(ApplyTipHolder holder, int position, ApplyTipEntity applyTip) {
        // Both fields are set on every bind, so a recycled row never keeps the previous tip's
        // text.
        holder.title.setText(applyTip.tipName);
        holder.content.setText(applyTip.tipDetail);
    }


    class ApplyTipHolder extends ItemHolder {
        TextView title;
        TextView content;

        public ApplyTipHolder(CommonViewHolder viewHolder) {
            super(viewHolder);
            title = viewHolder.getView(R.id.tv_text_title);
            content = viewHolder.getView(R.id.tv_text_content);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_apply_tip;
    }


}
