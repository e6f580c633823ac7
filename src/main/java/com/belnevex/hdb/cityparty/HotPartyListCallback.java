/*
 * Handles the result of one load-more request for the hot party list in CityPartyFragment. New
 * items are appended to the fragment's adapter, and the list's loading footer is finished. The
 * page type decides whether more pages exist. The fragment's page counter advances only when more
 * pages remain.
 */
package com.belnevex.hdb.cityparty;

import app.api.service.callback.HotPartyCallback;
import app.api.service.result.entity.HotPartyEntity;
import app.api.service.result.entity.ResultErrorEntity;

import java.util.List;

class HotPartyListCallback implements HotPartyCallback {
    final CityPartyFragment fragment;

    @Override
    public void onBeginConnect() {
    }

    HotPartyListCallback(CityPartyFragment cityPartyFragment) {
        fragment = cityPartyFragment;
    }

    /**
     * Both error paths end the footer and mark it failed, and pageIndex stays unchanged, so the
     * next load-more asks for the same page again.
     */
    @Override
    public void onNetError(String message) {
        fragment.recyclerView.loadMoreComplete();
        fragment.recyclerView.loadMoreFailed();
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        fragment.recyclerView.loadMoreComplete();
        fragment.recyclerView.loadMoreFailed();
    }

    /**
     * Example: with pageIndex 3 and pageType "1", any rows are appended and pageIndex becomes 4.
     * With pageType "0", no more loads are allowed and pageIndex stays 3.
     */
    @Override
    public void onComplete(List<HotPartyEntity> list, String pageType) {
        if (list.size() > 0) {
            fragment.adapter.addAndNotifyData(list);
        }
        fragment.recyclerView.loadMoreComplete();
        if ("0".equals(pageType)) {
            fragment.recyclerView.setNoMore(true);
        } else {
            fragment.recyclerView.setNoMore(false);
            fragment.pageIndex++;
        }
    }

}
