/*
 * Shows statistic tiles with a title, a total, a "今日新增" count and a progress bar, highlighting
 * tiles whose entity is marked selected. The bar always ends at 75: it animates from 0 over one
 * second when the entity's isAnim is false, and is set directly otherwise. ProgressUpdateListener
 * receives the adapter, entity and bar for each animation step. Tapping a tile flips its isSelect,
 * redraws all tiles and reports the position and new state to the listener set through
 * setListener.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.service.result.entity.OverviewItemEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.nineoldandroids.animation.ValueAnimator;

public class OverviewAdapter extends BaseRecyclerAdapter<OverviewItemEntity, OverviewAdapter.OverviewViewHolder> {

    private OverviewClickListener listener;

    public OverviewAdapter(Context context) {
        super(context);
    }

    @Override
    protected OverviewViewHolder onBindView(CommonViewHolder commonHolder) {
        return new OverviewViewHolder(commonHolder);
    }

    @Override
    protected void onBindViewHolder(OverviewViewHolder holder, int i, OverviewItemEntity bean) {
        holder.title.setText(bean.title);
        holder.allNum.setText(bean.allNum);
        holder.dayNum.setText(String.format("今日新增  %s", bean.dayNum));
        // Each entity names its own progress drawable resource, so tiles can differ in bar style.
        holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(bean.progressBarResId));
        // The target 75 is fixed and does not depend on the tile's numbers.
        if (!bean.isAnim) {
            animateProgress(holder.progressBar, 75, bean);
        } else {
            //不是第一次 直接显示
            holder.progressBar.setProgress(75);
        }
        // Only the last tile gets the right-hand divider.
        if (i == list.size() - 1) {
            holder.lineRight.setVisibility(View.VISIBLE);
        } else {
            holder.lineRight.setVisibility(View.GONE);
        }
        if (bean.isSelect) {
            holder.item.setBackgroundResource(R.drawable.iv_allparty_check_down);
        } else {
            holder.item.setBackgroundResource(R.drawable.iv_allparty_check_normal);
        }
        // Other tiles are not cleared, so several can be selected at once. The position passed on
        // is the one captured when the row was bound.
        holder.item.setOnClickListener(v -> {
            bean.isSelect = !bean.isSelect;
            notifyDataSetChanged();
            if (listener != null) {
                listener.click(i, bean.isSelect);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_overview;
    }

    /**
     * Uses the nineoldandroids animator; the update listener is handed the entity and the bar so
     * it can act on each step.
     */
    private void animateProgress(ProgressBar progressBar, int nowProgress, OverviewItemEntity entity) {
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, nowProgress)
                .setDuration(1000L);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this, entity, progressBar));
        progressAnimator.start();
    }

    public void setListener(OverviewClickListener listener) {
        this.listener = listener;
    }

    class OverviewViewHolder extends ItemHolder {
        TextView title;
        TextView allNum;
        TextView dayNum;
        ProgressBar progressBar;
        View lineRight;
        View item;

        public OverviewViewHolder(CommonViewHolder commonHolder) {
            super(commonHolder);
            title = (TextView) commonHolder.getView(R.id.tv_title);
            allNum = (TextView) commonHolder.getView(R.id.tv_all_num);
            dayNum = (TextView) commonHolder.getView(R.id.tv_day_num);
            progressBar = (ProgressBar) commonHolder.getView(R.id.progressbar);
            lineRight = commonHolder.getView(R.id.line_right);
            item = commonHolder.getView(R.id.item);
        }

    }

    /**
     * Receives the tapped position and its selection state after the toggle.
     */
    public interface OverviewClickListener {
        void click(int position, boolean isSelect);
    }

}
