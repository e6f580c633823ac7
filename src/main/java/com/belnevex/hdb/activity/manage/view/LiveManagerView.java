/*
 * Callbacks that LiveManagerPresenter uses for the live manage page: details and grid items,
 * loading state, and sign-up open or close results.
 */
package com.belnevex.hdb.activity.manage.view;

import app.api.service.result.entity.ManagerOperateItemEntity;
import app.api.service.result.entity.ResultOperationEntity;
import app.api.service.result.entity.ResultPartyDetailsEntity;

import java.util.List;

/**
 * Live 管理页
 */
public interface LiveManagerView {

    /**
     * Called before showLoadingState(0), so content can be filled while still hidden.
     */
    void onDetailsLoaded(List<ManagerOperateItemEntity> list, ResultPartyDetailsEntity data);

    /** 0 内容，3 出错，4 加载中（见 LoadingLayout） */
    void showLoadingState(int type);

    /**
     * After a close, this is always followed by onOperationResult with the caller's operation
     * string.
     */
    void onJoinClosed(ResultOperationEntity data);

    /** "1" 报名已关闭，"0" 活动已删除 */
    void onOperationResult(String hint);

    /** 报名开启或关闭了 */
    void onJoinStateChanged();
}
