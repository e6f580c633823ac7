/*
 * Shows label groups as a list where each row holds a group name and a nested grid of that group's
 * tags, and keeps the tags the user picked. Selection lives on each tag's isSelect flag plus the
 * shared selectedLabels list, which toggleLabel keeps in step; LabelItemClickListener checks the
 * limit before calling it. Because getView builds a fresh TagAdapter and click listener on every
 * bind, notifying this outer adapter redraws every grid from the current flags.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.api.service.result.entity.PartyLableEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class PartyLabelAdapter extends BaseAdapter{

	Context context;

    /**
     * 标签列表
     */
    private List<PartyLableEntity> labels = new ArrayList<PartyLableEntity>();

    

    public PartyLabelAdapter(Context context, List<PartyLableEntity> labels) {
        this.context = context;
        // The caller's list is kept by reference, replacing the empty default, so it must be
        // non-null before getCount runs.
        this.labels = labels;
    }
	
	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_party_lable, null);
            holder = new LabelViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.tagGrid = convertView.findViewById(R.id.gv_child);
            convertView.setTag(holder);
        } else {
            holder = (LabelViewHolder) convertView.getTag();
        }
        PartyLableEntity tag = (PartyLableEntity) getItem(position);
        holder.nameView.setText(tag.name);
        // A new grid adapter per bind is what lets notifyDataSetChanged on this adapter clear a
        // highlight left in another group; tag.tagList must be non-null.
        TagAdapter tagAdapter = new TagAdapter(tag.tagList, context);
        holder.tagGrid.setAdapter(tagAdapter);
        holder.tagGrid.setOnItemClickListener(new LabelItemClickListener(this,tagAdapter));
        return convertView;
    }

    /**
     * One list for all groups, filled in tap order, so index 0 is the earliest pick still
     * selected.
     */
    List<PartyLableEntity> selectedLabels = new ArrayList<>();

    /**
     * 获取已选标签列表
     */
    public List<PartyLableEntity> getSelectedLabels() {
        return selectedLabels;
    }

    /**
     * Flips the tag, adds it to or removes it from selectedLabels to match, then refreshes only
     * the given grid; calling it twice on the same tag restores the original state.
     */
    final void toggleLabel(PartyLableEntity tag, TagAdapter adapter) {
        tag.isSelect = !tag.isSelect;
        /**
         * 更新已选标签列表
         */
        if (tag.isSelect) {
            selectedLabels.add(tag);
        } else {
            if (selectedLabels.contains(tag)) {
                selectedLabels.remove(tag);
            }
        }
        adapter.notifyDataSetChanged();
    }


    class LabelViewHolder {
        TextView nameView;
        ScrollGridView tagGrid;
    }

    class TagAdapter extends BaseAdapter {

        private List<PartyLableEntity> tags = new ArrayList<>();
        private Context context;

        public TagAdapter(List<PartyLableEntity> tags, Context context) {
            this.tags = tags;
            this.context = context;
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public Object getItem(int position) {
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is ignored, so background and
            // text color are set on a fresh view each time.
            View view = View.inflate(context, R.layout.layout_choose_category_grid_item, null);
            TextView textView = view.findViewById(R.id.tv_title);
            PartyLableEntity tag = (PartyLableEntity) getItem(position);
            textView.setText(tag.name);
            int blueColor = context.getResources().getColor(R.color.blue_text_color);
            int themeColor = context.getResources().getColor(R.color.theme_color_two);
            // 已经选择的是蓝色。
            if (tag.isSelect) {
                textView.setBackgroundResource(R.drawable.iv_allparty_check_down);
                textView.setTextColor(blueColor);
            } else {
                textView.setBackgroundResource(R.drawable.iv_allparty_check_normal);
                textView.setTextColor(themeColor);
            }
            return view;
        }
    }

}
