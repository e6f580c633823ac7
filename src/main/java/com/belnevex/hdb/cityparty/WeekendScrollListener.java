/*
 * Sets the week icon from the date type of the first visible party as the list scrolls. The
 * LinearLayoutManager position is shifted past the header row. Each date digit in the item's
 * dateType sets its own drawable.
 */
package com.belnevex.hdb.cityparty;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belnevex.hdb.R;

class WeekendScrollListener extends RecyclerView.OnScrollListener {
    final WeekendFragment fragment;

    WeekendScrollListener(WeekendFragment weekendFragment) {
        fragment = weekendFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            // The size check uses the position before the shift. Then positions 0 and 1 both read
            // item 0, and position 5 reads item 4.
            if (fragment.adapter.getList().size() > position) {
                if (position >= 1) {
                    position = position - 1;
                }
                String dateType = fragment.adapter.getList().get(position).dateType;
                // The checks run in order and do not stop at a match, so the highest digit wins.
                // Example: a dateType of "1,3" ends with the next-Saturday icon.
                if (dateType.contains("1")) {
                    fragment.weekIcon.setBackgroundResource(R.drawable.week_saturday);
                }
                if (dateType.contains("2")) {
                    fragment.weekIcon.setBackgroundResource(R.drawable.week_sunday);
                }
                if (dateType.contains("3")) {
                    fragment.weekIcon.setBackgroundResource(R.drawable.week_next_saturday);
                }
                if (dateType.contains("4")) {
                    fragment.weekIcon.setBackgroundResource(R.drawable.week_next_sunday);
                }
            }
        }
    }
}
