/*
 * Appends the next page of local city parties to LocalCityPartyFragment's list and adapter,
 * updates listJson, pageTimes and the id list, and ends the load-more spinner. A more flag of "0"
 * turns further loading off; otherwise pageIndex advances. Errors only end the spinner.
 */
package com.belnevex.hdb.cityparty;

import app.api.service.callback.ServiceCallback;
import app.api.service.result.entity.HomeAdverEntity;
import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.TabListEntity;

import java.util.List;

class LocalCityLoadMoreCallback implements ServiceCallback {

    final LocalCityPartyFragment fragment;

    LocalCityLoadMoreCallback(LocalCityPartyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(List<HomeDataEntity> partyList, List<HomeAdverEntity> adList, List<TabListEntity> tabList, String json, String pageTimes, String more, List<String> ids) {
        fragment.moreFlag = more;
        // An empty page adds nothing, but the paging state below is still updated.
        if (partyList.size() > 0) {
            fragment.partyList.addAll(partyList);
            fragment.adapter.addAndNotifyData(partyList);
        }
        //判断是不是最后一页，more＝0时，是最后页
        fragment.listJson = json;
        fragment.pageTimes = pageTimes;
        // ids build up across pages and are never replaced here.
        fragment.idList.addAll(ids);
        fragment.recyclerView.loadMoreComplete();
        // Reads the flag just stored in moreFlag. For example, pageIndex 2 becomes 3 when more
        // pages remain; on "0" it stays where it is.
        if ("0".equals(fragment.moreFlag)) {
            fragment.recyclerView.setNoMore(true);
        } else {
            fragment.pageIndex++;
        }
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        // On either error pageIndex is left unchanged.
        fragment.recyclerView.loadMoreComplete();
    }

    @Override
    public void onNetError(String msg) {
        fragment.recyclerView.loadMoreComplete();
    }

    @Override
    public void onBegin() {
    }
}
