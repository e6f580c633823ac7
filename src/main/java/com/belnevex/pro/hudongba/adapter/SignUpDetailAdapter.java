/*
 * Lists one sign-up's submitted fields as title and value rows in a ListView, reusing rows through
 * a holder in each view's tag. Each row's extras depend on its entry: the phone field gets a call
 * button, and image fields become a link handled by ViewAttachmentListener. File fields show the
 * full address with an attachment icon. The click listeners receive the adapter and a position,
 * and read the entry back from items when tapped.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.pro.hudongba.entity.SignUpDetailBean;

import java.util.List;

import app.api.config.ApiConfig;

public class SignUpDetailAdapter extends BaseAdapter {

    Context context;
    /**
     * Package-private so the click listeners can read entries by position; updateItems changes
     * this same list.
     */
    List<SignUpDetailBean.JoinValueListBean> items;

    public SignUpDetailAdapter(Context context, List<SignUpDetailBean.JoinValueListBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 通用的更新列表数据
     */
    public void updateItems(List<SignUpDetailBean.JoinValueListBean> items) {
        // Clears and refills the list in place, so the list passed to the constructor changes as
        // well and must be mutable.
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder;
        if (convertView == null) {
            holder = new DetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sign_up_details_listview_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.callView = (ImageView) convertView.findViewById(R.id.image_call);
            holder.attachmentView = (ImageView) convertView.findViewById(R.id.iv_fujian);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }

        holder.titleView.setText(items.get(position).getPropertyName());
        holder.contentView.setText(items.get(position).getPropertyValue());

        // The button is shown only for the field named 手机. Other rows just hide it, and any old
        // listener stays attached to the hidden view.
        if (items.get(position).getPropertyName().equals("手机")) {//手机号显示拨号按钮
            holder.callView.setVisibility(View.VISIBLE);
            holder.callView.setOnClickListener(new CallClickListener(this,position));
        } else {
            holder.callView.setVisibility(View.GONE);
        }

        // Image fields replace the shown value with a fixed link text. Fields of type "22" or
        // "file" show the value prefixed with imageBaseUrl; for example, the value "a.pdf" shows
        // imageBaseUrl + "a.pdf".
        if (items.get(position).getInputType().equals("image")) {
            holder.attachmentView.setVisibility(View.GONE);
            holder.contentView.setTextColor(context.getResources().getColor(R.color.blue_btn_normal_color));
            holder.contentView.setText("查看图片附件");
            holder.contentView.setOnClickListener(new ViewAttachmentListener(this,position));
        }else if ("22".equals(items.get(position).getInputType()) || items.get(position).getInputType().equals("file")){
            holder.contentView.setText(ApiConfig.imageBaseUrl + items.get(position).getPropertyValue());
            holder.attachmentView.setVisibility(View.VISIBLE);
            holder.contentView.setTextColor(context.getResources().getColor(R.color.blue_btn_normal_color));
            holder.contentView.setOnClickListener(new FileClickListener(this,position));
        }else {
            holder.attachmentView.setVisibility(View.GONE);
            holder.contentView.setTextColor(context.getResources().getColor(R.color.theme_color_1));
            // Clearing the listener matters because a recycled row may still carry an image or
            // file listener from an earlier position.
            holder.contentView.setOnClickListener(null);
        }

        return convertView;
    }

    public static class DetailViewHolder {
        TextView titleView;
        TextView contentView;
        ImageView callView;
        ImageView attachmentView;
    }

}
