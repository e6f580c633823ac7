/*
 * Fills a ListView with product entries from a list given at construction, reusing inflated rows
 * through a holder stored in each view's tag. Each row gets its title, description and picture
 * from its entry. The icon also comes from the entry, except on the final row.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.pro.hudongba.entity.PublishActivityEntity;

import java.util.List;

public class ProListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so changes to the caller's list appear after notifyDataSetChanged; a null
     * list counts as zero rows.
     */
    private List<PublishActivityEntity.ProListBean> proList;

    public ProListAdapter(Context context, List<PublishActivityEntity.ProListBean> proList) {
        this.context = context;
        this.proList = proList;
    }

    @Override
    public int getCount() {
        return proList == null ? 0 : proList.size();
    }

    @Override
    public Object getItem(int position) {
        return proList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProListViewHolder holder;
        // A new row is inflated and its views are looked up once. Recycled rows reuse the holder
        // from the tag, and every field is rebound below, so no content from an earlier row
        // remains.
        if (convertView == null) {
            holder = new ProListViewHolder();
            convertView = View.inflate(context, R.layout.publish_activity_item_layout, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title_hdb);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_content_hdb);
            holder.picView = (ImageView) convertView.findViewById(R.id.iv_hdb);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_coming_soon);
            convertView.setTag(holder);
        } else {
            holder = (ProListViewHolder) convertView.getTag();
        }

        PublishActivityEntity.ProListBean proListBean = (PublishActivityEntity.ProListBean) getItem(position);
        holder.titleView.setText(proListBean.getTitle());
        GlideImageLoader2.loadImage(context, proListBean.getPic(), R.drawable.face_default_liebiao, holder.picView);
        holder.descView.setText(proListBean.getDesc());
        // The last row always shows the bundled coming-soon icon in place of its own icon; for
        // example, with 4 entries, row 3 does.
        if (position == proList.size() - 1) {
            GlideImageLoader2.load(context, R.drawable.icon_coming_soon, holder.iconView);
        } else {
            GlideImageLoader2.loadImage(context, proListBean.getIcon(), holder.iconView);
        }
        return convertView;
    }

    static class ProListViewHolder {
        TextView titleView;
        TextView descView;
        ImageView picView;
        ImageView iconView;
    }
}
