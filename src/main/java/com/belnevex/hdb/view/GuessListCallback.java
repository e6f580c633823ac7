/*
 * Takes a loaded page of guess items, appends it to the activity's list, ends the load-more state
 * and moves to the next page. Error handling is inherited from PushListCallback.
 */
package com.belnevex.hdb.view;

import app.api.service.result.entity.HomeDataEntity;

import java.util.List;

/**
 * “猜你喜欢”的一页（itemType 0），接在推送的活动后面；出错时同 PushListCallback
 */
class GuessListCallback extends PushListCallback {

    GuessListCallback(AlertDialogPushActivtiy activity) {
        super(activity);
    }

    @Override
    public void onComplete(List<HomeDataEntity> list, String... pages) {
        activity.isLoading = false;
        activity.adapter.addAndNotifyData(list);
        activity.recyclerView.loadMoreComplete();
        activity.guessPageNumber++;
        // Only "1" in the first page flag keeps load-more enabled; any other value marks the end.
        // An empty pages array throws here.
        activity.recyclerView.setNoMore(!"1".equals(pages[0]));
    }
}
