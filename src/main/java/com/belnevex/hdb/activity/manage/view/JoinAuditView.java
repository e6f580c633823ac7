/*
 * Callbacks that JoinAuditPresenter uses to drive the sign-up audit screen: list pages, loading
 * state, end of refresh or load-more, and the audit result.
 */
package com.belnevex.hdb.activity.manage.view;

import app.api.service.result.entity.ManageJoinEntity;

import java.util.List;

/**
 * 报名审核页
 */
public interface JoinAuditView {

    /**
     * @param state     "1" 还有下一页
     * @param total     待审核总数
     * @param isRefresh true 为第一页（替换列表），false 为加载更多
     */
    void onJoinListLoaded(String state, String total, List<ManageJoinEntity> list, boolean isRefresh);

    /** 0 内容，1 空，3 出错，4 加载中（见 LoadingLayout） */
    void showLoadingState(int type);

    /**
     * The presenter calls this only when the first page fails.
     */
    void onRefreshFinished();

    /**
     * The presenter calls this only when a later page fails.
     */
    void onLoadFinished();

    /**
     * Receives the server's hint text after a successful audit.
     */
    void onAuditSuccess(String hint);
}
