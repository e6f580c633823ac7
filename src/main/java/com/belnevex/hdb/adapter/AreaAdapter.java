/*
 * Backs a ListView of provinces and cities grouped by the first letter of each entry's area_fname,
 * with a group header shown only above the first row of each letter. getView inflates or reuses a
 * row, then compares the row index with the first index holding the same letter code and shows the
 * header only when they match. setAreas supplies the entry list, and every other method reads it
 * directly, so it must be set before the list first queries the adapter.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.api.service.result.entity.AreaEntity;

import com.belnevex.hdb.R;

import java.util.List;

/**
 * 选择省市adapter
 */
public class AreaAdapter extends BaseAdapter implements SectionIndexer {
    private List<AreaEntity> areas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Twenty-six letters plus a trailing "~" group, which getView labels "其他".
     */
    public static String[] SECTIONS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "~" };

    public AreaAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setAreas(List<AreaEntity> areas) {
        this.areas = areas;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaViewHolder areaViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_allcity_list_item, null);
            areaViewHolder = new AreaViewHolder();
            areaViewHolder.sectionView = convertView.findViewById(R.id.v_divider);
            areaViewHolder.titleView = convertView.findViewById(R.id.tv_guide_title);
            areaViewHolder.checkedIcon = convertView.findViewById(R.id.iv_choosed);
            convertView.setTag(areaViewHolder);
        } else {
            areaViewHolder = (AreaViewHolder) convertView.getTag();
        }

        AreaEntity entity = areas.get(position);
        if (entity != null) {

            int section = getSectionForPosition(position);
            // Example: with area_fname values "A", "B", "B", index 1 and index 2 both get section
            // code 66. getPositionForSection(66) returns 1, so only index 1 shows the "B" header.
            if (position == getPositionForSection(section)) {
                if ("~".equals(entity.area_fname)) {
                    areaViewHolder.sectionView.setText("其他");
                } else {
                    areaViewHolder.sectionView.setText(entity.area_fname);
                }
                areaViewHolder.sectionView.setVisibility(View.VISIBLE);
            } else {
                areaViewHolder.sectionView.setVisibility(View.GONE);
            }
            areaViewHolder.titleView.setText(entity.area_name);
            // Visibility is set in both branches because convertView may come from another row
            // whose icon was showing.
            if (entity.isImgShow.equals("1")) {
                areaViewHolder.checkedIcon.setVisibility(View.VISIBLE);
            } else {
                areaViewHolder.checkedIcon.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first letter, not an index into SECTIONS; for example
        // 'B' gives 66. getPositionForSection compares against the same codes.
        return areas.get(position).area_fname.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            // This is a linear scan that returns the first match, or -1 when no entry starts with
            // that code.
            if (areas.get(i).area_fname.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return SECTIONS;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class AreaViewHolder {
        TextView sectionView;
        TextView titleView;
        ImageView checkedIcon;
    }
}
