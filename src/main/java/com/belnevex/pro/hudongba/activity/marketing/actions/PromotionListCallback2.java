package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.google.gson.Gson;
import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.LogUtils;
import com.belnevex.pro.hudongba.entity.SignUpBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one list response for the page this callback was created with. Page 1 replaces
 * fragment.promotionList and any other page appends to it.
 */
class PromotionListCallback2 extends ApiCallback {
    final PromotionListFragment2 fragment;
    final int page;

    PromotionListCallback2(PromotionListFragment2 fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onComplete(Object t) {
        parseList((String) t);
    }

    @Override
    public void onBeginConnect() {
        LogUtils.d(PromotionListFragment2.TAG, "--onBeginConnect");
    }

    @Override
    public void onDataError(ResultErrorEntity resultErrorEntity) {
        LogUtils.d(PromotionListFragment2.TAG, "--onDataError" + resultErrorEntity.toString());
        // Both failure paths reset the same views: they set the error status, stop both pull
        // indicators and hide the search and filter bar.
        fragment.loadingLayout.setStatus(3); // 加载失败
        fragment.recyclerView.refreshComplete();
        fragment.recyclerView.loadMoreComplete();
        fragment.recyclerView.reset();
        fragment.screenLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNetError(String msg) {
        LogUtils.d(PromotionListFragment2.TAG, "--onNetError" + msg);
        fragment.loadingLayout.setStatus(3); // 加载失败
        fragment.recyclerView.refreshComplete();
        fragment.recyclerView.loadMoreComplete();
        fragment.recyclerView.reset();
        fragment.screenLayout.setVisibility(View.GONE);
    }

    /**
     * The response must be a JSON object with a "hasNextPage" string. A missing key throws
     * JSONException, which is only printed, so the list and the loading status stay as they were.
     */
    public void parseList(String result) {
        LogUtils.d(PromotionListFragment2.TAG, "onComplete--" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String hasNetxPage = jsonObject.getString("hasNextPage");
            SignUpBean bean = new Gson().fromJson(result, SignUpBean.class);
            if (page == 1) {
                fragment.promotionList.clear();
                fragment.promotionList.addAll(bean.getPromotionList());
            } else {
                fragment.promotionList.addAll(bean.getPromotionList());
            }
            fragment.adapter.setAndNotifyData(fragment.promotionList);
            // An empty result with no keyword and the "-1" filter means the user has no
            // promotions, so the bar is hidden and a publish button is offered. Otherwise the bar
            // stays visible so the query can be changed.
            if (fragment.promotionList.size() == 0) {
                if ("".equals(fragment.keyword) && "-1".equals(fragment.promotionState)) {
                    fragment.loadingLayout.setEmptyText("你还没有发布活动");
                    fragment.screenLayout.setVisibility(View.GONE);
                    // The "马上发布" button (PublishNowClickListener2) opens PublishActivityDialog,
                    // which is not in the build yet; the button comes back with it.
                } else {
                    fragment.loadingLayout.setEmptyText("没有搜索到相关信息");
                    fragment.screenLayout.setVisibility(View.VISIBLE);
                }
                fragment.loadingLayout.setStatus(1); // 无数据
                fragment.loadingLayout.setEmptyImage(R.drawable.empty3);
            } else {
                fragment.screenLayout.setVisibility(View.VISIBLE);
                fragment.loadingLayout.setStatus(0); // 加载成功
            }
            // Both indicators are stopped whether this response came from a refresh or a
            // load-more.
            fragment.recyclerView.refreshComplete();
            fragment.recyclerView.loadMoreComplete();
            // "0" turns load-more off. Any other value turns it back on.
            if (hasNetxPage.equals("0")) {
                fragment.recyclerView.setNoMore(true);
            } else {
                fragment.recyclerView.setNoMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
