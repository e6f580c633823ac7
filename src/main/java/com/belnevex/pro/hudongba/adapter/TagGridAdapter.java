/*
 * Supplies a list of tag strings to an AdapterView such as a grid, inflating the cell layout only
 * when no recycled view is given. Each cell holds two text views with the same text. The first
 * position shows the chosen-style view and every other position shows the plain one.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevex.hdb.R;

import java.util.List;

public class TagGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> tags;

    public TagGridAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no cells are requested; getItem and getView index the
        // list directly and need it to be non-null.
        return tags!=null?tags.size():0;
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since the strings carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder holder;
        // New cells are inflated and their views looked up once; recycled cells carry their holder
        // in the view tag.
        if (convertView == null) {
            holder = new TagViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.drawerlayout_gridview_item, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.text_tag);
            holder.textChose = (TextView) convertView.findViewById(R.id.text_tag_chose);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }

        // Both views get the text, so the visibility switch below alone decides which style shows.
        holder.text.setText(tags.get(position));
        holder.textChose.setText(tags.get(position));
        // Only position 0 switches to the chosen view. Every other position shows the plain view.
        if(position==0){
            holder.textChose.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.GONE);
        } else {
            holder.textChose.setVisibility(View.GONE);
            holder.text.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    public static class TagViewHolder {
        TextView text;
        TextView textChose;
    }
}
