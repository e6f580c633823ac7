/*
 * Shows a list of plain tip strings, one per row, in the item_apply_success_tip layout. Each
 * ApplySuccessTipHolder looks up its text view once when it is created, and onBindViewHolder casts
 * each item to a String and passes it to bindText, which writes it into that view.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

/**
 * 报名成功提示文字
 */
public class ApplySuccessTipAdapter extends BaseRecyclerAdapter {

    @Override
    protected ItemHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object obj) {
        // The casts assume the holder came from createViewHolder and that every list item is a
        // String; any other item type throws ClassCastException.
        bindText((ApplySuccessTipHolder) holder, position, (String) obj);
    }

    public ApplySuccessTipAdapter(Context context) {
        super(context);
    }

    protected ApplySuccessTipHolder createViewHolder(CommonViewHolder commonViewHolder) {
        return new ApplySuccessTipHolder(commonViewHolder);
    }

    /**
     * 绑定文本内容
     *
     * @param holder   holder
     * @param position 位置
     * @param content  提示文本
     */
    protected void bindText(ApplySuccessTipHolder holder, int position, String content) {
        holder.content.setText(content);
    }

    class ApplySuccessTipHolder extends ItemHolder {
        TextView content;

        public ApplySuccessTipHolder(CommonViewHolder viewHolder) {
            super(viewHolder);
            content = viewHolder.getView(R.id.tv_text_content);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_apply_success_tip;
    }


}
