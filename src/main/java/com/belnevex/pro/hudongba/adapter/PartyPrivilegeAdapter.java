/*
 * Grid adapter that draws each privilege string as a centered, 12sp colored TextView built in
 * code, without a layout file.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevex.hdb.R;

import java.util.List;

/**
 * 金牌会员的拼团特权，一项一格
 */
public class PartyPrivilegeAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> privileges;

    public PartyPrivilegeAdapter(Context context, List<String> privileges) {
        this.context = context;
        this.privileges = privileges;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be given this adapter before any privileges
        // exist.
        return privileges == null ? 0 : privileges.size();
    }

    @Override
    public Object getItem(int position) {
        return privileges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView can only be a TextView created here, so it is cast and reused, and every
        // style setting is applied again on each bind.
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(12);
        cell.setTextColor(context.getResources().getColor(R.color.color_bd7652));
        cell.setText(privileges.get(position));
        return cell;
    }
}
