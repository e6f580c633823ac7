/*
 * Switches ChangeAmapLocationActivity between the current-location view and keyword search as the
 * search box changes. An empty box shows the current-location layout and hides the result list.
 * Any other text stops location updates and starts a POI search with the trimmed text.
 */
package com.belnevex.hdb.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框文本监听
 *
 */
class LocationSearchWatcher implements TextWatcher {
    /**
     * 所属Activity的引用
     */
    final ChangeAmapLocationActivity activity;

    LocationSearchWatcher(ChangeAmapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //关键词搜索
        if (s.length() < 1) {
            activity.searchListView.setVisibility(View.GONE);
            activity.locationNowLayout.setVisibility(View.VISIBLE);
        } else {
            activity.stopLocation();//停止定位
            // Trimming happens after the length check, so text made only of spaces still starts a
            // search, with an empty keyword.
            String keyword = s.toString().trim();
            activity.searchPoi(keyword); //关键字搜索
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        //输入框清空时恢复当前位置布局
        if (editable.length() < 1) {
            activity.locationNowLayout.setVisibility(View.VISIBLE);
            activity.searchListView.setVisibility(View.GONE);
        }
    }
}
