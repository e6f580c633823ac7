/*
 * Takes one page of SignUpFragment's promotion list and applies it to the fragment's shared list,
 * adapter, loading layout and recycler view. The page number the callback was built with decides
 * whether the result replaces the list or is added to its end. Both error paths stop the refresh
 * and load-more indicators, mark load-more as failed and hide the layout_screen bar. They leave
 * promotionList untouched.
 */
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

class PromotionListCallback3 extends ApiCallback {
    final SignUpFragment owner;
    final int pageIndex;

    PromotionListCallback3(SignUpFragment fragment, int i) {
        owner = fragment;
        pageIndex = i;
    }

    @Override
    public void onComplete(Object obj) {
        onPromotionListLoaded((String) obj);
    }

    @Override
    public void onBeginConnect() {
        LogUtils.d(SignUpFragment.TAG, "--onBeginConnect");
    }

    @Override
    public void onDataError(ResultErrorEntity resultErrorEntity) {
        LogUtils.d(SignUpFragment.TAG, "--onDataError" + resultErrorEntity.toString());
        owner.loadingLayout.setStatus(3);
        owner.recyclerView.refreshComplete();
        owner.recyclerView.loadMoreComplete();
        owner.recyclerView.loadMoreFailed();
        owner.screenLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNetError(String str) {
        LogUtils.d(SignUpFragment.TAG, "--onNetError" + str);
        owner.loadingLayout.setStatus(3);
        owner.recyclerView.refreshComplete();
        owner.recyclerView.loadMoreComplete();
        owner.recyclerView.loadMoreFailed();
        owner.screenLayout.setVisibility(View.GONE);
    }

    public void onPromotionListLoaded(String str) {
        LogUtils.d(SignUpFragment.TAG, "onComplete--" + str);
        try {
            // hasNextPage is read before anything changes. A reply without that key throws
            // JSONException here and leaves the list and views as they were, including the running
            // refresh indicator.
            String hasNextPage = new JSONObject(str).getString("hasNextPage");
            SignUpBean signUpBean = new Gson().fromJson(str, SignUpBean.class);

            // Page 1 replaces the list, as after a refresh, reload or new search. Later pages are
            // added to the end: 10 rows plus a 10-row page 2 gives 20.
            if (pageIndex == 1) {
                owner.promotionList.clear();
                owner.promotionList.addAll(signUpBean.getPromotionList());
            } else {
                owner.promotionList.addAll(signUpBean.getPromotionList());
            }
            owner.adapter.setAndNotifyData(owner.promotionList);
            if (owner.promotionList.size() == 0) {
                // When the list is empty and keyword is non-empty, the empty result came from a
                // search, so layout_screen stays visible. With no keyword, the empty view offers a
                // publish button instead.
                if (!"".equals(owner.keyword)) {
                    owner.loadingLayout.setEmptyText("没有搜索到相关信息");
                    owner.screenLayout.setVisibility(View.VISIBLE);

                } else {
                    owner.loadingLayout.setEmptyText("你还没有发布活动");
                    owner.screenLayout.setVisibility(View.GONE);
                    owner.loadingLayout.setEmptyButton("马上发布", new PublishClickListener(this));
                }
                owner.loadingLayout.setStatus(1);
                owner.loadingLayout.setEmptyImage(R.drawable.empty3);
            } else {
                owner.screenLayout.setVisibility(View.VISIBLE);
                owner.loadingLayout.setStatus(0);
            }
            owner.recyclerView.refreshComplete();
            owner.recyclerView.loadMoreComplete();
            // "0" ends paging with setNoMore(true). Any other value, "1" included, keeps load-more
            // open.
            if (hasNextPage.equals("0")) {
                owner.recyclerView.setNoMore(true);
            } else {
                owner.recyclerView.setNoMore(false);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
