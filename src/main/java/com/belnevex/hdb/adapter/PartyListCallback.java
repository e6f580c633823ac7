/*
 * Handles the response to a next-page request sent by PartyListAdapter. On success it appends the
 * returned parties, stores the new search cursor on the adapter's vipInfo, steps pageNo and page,
 * and clears loading. A data or network error only clears loading, so a later loadPage call can
 * try again.
 */
package com.belnevex.hdb.adapter;

import android.text.TextUtils;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PlusVipEntity;
import app.api.service.result.entity.ResultErrorEntity;

class PartyListCallback extends ApiCallback {
    final PartyListAdapter adapter;

    public PartyListCallback(PartyListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onComplete(Object object) {
        PlusVipEntity entity = (PlusVipEntity) object;
        handleResponse(entity);
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        adapter.loading = false;

    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onNetError(String msg) {
        adapter.loading = false;

    }

    public void handleResponse(PlusVipEntity entity) {
        adapter.hasNextPage = entity.hasNextPage;
        // pageNo is stepped only while the server reports more pages, so the following request
        // asks for the page after this one.
        if (TextUtils.equals("1", adapter.hasNextPage)) {
            adapter.pageNo ++;
        }
        adapter.hasNextPage = entity.hasNextPage;
        // The search level and index returned here are sent back in the next request's parameters.
        adapter.vipInfo.searchIndex = entity.searchIndex;
        adapter.vipInfo.searchLevel = entity.searchLevel;
        adapter.parties.addAll(entity.infoList);

        // This makes up the page step that loadPage skipped when it started the request. Example:
        // page 1 with 9 parties after the append gives 6 < 9, so page becomes 2.
        if ((adapter.page + 1) * 3 >= adapter.parties.size()) {
            adapter.page = 0;
        } else {
            adapter.page++;
        }
        // 落地后，准备加载下一页数据
        adapter.loading = false;
    }
}
