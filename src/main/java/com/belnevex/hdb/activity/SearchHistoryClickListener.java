package com.belnevex.hdb.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 搜索历史记录列表点击
 *
 */
class SearchHistoryClickListener implements AdapterView.OnItemClickListener {
    /**
     * 所属Activity的引用
     */
    final GaodeMapNewActivity activity;

    SearchHistoryClickListener(GaodeMapNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Starts the hide animation and hides the keyboard first, then searches the tapped tip in the
        // current searchCity.
        activity.startHideAnimation();
        activity.hideKeyboard();

        String str = (String) parent.getItemAtPosition(position);
        activity.searchPoi(str, activity.searchCity);
    }
}
