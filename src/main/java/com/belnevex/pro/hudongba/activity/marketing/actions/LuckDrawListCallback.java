package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.google.gson.Gson;
import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.LogUtils;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽奖列表的一页：第 1 页替换列表，之后的页接在后面
 */
class LuckDrawListCallback extends ApiCallback<String> {
    final LuckDrawFragment fragment;
    final int page;

    LuckDrawListCallback(LuckDrawFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onComplete(String result) {
        LogUtils.d(LuckDrawFragment.TAG, "onComplete--" + result);
        try {
            String hasNextPage = new JSONObject(result).getString("hasNextPage");
            LuckDrawBean bean = new Gson().fromJson(result, LuckDrawBean.class);
            if (page == 1) {
                fragment.promotions.clear();
            }
            fragment.promotions.addAll(bean.getPromotionList());
            fragment.adapter.setAndNotifyData(fragment.promotions);
            if (fragment.promotions.isEmpty()) {
                // Without a keyword or a filter an empty list means nothing is published yet.
                if ("".equals(fragment.keyword) && "-1".equals(fragment.partyTypeId)) {
                    fragment.loadingLayout.setEmptyText("你还没有发布活动");
                    fragment.screenLayout.setVisibility(View.GONE);
                } else {
                    fragment.loadingLayout.setEmptyText("没有搜索到相关信息");
                    fragment.screenLayout.setVisibility(View.VISIBLE);
                }
                fragment.loadingLayout.setStatus(1);
                fragment.loadingLayout.setEmptyImage(R.drawable.empty3);
            } else {
                fragment.screenLayout.setVisibility(View.VISIBLE);
                fragment.loadingLayout.setStatus(0);
            }
            fragment.recyclerView.refreshComplete();
            fragment.recyclerView.loadMoreComplete();
            fragment.recyclerView.setNoMore("0".equals(hasNextPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        LogUtils.d(LuckDrawFragment.TAG, "--onDataError" + errorEntity.toString());
        showError();
    }

    @Override
    public void onNetError(String msg) {
        LogUtils.d(LuckDrawFragment.TAG, "--onNetError" + msg);
        showError();
    }

    private void showError() {
        fragment.loadingLayout.setStatus(3);
        fragment.recyclerView.refreshComplete();
        fragment.recyclerView.loadMoreFailed();
        fragment.screenLayout.setVisibility(View.GONE);
    }
}
