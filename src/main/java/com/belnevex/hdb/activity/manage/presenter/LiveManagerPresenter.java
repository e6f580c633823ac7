/*
 * Presenter for the live-event manage page. loadDetails fetches details and builds the function
 * grid from two parallel constant arrays, putting the join red count on the sign-up item. openJoin
 * and closeJoin send different state values through one JoinAuditApi call. Only success is
 * reported back to the view for those two calls.
 */
package com.belnevex.hdb.activity.manage.presenter;

import app.api.service.JoinAuditApi;
import app.api.service.PartyDetailsApi;
import app.api.service.callback.ApiCallback;
import app.api.service.listener.PartyDetailsListener;
import app.api.service.result.entity.ManagerOperateItemEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultOperationEntity;
import app.api.service.result.entity.ResultPartyDetailsEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.manage.view.LiveManagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Live 管理：详情与功能格，开启、关闭报名
 */
public class LiveManagerPresenter {

    /**
     * Paired by index with ITEM_NAMES, so both arrays must stay the same length and order. The ids
     * are not contiguous, and id 3 carries the red badge.
     */
    private static final int[] ITEM_IDS = {2, 3, 7, 8, 9, 10, 11};
    private static final String[] ITEM_NAMES = {"编辑", "报名管理", "分享", "邀请函", "二维码", "订单管理", "设置"};

    private final LiveManagerView view;

    public LiveManagerPresenter(LiveManagerView view) {
        this.view = view;
    }

    /**
     * @param showLoading 第一次载入时显示加载中，之后静默刷新
     */
    public void loadDetails(String id, boolean showLoading) {
        new PartyDetailsApi().request(id, new PartyDetailsListener() {
            @Override
            public void onBeginConnect() {
                // Silent refreshes skip the loading state and keep the current content visible.
                if (showLoading) {
                    view.showLoadingState(4);
                }
            }

            @Override
            public void onComplete(ResultPartyDetailsEntity entity) {
                // A fresh item list is built for every load, so badge counts always come from the
                // latest details.
                List<ManagerOperateItemEntity> items = new ArrayList<>();
                for (int i = 0; i < ITEM_IDS.length; i++) {
                    ManagerOperateItemEntity item = new ManagerOperateItemEntity(ITEM_IDS[i], ITEM_NAMES[i], R.drawable.icon_manage_item);
                    if (ITEM_IDS[i] == 3) {
                        item.redNum = entity.joinRed;
                    }
                    items.add(item);
                }
                // Items and details are delivered before the state switches to content (0).
                view.onDetailsLoaded(items, entity);
                view.showLoadingState(0);
            }

            @Override
            public void onDataError(ResultErrorEntity error) {
                // Data and network errors both show the error state (3), whatever the showLoading
                // flag was.
                view.showLoadingState(3);
            }

            @Override
            public void onNetError(String errMsg) {
                view.showLoadingState(3);
            }
        });
    }

    public void openJoin(String id, String infoType) {
        // Opening sends "0", while closing sends "5" through the same call. The result text is
        // ignored here.
        new JoinAuditApi().setJoinState(id, infoType, "0", new ApiCallback<String>() {
            @Override
            public void onComplete(String result) {
                view.onJoinStateChanged();
            }
        });
    }

    /**
     * @param operation "1" 关闭报名
     */
    public void closeJoin(String id, String infoType, String operation) {
        new JoinAuditApi().setJoinState(id, infoType, "5", new ApiCallback<String>() {
            @Override
            public void onComplete(String result) {
                // The result is parsed as ResultOperationEntity first, then the caller's operation
                // string is echoed to onOperationResult, in that order.
                view.onJoinClosed(JSON.parseObject(result, ResultOperationEntity.class));
                view.onOperationResult(operation);
            }
        });
    }
}
