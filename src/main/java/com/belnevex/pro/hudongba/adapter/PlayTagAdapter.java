/*
 * Renders tag chips for PlayTwoIndustryEntity items, recycling rows through a tag-stored holder.
 * Each chip is styled by its isSelect string: "0" gets the gray_shpae background with one text
 * colour, and any other value gets the purple_shpae background with another.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.pro.hudongba.entity.PlayTwoIndustryEntity;

import java.util.List;

public class PlayTagAdapter extends BaseAdapter {
    private List<PlayTwoIndustryEntity> tags;
    private Context context;

    public PlayTagAdapter(List<PlayTwoIndustryEntity> tags, Context context) {
        this.tags = tags;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero chips.
        return tags != null ? tags.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TagViewHolder holder;
        if (convertView == null) {
            holder = new TagViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.play_tag_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.tag_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TagViewHolder) view.getTag();
        }
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // previous tag's style. isSelect must be non-null, or equals throws.
        if (tags.get(position).isSelect.equals("0")) {
            holder.nameView.setBackgroundResource(R.drawable.gray_shpae_f0f0f0_4r);
            holder.nameView.setTextColor(Color.parseColor("#454545"));
        } else {
            holder.nameView.setBackgroundResource(R.drawable.purple_shpae_4r);
            holder.nameView.setTextColor(Color.parseColor("#FF0099e9"));
        }
        // The name is set after styling on every bind, which overwrites whatever text a recycled
        // chip held.
        holder.nameView.setText(tags.get(position).name);
        return view;
    }

    public static class TagViewHolder {
        TextView nameView;
    }
}
