/*
 * Answers the list's refresh and load-more requests. Each one is passed to the fragment and then
 * reported to statistics, with keys 3 and 4 of the shared parameter map overwritten first.
 */
package com.belnevex.hdb.cityparty;

import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;

class WeekendRefreshListener implements OnLoadMoreListener {
    final WeekendFragment fragment;

    WeekendRefreshListener(WeekendFragment weekendFragment) {
        fragment = weekendFragment;
    }

    @Override
    public void onRefresh() {
        // Stamped before the request, so WeekendLoadCallback can work out how much of the
        // one-second minimum animation is left.
        fragment.lastRefreshTime = System.currentTimeMillis();
        fragment.refreshData();

        AppConfig.statisticsParams.put(3, "刷新");
        AppConfig.statisticsParams.put(4, "刷新");

        StatisticsUtils.onEventParams(4, AppConfig.statisticsParams);
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();

        AppConfig.statisticsParams.put(3, "刷新");
        AppConfig.statisticsParams.put(4, "加载更多");

        StatisticsUtils.onEventParams(4, AppConfig.statisticsParams);
    }
}
