/*
 * Backs a ListView of vote results. The options list starts out null, so setOptions must be called
 * before the list asks for its count. getView reuses rows through a VoteOptionViewHolder in the
 * view tag and shows each option's numbered title, its percentage with vote count, and a progress
 * bar. The counts arrive as strings and are parsed on each bind, so counts and joinCounts must
 * hold whole numbers.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.service.result.entity.VoteOptionEntity;

import com.belnevex.hdb.R;

import java.text.DecimalFormat;
import java.util.List;

public class VoteOptionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<VoteOptionEntity> voteOptionEntities;

    public VoteOptionAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the list without notifying, so the caller triggers any redraw after a change.
     */
    public void setOptions(List<VoteOptionEntity> voteOptionEntities) {
        this.voteOptionEntities = voteOptionEntities;
    }

    @Override
    public int getCount() {
        return voteOptionEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return voteOptionEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoteOptionViewHolder voteOptionViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_vote_option_item, null);
            voteOptionViewHolder = new VoteOptionViewHolder();
            voteOptionViewHolder.titleView = convertView.findViewById(R.id.tv_vote_option_title);
            voteOptionViewHolder.itemLayout = convertView.findViewById(R.id.layout_item);
            voteOptionViewHolder.ratioView = convertView.findViewById(R.id.tv_vote_option_ratio);
            voteOptionViewHolder.progressBar = convertView.findViewById(R.id.pb_vote_result);
            voteOptionViewHolder.dividerView = convertView.findViewById(R.id.v_list_divider_top);
            convertView.setTag(voteOptionViewHolder);
        } else {
            voteOptionViewHolder = (VoteOptionViewHolder) convertView.getTag();
        }

        // Only the first row shows the top divider, and it is hidden again on recycled rows.
        if (position == 0) {
            voteOptionViewHolder.dividerView.setVisibility(View.VISIBLE);
        } else {
            voteOptionViewHolder.dividerView.setVisibility(View.GONE);
        }
        VoteOptionEntity option = voteOptionEntities.get(position);
        voteOptionViewHolder.titleView.setText("选项" + (position + 1) + "：" + option.option);
        double counts = Float.valueOf(option.counts);
        double joinCounts = Float.valueOf(option.joinCounts);
        // Gives the share of all participants with at most one decimal. For example, counts 3 of
        // joinCounts 8 gives 37.5, 1 of 3 gives 33.3, and 4 of 4 gives 100.
        String ratio = new DecimalFormat("#.#").format(counts / joinCounts * 100);
        // Zero votes always show 0, even when joinCounts is also 0 and the division would give
        // NaN.
        if ("0".equals(option.counts)) {
            ratio = "0";
        }

        // An is_anonymous value of "0" gives a plain white row, and any other value gets the
        // selector background.
        if (option.is_anonymous.equals("0")) {
            voteOptionViewHolder.itemLayout.setBackgroundResource(R.color.white_color);
        } else {
            voteOptionViewHolder.itemLayout.setBackgroundResource(R.drawable.manage_list_bg_selector);
        }
        voteOptionViewHolder.ratioView.setText(ratio + "%  " + option.counts + "票");
        // The bar's maximum is joinCounts and its progress is counts, so its fill matches the
        // percentage text.
        voteOptionViewHolder.progressBar.setMax(Integer.valueOf(option.joinCounts));
        voteOptionViewHolder.progressBar.setProgress(Integer.valueOf(option.counts));
        return convertView;
    }

    static class VoteOptionViewHolder {
        TextView titleView;
        TextView ratioView;
        ProgressBar progressBar;
        View dividerView;
        LinearLayout itemLayout;
    }


}
