/*
 * Turns input-tip results for the map search box into its drop-down. On success the name of each
 * tip is collected in order into an ArrayAdapter using the route_inputs layout, and that adapter
 * is set on keywordsEdit. Failure codes and null tip lists keep the previous suggestions.
 */
package com.belnevex.hdb.activity;

import android.widget.ArrayAdapter;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.belnevex.hdb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入提示结果回调，填充搜索框的下拉提示
 */
class TipResultListener implements Inputtips.InputtipsListener {
    /**
     * The watcher is used only to reach its activity.
     */
    final MapSearchWatcher searchWatcher;

    TipResultListener(MapSearchWatcher searchWatcher) {
        this.searchWatcher = searchWatcher;
    }

    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {
        if (rCode == 0 && tips != null) {
            List<String> listString = new ArrayList<>();
            for (int i = 0; i < tips.size(); i++) {
                listString.add(tips.get(i).getName());
            }

            ArrayAdapter<String> aAdapter = new ArrayAdapter<>(
                    searchWatcher.activity.getApplicationContext(), R.layout.route_inputs, listString);

            searchWatcher.activity.keywordsEdit.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        }
    }
}
