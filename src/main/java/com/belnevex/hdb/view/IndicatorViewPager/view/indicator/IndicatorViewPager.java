/*
 * Keeps a tab row and a ViewPager in step both ways. A tab tap sets the pager's page, and a page
 * change marks the tab and reports the old and new page. currentPage remembers the last page so
 * the listener gets a previous value. setAdapter must be called to fill both tabs and pages from
 * one adapter, which wraps a FragmentPagerAdapter.
 */
package com.belnevex.hdb.view.IndicatorViewPager.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把一排 tab 与 ViewPager 连起来：翻页时选中对应的 tab 并通知 OnIndicatorPageChangeListener，
 * 点 tab 时翻到那一页
 */
public class IndicatorViewPager {

    private final Indicator indicator;
    private final ViewPager viewPager;
    /**
     * Whether a tab tap scrolls smoothly. It is read at tap time, so a change affects the next
     * tap.
     */
    private boolean clickIndicatorAnim = true;
    private OnIndicatorPageChangeListener pageChangeListener;
    /**
     * Page index last reported; it becomes preItem in the next change callback.
     */
    private int currentPage;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        // Seeded from the pager so the first change reports a real previous page.
        currentPage = viewPager.getCurrentItem();
        // A tap only moves the pager. If the page really changes, onPageSelected below marks the
        // tab and notifies the listener.
        indicator.setOnItemSelectListener((itemView, select, preSelect) -> viewPager.setCurrentItem(select, clickIndicatorAnim));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int pre = currentPage;
                currentPage = position;
                // Keeps the tab in step when the user swipes rather than taps.
                indicator.setCurrentItem(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onIndicatorPageChange(pre, position);
                }
            }
        });
    }

    public Indicator getIndicatorView() {
        return indicator;
    }

    /** tab 由 adapter 的 getViewForTab 给出，页面由 getFragmentForPage 给出 */
    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        // Pages and tabs both come from this adapter, so their counts match.
        viewPager.setAdapter(adapter.pagerAdapter);
        ViewGroup container = indicator.getItemContainer();
        // Clearing first lets setAdapter be called again without duplicating tabs.
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Views are never recycled here: convertView is always null.
            container.addView(adapter.getViewForTab(i, null, container));
        }
        // Marks the tab for the page shown after the new adapter is set, and resets currentPage so
        // the next change is reported from it.
        indicator.setCurrentItem(viewPager.getCurrentItem());
        currentPage = viewPager.getCurrentItem();
    }

    /** 点 tab 翻页时是否有滑动动画 */
    public void setClickIndicatorAnim(boolean anim) {
        clickIndicatorAnim = anim;
    }

    public void setCurrentItem(int item, boolean anim) {
        // The tab is also set directly, so it is marked even when the pager reports no page change
        // because item is already current.
        viewPager.setCurrentItem(item, anim);
        indicator.setCurrentItem(item);
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /**
     * 每页一个 Fragment 的 adapter
     */
    public abstract static class IndicatorFragmentPagerAdapter {

        /**
         * The FragmentPagerAdapter handed to the pager. Its getItem and getCount call back into
         * this class's abstract methods.
         */
        final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);
    }
}
