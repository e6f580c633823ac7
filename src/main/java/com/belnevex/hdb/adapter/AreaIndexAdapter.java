/*
 * Feeds a ListView of AreaEntity rows and implements SectionIndexer so that rows are grouped under
 * letter headers. getView shows a header above a row in two cases: when the entity is flagged as
 * the current location, or when the row is the first whose area_fname starts with its letter. That
 * first row is found by a linear scan in getPositionForSection. Sections are identified by
 * character code, not by index into SECTION_TITLES. setAreas must be called before the list asks
 * for getCount, because areas starts out null.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.api.service.result.entity.AreaEntity;

import com.belnevex.hdb.R;

import java.util.List;

public class AreaIndexAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Header labels reported by getSections. The position methods below do not index into this
     * array.
     */
    public static String[] SECTION_TITLES = {"☆", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Context context;
    private LayoutInflater inflater;
    private List<AreaEntity> areas;

    public AreaIndexAdapter(Context context) {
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_select_banklocation_item, null);
            holder = new AreaHolder();
            holder.dividerView = (TextView) convertView.findViewById(R.id.v_divider);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_guide_title);
            convertView.setTag(holder);
        } else {
            holder = (AreaHolder) convertView.getTag();
        }
        AreaEntity vo = areas.get(position);
        if (vo != null) {
            //获取section位置
            int section = getSectionForPosition(position);
            // A row flagged as the current location gets the "定位城市" header whatever its letter.
            if ("1".equals(vo.is_current)) {
                holder.dividerView.setText("定位城市");
                holder.titleView.setText(vo.area_name);
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                //如果当前位置=该分类首地址
                if (position == getPositionForSection(section)) {
                    // The "#" group is labelled "其他" rather than with the raw symbol.
                    if ("#".equals(vo.area_fname)) {
                        holder.dividerView.setText("其他");
                    } else {
                        holder.dividerView.setText(vo.area_fname);
                    }
                    holder.dividerView.setVisibility(View.VISIBLE);
                } else {
                    holder.dividerView.setVisibility(View.GONE);
                }
                holder.titleView.setText(vo.area_name);
            }
        }

        return convertView;
    }

    /**
     * 根据position位置获取section位置
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first letter of area_fname, so "B" gives 66. An empty
        // area_fname would throw here.
        return areas.get(position).area_fname.charAt(0);
    }

    /**
     * 根据section位置获取列表中的第一个位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan for the first row whose upper-cased first letter equals the given code. With
        // rows "A", "B", "b" and code 66 it returns 1, and it returns -1 when nothing matches.
        for (int j = 0; j < getCount(); j++) {
            if (areas.get(j).area_fname.toUpperCase().charAt(0) == sectionIndex) {
                return j;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return SECTION_TITLES;
    }

    class AreaHolder {
        TextView dividerView;
        TextView titleView;
    }
}
