/*
 * Leaves a gap of height pixels to the right of and below every item and paints those gaps in one
 * color. getItemOffsets makes the space, and onDraw fills it behind each visible child.
 */
package com.belnevex.hdb.view.xrecylerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表、网格的分割线：每项右边与下边留出 height 像素，画成 color
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private final int height;
	private final Paint paint = new Paint();
	private final boolean drawLast;

	/**
	 * @param drawLast 最后一项下面是否也画
	 */
	public DividerItemDecoration(int height, int color, boolean drawLast) {
		this.height = height;
		this.drawLast = drawLast;
		paint.setColor(color);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Only the item at the last adapter position loses its bottom gap, and only when drawLast
		// is false. Its right gap stays.
		boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
		outRect.set(0, 0, height, last && !drawLast ? 0 : height);
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			// The right strip runs down to bottom + height so that it meets the bottom strip and
			// fills the corner square.
			canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + height, child.getBottom() + height, paint);
			canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
		}
	}
}
