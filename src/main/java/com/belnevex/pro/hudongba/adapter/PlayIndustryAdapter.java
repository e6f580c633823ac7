/*
 * Renders industry entries, each showing a name and an icon whose text colour and image follow the
 * entry's isSelect string. Rows are recycled through a tag-stored holder. For its icon, row 0
 * always takes a bundled drawable, a different one for each selection state. Every other row loads
 * a remote image whose path is appended to ApiConfig.imageBaseUrl, using the unselected or
 * selected icon field to match its state.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.pro.hudongba.entity.PlayTwoIndustryEntity;

import java.util.List;

import app.api.config.ApiConfig;

public class PlayIndustryAdapter extends BaseAdapter {
    private List<PlayTwoIndustryEntity> industries;
    private Context context;

    public PlayIndustryAdapter(List<PlayTwoIndustryEntity> industries, Context context) {
        this.industries = industries;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
        return industries != null ? industries.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return industries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent) {
        View view;
        IndustryViewHolder holder;
        if (convertView == null) {
            holder = new IndustryViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.play_two_industry_item, null);
            holder.iconView = (ImageView) view.findViewById(R.id.industry_iv);
            holder.nameView = (TextView) view.findViewById(R.id.industry_name);
            holder.backgroundLayout = (RelativeLayout) view.findViewById(R.id.background_layout);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (IndustryViewHolder) view.getTag();
        }
        holder.nameView.setText(industries.get(position).name);
        // Only the exact string "0" counts as unselected, and any other value takes the selected
        // styling. isSelect must be non-null here, or equals throws.
        if (industries.get(position).isSelect.equals("0")) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.theme_color_8));
            // Both branches set both the colour and the icon, so a recycled row never keeps the
            // previous entry's look. The URL is built even for row 0, where loadIcon ignores it.
            loadIcon(position, holder.iconView, R.drawable.icon_all_no, ApiConfig.imageBaseUrl + industries.get(position).unselectedIcon);
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.man_click));
            loadIcon(position, holder.iconView, R.drawable.icon_all_yes, ApiConfig.imageBaseUrl + industries.get(position).selectedIconHdb);
        }

        return view;
    }

    /**
     * Chooses the icon source by position alone. For example, row 0 unselected shows icon_all_no
     * whatever its icon fields hold, while row 3 loads its URL.
     */
    public void loadIcon(int position, ImageView iconView, int id, String url) {
        if (position == 0) { //本地图片
            GlideImageLoader2.loadImage(context, id, R.drawable.face_default_ad, iconView);
        } else { //加载网络图片
            GlideImageLoader2.loadImage(context, url, R.drawable.face_default_ad, iconView);
        }
    }

    public static class IndustryViewHolder {
        ImageView iconView;
        TextView nameView;
        RelativeLayout backgroundLayout;
    }

}
