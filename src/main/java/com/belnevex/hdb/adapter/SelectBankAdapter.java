/*
 * Backs a ListView of banks, where each row shows a name and an icon loaded from imageUrl, with a
 * divider under every row but the last. Rows are reused through a SelectBankHolder stored in the
 * view tag. setBanks must be called before the list first asks for getCount, since the banks field
 * is read without a check.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.SelectBankEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.util.List;

/**
 * 银行选择列表adapter
 */
public class SelectBankAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<SelectBankEntity> banks;

    public SelectBankAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setBanks(List<SelectBankEntity> banks) {
        this.banks = banks;
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectBankHolder holder;
        // View lookups happen only when a row is first inflated; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_select_bank_item, null);
            holder = new SelectBankHolder();
            holder.nameView = convertView.findViewById(R.id.tv_bank_list_item_name);
            holder.iconView = convertView.findViewById(R.id.iv_bank_list_item_icon);
            holder.dividerView = convertView.findViewById(R.id.v_divider);
            convertView.setTag(holder);
        } else {
            holder = (SelectBankHolder) convertView.getTag();
        }

        SelectBankEntity entity = banks.get(position);
        holder.nameView.setText(entity.name);

        // A new BankIconTarget is created on each bind, and face_default is passed as the default
        // drawable for the load.
        GlideImageLoader2.load(context, entity.imageUrl, R.drawable.face_default, new BankIconTarget(this, holder.iconView));

        //最后一条去分割线
        if (position == banks.size() - 1) {
            // With three banks, only position 2 hides its divider. Both branches run so that
            // recycled rows are reset.
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class SelectBankHolder {
        TextView nameView;
        ImageView iconView;
        View dividerView;
    }
}
