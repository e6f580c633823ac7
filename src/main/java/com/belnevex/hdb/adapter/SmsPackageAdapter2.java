/*
 * Backs a ListView of SMS package rows from a list that is held by reference and never copied.
 * getView reuses rows through an SmsPackageViewHolder kept in the view tag. It then shows the
 * package number, an optional discount label, and a check icon for entries whose isSelect is true.
 * Taps on the icon go to a PackageSelectClickListener that reads itemSelectListener from this
 * adapter, which is why that field is package visible.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.SmsPackageItemEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.StringUtils;

import java.util.List;

public class SmsPackageAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SmsPackageItemEntity> packages;

    public SmsPackageAdapter2(Context context, List<SmsPackageItemEntity> packages) {
        this.inflater = LayoutInflater.from(context);
        this.packages = packages;
    }


    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmsPackageViewHolder smsPackageViewHolder;
        // A null convertView means nothing is recycled: a row is inflated and its views are cached
        // in the tag for later binds.
        if (convertView == null) {
            smsPackageViewHolder = new SmsPackageViewHolder();
            convertView = inflater.inflate(R.layout.layout_smspackage_item, null);
            smsPackageViewHolder.nameView = convertView.findViewById(R.id.tv_name);
            smsPackageViewHolder.discountView = convertView.findViewById(R.id.tv_discount);
            smsPackageViewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(smsPackageViewHolder);
        } else {
            smsPackageViewHolder = (SmsPackageViewHolder) convertView.getTag();
        }
        // Rebuilt on every bind, so a recycled row reports its current position rather than an
        // older one.
        smsPackageViewHolder.selectIcon.setOnClickListener(new PackageSelectClickListener(this, position));

        SmsPackageItemEntity itemEntity = packages.get(position);
        smsPackageViewHolder.nameView.setText(itemEntity.number);

        // A blank level hides the label with INVISIBLE rather than GONE, so the label keeps its
        // space in the row.
        if (!StringUtils.isBlank(itemEntity.level)) {
            smsPackageViewHolder.discountView.setText(itemEntity.level);
            smsPackageViewHolder.discountView.setVisibility(View.VISIBLE);
        } else {
            //如果没有则设为不可见
            smsPackageViewHolder.discountView.setVisibility(View.INVISIBLE);
        }

        // Visibility is set in both branches because a recycled row may still show the icon from
        // its previous entry.
        if (itemEntity.isSelect) {
            smsPackageViewHolder.selectIcon.setVisibility(View.VISIBLE);
            smsPackageViewHolder.selectIcon.setBackgroundResource(R.drawable.addparty_checkbox_yes);
        } else {
            smsPackageViewHolder.selectIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class SmsPackageViewHolder {
        TextView nameView;
        TextView discountView;
        ImageView selectIcon;
    }


    OnPackageSelectListener itemSelectListener;

    public interface OnPackageSelectListener {
        void onSelect(int position);
    }
}
