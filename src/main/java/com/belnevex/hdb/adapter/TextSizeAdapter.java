/*
 * Offers four font-size choices, largest first: 19, 17, 16 and 13, each row drawn at its own size
 * with the two largest in fake bold. A check mark shows on the row at selectedIndex, which starts
 * at 2, the 16 "默认" entry. The last row is drawn gray and the others in the theme color.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.SizeEntity;

import com.belnevex.hdb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * The Size Adapter
 * 字号adapter
 */
public class TextSizeAdapter extends BaseAdapter {

	List<SizeEntity> sizes;
	/**
	 * Public so callers can move the check mark and then refresh; an index outside 0 to 3 leaves
	 * every row unchecked.
	 */
	public int selectedIndex;
	private Context context;

	public TextSizeAdapter(Context context) {
		this.context = context;
		selectedIndex = 2; // 底部选择默认设置默认尺寸并且选中
		sizes = new ArrayList<>();
		SizeEntity x = new SizeEntity();
		x.size = 19;
		x.text = "超大号";
		x.isBold = true;
		SizeEntity l = new SizeEntity();
		l.size = 17;
		l.text = "大号";
		l.isBold = true;
		SizeEntity m = new SizeEntity();
		m.size = 16;
		m.text = "默认";
		m.isBold = false;
		SizeEntity s = new SizeEntity();
		s.size = 13;
		s.text = "小号";
		s.isBold = false;

		sizes.add(x);
		sizes.add(l);
		sizes.add(m);
		sizes.add(s);
	}

	@Override
	public int getCount() {
		return sizes.size();
	}

	@Override
	public Object getItem(int position) {
		return sizes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh view every call, so the bold and color set below never carry over from
		// another row.
		View view = View.inflate(context, R.layout.layout_size, null);
		TextView tvTitle = view.findViewById(R.id.tv_title);
		ImageView ivSelect = view.findViewById(R.id.iv_select);
		SizeEntity sizeEntity = (SizeEntity) getItem(position);
		// setTextSize with a plain number uses sp units, so each label previews its own size.
		tvTitle.setTextSize(sizeEntity.size);
		tvTitle.setText(sizeEntity.text);
		
		if (sizeEntity.isBold) {
			tvTitle.getPaint().setFakeBoldText(true); //加粗
		}
		if (selectedIndex == position) {
			ivSelect.setVisibility(View.VISIBLE);
		}else {
			ivSelect.setVisibility(View.GONE);
		}
		// Only the last entry, "小号", gets the gray color.
		if (position == sizes.size()-1) {
			tvTitle.setTextColor(Color.parseColor("#aaaaaa"));
		}else {
			tvTitle.setTextColor(context.getResources().getColor(R.color.theme_color_one));
		}

		return view;
	}
	
}
