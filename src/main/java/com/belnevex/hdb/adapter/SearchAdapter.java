/*
 * Lists SearchEntity names in layout_search rows and tints the row at selectedPosition blue. The
 * caller sets selectedPosition and triggers the refresh. Entries flagged isAdd hide both the text
 * and the divider but still occupy a row.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.api.service.result.entity.SearchEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;

public class SearchAdapter extends BaseRecyclerAdapter<SearchEntity, SearchAdapter.SearchHolder> {
    //被选中的位置
    private int selectedPosition;

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected SearchHolder onBindView(CommonViewHolder holder) {
        return new SearchHolder(holder);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void onBindViewHolder(SearchHolder holder, int position, SearchEntity entity) {
        // Visibility is set in both branches, because a recycled row may have last shown the other
        // kind of entity.
        if (entity.isAdd) {
            holder.divider.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.VISIBLE);
        }

        holder.nameText.setText(entity.name);
        // Selection is compared by adapter position. setSelectedPosition only stores the value, so
        // the new color appears after the caller notifies the adapter.
        if (selectedPosition == position) {
            holder.nameText.setTextColor(Color.parseColor("#0099e9"));
        } else {
            holder.nameText.setTextColor(mContext.getResources().getColor(R.color.theme_color_one));
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_search;
    }

    class SearchHolder extends ItemHolder {
        TextView nameText;
        View divider;

        public SearchHolder(CommonViewHolder holder) {
            super(holder);
            nameText = (TextView) holder.getView(R.id.tv_cate);
            divider = holder.getView(R.id.line);
        }
    }
}
