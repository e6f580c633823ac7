/*
 * Shows audit progress steps in item_audit_schedule, one AuditScheduleEntity per row. Each row
 * gets its description and date and is then styled by auditState. A value of "1" uses the first
 * progress icon with a blue dot and blue description, and any other value uses the second icon
 * with grey colors. The dot view on the final row is made invisible.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.AuditScheduleEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

/**
 * 审核进度adapter
 */
public class AuditScheduleAdapter extends BaseRecyclerAdapter {

    @Override
    protected ItemHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object obj) {
        // The casts assume the items are AuditScheduleEntity objects and that each holder was
        // built by createViewHolder.
        bindSchedule((AuditScheduleHolder) holder, position, (AuditScheduleEntity) obj);
    }

    public AuditScheduleAdapter(Context context) {
        super(context);
    }

    protected AuditScheduleHolder createViewHolder(CommonViewHolder commonViewHolder) {
        return new AuditScheduleHolder(commonViewHolder);
    }

    /**
     * 绑定审核进度
     *
     * @param holder   holder
     * @param position 位置
     * @param schedule  实体
     */
    protected void bindSchedule(AuditScheduleHolder holder, int position, AuditScheduleEntity schedule) {
        holder.descView.setText(schedule.auditDesc);
        holder.timeView.setText(schedule.auditDate);
        // Every branch sets the icon, the dot background and both text colors, so recycled rows
        // never keep the previous step's styling.
        if ("1".equals(schedule.auditState)) {
            holder.iconView.setImageResource(R.drawable.icon_audit_progress_one);
            holder.dotView.setBackgroundResource(R.color.color_0099e9);
            holder.descView.setTextColor(mContext.getResources().getColor(R.color.color_0099e9));
            holder.timeView.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
        } else {
            holder.iconView.setImageResource(R.drawable.icon_audit_progress_two);
            holder.dotView.setBackgroundResource(R.color.theme_color_four);
            holder.descView.setTextColor(mContext.getResources().getColor(R.color.theme_color_four));
            holder.timeView.setTextColor(mContext.getResources().getColor(R.color.theme_color_four));
        }

        // list is the adapter's inherited item list; with three steps, position 2 hides the dot
        // view. INVISIBLE rather than GONE keeps the space the view occupies in the layout.
        if (position == list.size() - 1) {
            holder.dotView.setVisibility(View.INVISIBLE);
        } else {
            holder.dotView.setVisibility(View.VISIBLE);
        }
    }

    class AuditScheduleHolder extends ItemHolder {
        TextView descView;
        TextView timeView;
        ImageView iconView;
        ImageView dotView;

        public AuditScheduleHolder(CommonViewHolder viewHolder) {
            super(viewHolder);
            descView = viewHolder.getView(R.id.tv_desc);
            timeView = viewHolder.getView(R.id.tv_time);
            iconView = viewHolder.getView(R.id.image);
            dotView = viewHolder.getView(R.id.view);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_audit_schedule;
    }


}
