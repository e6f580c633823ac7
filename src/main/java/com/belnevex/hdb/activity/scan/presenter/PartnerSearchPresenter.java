/*
 * Searches participants by keyword through PartnerSearchApi and drives a PagedView: page "1" is a
 * refresh that replaces the list, any other page appends, and errors are reported differently for
 * each.
 */
package com.belnevex.hdb.activity.scan.presenter;

import app.api.service.PartnerSearchApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.SearchPartnerEntity;

import com.belnevex.hdb.base.PagedView;

import java.util.List;

/**
 * 按手机号搜索参与者：第 1 页替换列表，之后的页追加
 */
public class PartnerSearchPresenter {
    PagedView<SearchPartnerEntity> view;

    public PartnerSearchPresenter(PagedView<SearchPartnerEntity> view) {
        this.view = view;
        // 搜索之前不显示加载层
        view.showState(0);
    }

    public void search(String keyword, final String page) {
        // Only the exact string "1" counts as a refresh; "01" would be treated as a later page.
        final boolean isRefresh = "1".equals(page);
        if (isRefresh) {
            view.showState(4);
        }
        new PartnerSearchApi().search(keyword, page, new ApiCallback<SearchPartnerEntity>() {
            @Override
            public void onComplete(List<SearchPartnerEntity> list, String... pages) {
                // The first paging value from the API is handed to the view together with the
                // refresh flag.
                view.showList(pages[0], "", list, isRefresh);
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                onError();
                view.showToast(errorEntity.errorContext, 0);
            }

            @Override
            public void onNetError(String msg) {
                onError();
            }

            private void onError() {
                // A failed refresh switches the view to state 3; a failed later page only ends the
                // load-more spinner and keeps the loaded rows.
                if (isRefresh) {
                    view.showState(3);
                } else {
                    view.finishLoadMore();
                }
            }
        });
    }
}
