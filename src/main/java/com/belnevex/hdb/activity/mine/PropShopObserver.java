/*
 * Loads the prop shop list: the status view follows failure and success, and on success the JSON
 * reply is parsed with Gson and shown with one extra placeholder card at the end.
 */
package com.belnevex.hdb.activity.mine;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PropShopaEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.google.gson.Gson;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.LogUtils;

import java.util.List;

/**
 * 道具商店
 */
class PropShopObserver extends ApiCallback {
    final PropShopActivity activity;

    @Override
    public void onBeginConnect() {
        //无菊花
    }

    @Override
    public void onDataError(ResultErrorEntity errorMessage) {
        LogUtils.d(PropShopActivity.TAG, "onDataError" + CommonUtils.getErrorMessage(errorMessage));
        // Data errors are logged and set status 2, while network errors set status 3.
        activity.statusView.setStatus(2);
    }

    @Override
    public void onNetError(String errorMessage) {
        activity.statusView.setStatus(3);
    }

    @Override
    public void onComplete(Object result) {
        onPropListLoaded((String) result);
    }

    public void onPropListLoaded(String result) {
        // onComplete routes here after a String cast, and super.onComplete gets the same result
        // before parsing.
        super.onComplete(result);
        LogUtils.d(PropShopActivity.TAG, "onComplete" + result);
        activity.statusView.setStatus(0);
        Gson gson = new Gson();
        List<PropShopaEntity.PropListBean> propList = gson.fromJson(result, PropShopaEntity.class).getPropList();
        // The extra card is added after every parsed prop and carries propId "-1".
        PropShopaEntity.PropListBean moreBean = new PropShopaEntity.PropListBean();
        moreBean.setPropName("其他道具卡");
        moreBean.setDesc("更多活动道具，敬请期待～");
        moreBean.setPropId("-1");
        propList.add(moreBean);
        activity.propAdapter.setAndNotifyData(propList);
    }

    PropShopObserver(PropShopActivity activity) {
        this.activity = activity;
    }
}
