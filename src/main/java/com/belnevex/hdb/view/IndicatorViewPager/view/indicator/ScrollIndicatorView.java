/*
 * A horizontally scrolling row of tabs held in one LinearLayout. Every child added to it gets a
 * click handler for its index, and a click selects that tab, restyles all tabs and tells the
 * listener. updateItems is the one place that sets the selected state and applies the text
 * transition. dispatchDraw paints the ColorBar under the current tab after the children are drawn.
 */
package com.belnevex.hdb.view.IndicatorViewPager.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.belnevex.hdb.view.IndicatorViewPager.view.indicator.slidebar.ColorBar;
import com.belnevex.hdb.view.IndicatorViewPager.view.indicator.transition.OnTransitionTextListener;

/**
 * 可横向滚动的一排 tab：选中项按 OnTransitionTextListener 换颜色与字号，下面画 ColorBar
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final LinearLayout container;
    private int currentItem;
    private OnItemSelectedListener itemSelectedListener;
    private OnTransitionTextListener transitionListener;
    private ColorBar scrollBar;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        // The container wraps its content in width, so the row can be wider than the screen and
        // scroll.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        container.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // The index is read once, when the tab is added, so tabs must be appended in
                // order, as IndicatorViewPager.setAdapter does after clearing.
                int position = container.indexOfChild(child);
                child.setOnClickListener(v -> select(position));
                // Restyles on every add, so a new tab picks up the current selection and text
                // style.
                updateItems();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    @Override
    public ViewGroup getItemContainer() {
        return container;
    }

    @Override
    public View getItemView(int position) {
        return container.getChildAt(position);
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setCurrentItem(int position) {
        // There is no range check. A position with no tab leaves every tab unselected and the bar
        // undrawn.
        currentItem = position;
        updateItems();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        // Applies the new style at once to the tabs already present.
        updateItems();
    }

    public void setScrollBar(ColorBar bar) {
        scrollBar = bar;
        invalidate();
    }

    private void select(int position) {
        // The previous index is read before setCurrentItem overwrites it.
        int pre = currentItem;
        setCurrentItem(position);
        if (itemSelectedListener != null) {
            // The listener is also called when the same tab is tapped again, with select equal to
            // preSelect.
            itemSelectedListener.onItemSelected(getItemView(position), position, pre);
        }
    }

    private void updateItems() {
        for (int i = 0; i < container.getChildCount(); i++) {
            // setSelected lets state-list drawables and colours on the tab react.
            container.getChildAt(i).setSelected(i == currentItem);
            if (transitionListener != null) {
                transitionListener.onTransition(container.getChildAt(i), i == currentItem);
            }
        }
        // Redraws so dispatchDraw moves the bar under the new tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt returns null for an index out of range, which skips the bar.
        View item = getItemView(currentItem);
        if (scrollBar != null && item != null) {
            // The tab edges are in container coordinates, and bottom is this view's height, so the
            // bar sits on the bottom edge.
            scrollBar.draw(canvas, item.getLeft(), item.getRight(), getHeight());
        }
    }
}
