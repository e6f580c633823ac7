/*
 * Supplies a fixed palette of 18 colors to an adapter-backed widget, drawing each cell as two
 * stacked circles: a plain one and a white-bordered one shown only for the entry equal to
 * selectedColor. Callers change the selection by writing selectedColor and refreshing the widget.
 * dpToPx turns the 2 dp border into pixels using the density given to the constructor.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.uiview.CircleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Color Picker Adapter
 */
public class ColorPickerAdapter extends BaseAdapter {

	/**
	 * Screen scale factor used only by dpToPx.
	 */
	private float density;

	private List<Integer> colors;

	private LayoutInflater inflater;

	/**
	 * Compared by value against the palette; a color that is not in the list leaves every cell
	 * unselected.
	 */
	public Integer selectedColor;
	private Context context;
	

	public ColorPickerAdapter(Context context,float density) {
		// Black is also in the palette, so its cell shows as selected until a caller changes this.
		this.selectedColor = Color.parseColor("#000000");
		this.context = context;
		this.colors = new ArrayList<>();
		this.inflater = LayoutInflater.from(context);
		this.density = density;
		this.colors.add(Color.parseColor("#f06a31"));
		//标准蓝色
		this.colors.add(Color.parseColor("#007aff"));
		//浅蓝色
		this.colors.add(Color.parseColor("#6de0ff"));
		//黄色
		this.colors.add(Color.parseColor("#ffd200"));
		//绿色
		this.colors.add(Color.parseColor("#4cd900"));
		//浅红
		this.colors.add(Color.parseColor("#ff2d3c"));
		//棕色
		this.colors.add(Color.parseColor("#995200"));
		//紫色
		this.colors.add(Color.parseColor("#8659f7"));
		
		this.colors.add(Color.parseColor("#009e4a"));
		this.colors.add(Color.parseColor("#009fb8"));
		this.colors.add(Color.parseColor("#0064cf"));
		this.colors.add(Color.parseColor("#e6b800"));
		this.colors.add(Color.parseColor("#ff9500"));
		this.colors.add(Color.parseColor("#d42111"));
		
		//黑色
		this.colors.add(Color.parseColor("#000000"));
		//黑灰色
		this.colors.add(Color.parseColor("#666666"));
		//灰黑色
		this.colors.add(Color.parseColor("#999999"));
		//灰色
		this.colors.add(Color.parseColor("#c0c0c0"));
	}

	@Override
	public int getCount() {
		return colors.size();
	}

	@Override
	public Object getItem(int position) {
		return colors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates a fresh view on every call and ignores convertView, so no visibility state
		// carries over between cells.
		View view = inflater.inflate(R.layout.layout_color_item_new, null);
		CircleView civNormal = view.findViewById(R.id.civ_normal);
		CircleView civPressed = view.findViewById(R.id.civ_pressed);

		civNormal.setCircleColor(colors.get(position));
		civPressed.setCircleColor(colors.get(position));
		civPressed.setBorderColor(Color.WHITE);
		civPressed.setBorderWidth(dpToPx(2));
		//是否是选中状态
		if (colors.indexOf(selectedColor) == position) {
			civPressed.setVisibility(View.VISIBLE);
		}else{
			civPressed.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Converts dp to px
	 * 转换dp到px
	 * @param dp size in dp
	 * @return int value in px
	 */
	public int dpToPx(int dp) {

		// Rounds half away from zero, e.g. 2 dp at density 2.75 gives 5.5 + 0.5 = 6 px, and -2 dp
		// gives -5.5 - 0.5, truncated to -6.
		return (int) (dp * density + ((dp >= 0) ? 0.5f : -0.5f));
	}
	
}
