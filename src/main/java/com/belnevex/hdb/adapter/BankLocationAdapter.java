/*
 * Backs a list of bank cities grouped by the first letter of each entity's firstWord, and
 * implements SectionIndexer so a fast-scroll index can map between letters and rows. Entities come
 * in through setEntities, which does not notify the list, or updateEntities, which triggers a
 * redraw. Sections are character codes, not indexes: getSectionForPosition returns a row's first
 * character, and getPositionForSection scans for the first row whose upper-cased first character
 * matches it.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.api.service.result.entity.SelectBankLocationEntity;

import com.belnevex.hdb.R;

import java.util.List;

public class BankLocationAdapter extends BaseAdapter implements
        SectionIndexer {

    /**
     * Labels returned by getSections: a star followed by A to Z, 27 entries in all.
     */
    public static String[] sectionLabels = {"☆", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z",}; //索引显示的符号和字母

    private List<SelectBankLocationEntity> entities;
    private LayoutInflater inflater;
    private Context context;

    public BankLocationAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list without calling notifyDataSetChanged. Entities must be set before getCount
     * runs, or size() is called on null.
     */
    public void setEntities(List<SelectBankLocationEntity> entities) {
        this.entities = entities;
    }

    public void updateEntities(List<SelectBankLocationEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class BankLocationViewHolder {
        TextView sectionLetter; // 分组首字母
        TextView cityName;   // 城市名称
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankLocationViewHolder viewHolder = null;
        // A row is inflated once and its two text views are cached in the tag; later calls reuse
        // that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_select_banklocation_item, null);
            viewHolder = new BankLocationViewHolder();
            viewHolder.sectionLetter = (TextView) convertView.findViewById(R.id.v_divider);
            viewHolder.cityName = (TextView) convertView.findViewById(R.id.tv_guide_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BankLocationViewHolder) convertView.getTag();
        }
        SelectBankLocationEntity entity = entities.get(position);
        // A null entry leaves the recycled row showing whatever it was last bound to.
        if (entity != null) {
            int section = getSectionForPosition(position);
            // A row is the first of its group when the scan for its section lands on it. For
            // firstWord values A, A, B: position 2 gives section 66 and the scan returns 2, while
            // position 1 gives 65 and the scan returns 0.
            if (position == getPositionForSection(section)) {
                viewHolder.sectionLetter.setText(entity.firstWord);
                viewHolder.sectionLetter.setVisibility(View.GONE);
            } else {
                viewHolder.sectionLetter.setVisibility(View.GONE);
            }
            viewHolder.cityName.setText(entity.city);
        }
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw character code, for example 66 for "B". firstWord must be non-empty, or
        // charAt throws StringIndexOutOfBoundsException.
        return entities.get(position).firstWord.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan that returns the first matching row, or -1 when no row starts with that
        // character.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = entities.get(i).firstWord;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return sectionLabels;
    }

}
