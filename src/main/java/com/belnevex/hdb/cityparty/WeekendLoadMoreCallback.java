/*
 * Handles the result of a next-page request for the weekend list. Rows are appended, and the
 * loading footer is finished. The page type decides between stopping load-more and advancing
 * pageIndex.
 */
package com.belnevex.hdb.cityparty;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.WeekendPartyEntity;

import java.util.List;

class WeekendLoadMoreCallback extends ApiCallback<WeekendPartyEntity> {
    final WeekendFragment fragment;

    WeekendLoadMoreCallback(WeekendFragment weekendFragment) {
        fragment = weekendFragment;
    }

    @Override
    public void onBeginConnect() {
    }

    /**
     * On either error the footer ends and pageIndex is unchanged, so the next load-more asks for
     * the same page.
     */
    @Override
    public void onNetError(String s) {
        fragment.recyclerView.loadMoreComplete();
    }

    @Override
    public void onDataError(ResultErrorEntity resultErrorEntity) {
        fragment.recyclerView.loadMoreComplete();
    }

    @Override
    public void onComplete(String pageType, List<WeekendPartyEntity> data) {
        if (data.size() > 0) {
            fragment.adapter.addAndNotifyData(data);
        }
        fragment.recyclerView.loadMoreComplete();
        // "0" turns off load-more and "1" moves to the next page. Any other value changes neither.
        if ("0".equals(pageType)) {
            fragment.recyclerView.setNoMore(true);
        }
        if ("1".equals(pageType)) {
            fragment.pageIndex++;
        }
    }
}
