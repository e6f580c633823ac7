/*
 * Shows SMS package records in a recycler list, one DesenoSmsListEntity per row. The base adapter
 * gets a holder from onBindView, and createViewHolder builds it by looking up the row views once.
 * onBindViewHolder then casts each item and passes it to bindDesenoSms, which sets the text, the
 * colours and whether the remark shows. Every list item must be a DesenoSmsListEntity, or the cast
 * fails.
 */
package com.belnevex.hdb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.api.service.result.entity.DesenoSmsListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;

public class DesenoSmsAdapter extends BaseRecyclerAdapter {

    /**
     * Kept beside the base class context; bindDesenoSms does not read it.
     */
    private Context context;

    @Override
    protected ItemHolder onBindView(CommonViewHolder commonHolder) {
        return createViewHolder(commonHolder);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onBindViewHolder(ItemHolder holder, int position, final Object item) {
        bindDesenoSms((DesenoSmsViewHolder) holder, position, (DesenoSmsListEntity) item);
    }

    public DesenoSmsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Protected hook; any holder it returns must still be a DesenoSmsViewHolder, because
     * onBindViewHolder casts to that type.
     */
    protected DesenoSmsViewHolder createViewHolder(CommonViewHolder holder) {
        return new DesenoSmsViewHolder(holder);
    }

    public class DesenoSmsViewHolder extends ItemHolder {
        TextView typeText;
        TextView countText;
        TextView validityText;
        TextView overdueText;
        TextView presentedText;

        public DesenoSmsViewHolder(CommonViewHolder holder) {
            super(holder);
            typeText = (TextView) holder.getView(R.id.sms_type);
            countText = (TextView) holder.getView(R.id.sms_count);
            validityText = (TextView) holder.getView(R.id.validity_time);
            overdueText = (TextView) holder.getView(R.id.sms_overdue);
            presentedText = (TextView) holder.getView(R.id.presented);
        }
    }

    @SuppressLint("ResourceAsColor")
    protected void bindDesenoSms(DesenoSmsViewHolder holder, int position, DesenoSmsListEntity item) {
        holder.overdueText.setText(item.stateText);
        // stateText must be non-null here. The literal "已过期" turns the type and count text grey,
        // and any other state uses the darker colour. Both branches set the colour, so a recycled
        // row never keeps the previous row's colour.
        if (item.stateText.equals("已过期")) {
            holder.typeText.setTextColor(Color.parseColor("#65717F"));
            holder.countText.setTextColor(Color.parseColor("#65717F"));
        } else {
            holder.typeText.setTextColor(Color.parseColor("#233040"));
            holder.countText.setTextColor(Color.parseColor("#233040"));
        }
        // Built from item fields; for example, typeText "A" with totalNum 100 gives "A-100", and
        // remainNum 20 gives "剩余20条".
        holder.typeText.setText(item.typeText + "-" + item.totalNum);
        holder.countText.setText("剩余" + item.remainNum + "条");
        holder.validityText.setText("有效期:" + item.period);
        // Both branches set visibility, so a recycled row whose last item had a remark does not
        // keep showing it.
        if (CommonUtils.isNotEmpty(item.remark)) {
            holder.presentedText.setText(item.remark);
            holder.presentedText.setVisibility(View.VISIBLE);
        } else {
            holder.presentedText.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_deseno_smslist_item;
    }
}
