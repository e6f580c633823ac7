/*
 * Loads sign-ups awaiting audit page by page for a JoinAuditView, and sends audit decisions. The
 * page field advances only after a successful load, so a failed loadMore asks for the same next
 * page again. Only first-page requests drive the loading state. Later pages report a failure
 * through onLoadFinished only.
 */
package com.belnevex.hdb.activity.manage.presenter;

import app.api.service.JoinAuditApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ManageJoinEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnevex.hdb.activity.manage.view.JoinAuditView;

import java.util.List;

/**
 * 报名审核：载入待审核的报名（第一页或下一页），通过或不通过选中的报名
 */
public class JoinAuditPresenter {

    private final JoinAuditView view;
    /**
     * The last page that loaded successfully. It starts at 1.
     */
    private int page = 1;

    public JoinAuditPresenter(JoinAuditView view) {
        this.view = view;
    }

    /**
     * 载入第一页
     *
     * @param selectAll 全选时新的一页也选中
     */
    public void loadJoinList(String infoId, boolean selectAll) {
        // Always requests page 1, and page resets to 1 when that succeeds.
        load(infoId, 1, selectAll);
    }

    public void loadMore(String infoId, boolean selectAll) {
        // The next page is computed when the call is made, so two quick calls before a reply both
        // request the same page.
        load(infoId, page + 1, selectAll);
    }

    private void load(String infoId, int pageNum, boolean selectAll) {
        new JoinAuditApi().request(infoId, pageNum, new ApiCallback<String>() {
            @Override
            public void onBeginConnect() {
                if (pageNum == 1) {
                    // Only the first page switches to the loading state, so loading more keeps the
                    // current list visible.
                    view.showLoadingState(4);
                }
            }

            @Override
            public void onComplete(String result) {
                // page moves only here, after a reply arrives, so failures never advance it.
                page = pageNum;
                JSONObject json = JSON.parseObject(result);
                List<ManageJoinEntity> list = JSON.parseArray(json.getString("list"), ManageJoinEntity.class);
                for (ManageJoinEntity entity : list) {
                    // Each new row takes the current select-all flag, so rows loaded while all are
                    // selected arrive selected.
                    entity.isSelect = selectAll;
                }
                // pageNum == 1 tells the view to replace its list instead of appending.
                view.onJoinListLoaded(json.getString("state"), json.getString("total"), list, pageNum == 1);
                if (pageNum == 1) {
                    // An empty first page shows the empty state (1), otherwise content (0). Later
                    // pages never change the state.
                    view.showLoadingState(list.isEmpty() ? 1 : 0);
                }
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                onFailed(pageNum);
            }

            @Override
            public void onNetError(String msg) {
                onFailed(pageNum);
            }
        });
    }

    private void onFailed(int pageNum) {
        // A first-page failure shows the error state and ends the refresh. A later-page failure
        // only ends load-more.
        if (pageNum == 1) {
            view.showLoadingState(3);
            view.onRefreshFinished();
        } else {
            view.onLoadFinished();
        }
    }

    /**
     * @param status "2" 通过，"1" 不通过
     */
    public void auditJoin(String infoId36, String status, String joinIds) {
        new JoinAuditApi().audit(infoId36, status, joinIds, new ApiCallback<String>() {
            @Override
            public void onComplete(String hint) {
                view.onAuditSuccess(hint);
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                // A data error sets the content state (0) and shows no message. onAuditSuccess is
                // not called.
                view.showLoadingState(0);
            }
        });
    }
}
