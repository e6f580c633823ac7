/*
 * Supplies grid cells for a list of tag strings, reusing cells through a holder in each view's
 * tag. Every cell carries its tag in two text views, one plain and one styled as selected, and
 * visibility alone decides which one shows.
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

public class TagGridAdapter2 extends BaseAdapter {
    /**
     * Held by reference; a null list counts as an empty grid.
     */
    private List<String> tags;
    private Context context;

    public TagGridAdapter2(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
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
        TagViewHolder holder = null;
        // A new cell is inflated against the parent for its layout params but is not attached to
        // it; recycled cells reuse the holder from the tag.
        if (convertView == null) {
            holder = new TagViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.drawerlayout_gridview_item, parent, false);
            holder.tagView = (TextView) convertView.findViewById(R.id.text_tag);
            holder.selectedTagView = (TextView) convertView.findViewById(R.id.text_tag_chose);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }
        // Both views get the same text on every bind, so switching visibility never shows a stale
        // tag from a recycled cell.
        holder.tagView.setText(tags.get(position));
        holder.selectedTagView.setText(tags.get(position));
        // Position 0 shows the selected view. All other rows show the plain view, so a recycled
        // view does not keep the selected state.
        if (position == 0) {//首项显示为选中
            holder.selectedTagView.setVisibility(View.VISIBLE);
            holder.tagView.setVisibility(View.GONE);
        } else {
            holder.selectedTagView.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public static class TagViewHolder {
        TextView tagView;
        TextView selectedTagView;
    }

}
