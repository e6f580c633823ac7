/*
 * Backs a ListView of voters, showing each VoterEntity's name and time in layout_voter_list_item.
 * The list passed to the constructor is kept as the same reference, so later changes to it appear
 * after notifyDataSetChanged. It must not be null, because getCount reads its size directly.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.api.service.result.entity.VoterEntity;

import com.belnevex.hdb.R;

import java.util.List;

/**
 * 投票人列表adapter
 */
public class VoterAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<VoterEntity> voters;

    public VoterAdapter(Context context, List<VoterEntity> voterList) {
        inflater = LayoutInflater.from(context);
        voters = voterList;
    }

    @Override
    public int getCount() {
        return voters.size();
    }

    @Override
    public Object getItem(int position) {
        return voters.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoterViewHolder voterViewHolder;
        // Row views are inflated only when no convertView is offered. A reused row takes its
        // cached view references from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_voter_list_item, null);
            voterViewHolder = new VoterViewHolder();
            voterViewHolder.nameView = convertView.findViewById(R.id.tv_name);
            voterViewHolder.timeView = convertView.findViewById(R.id.tv_time);
            convertView.setTag(voterViewHolder);
        } else {
            voterViewHolder = (VoterViewHolder) convertView.getTag();
        }

        VoterEntity voterEntity = voters.get(position);

        // Both texts are set on every call, so a recycled row never shows a stale voter.
        voterViewHolder.nameView.setText(voterEntity.name);
        voterViewHolder.timeView.setText(voterEntity.time);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class VoterViewHolder {
        TextView nameView;
        TextView timeView;
    }
}
