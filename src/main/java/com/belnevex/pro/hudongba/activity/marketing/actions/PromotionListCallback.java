/*
 * Handles one page of the promotion list request made for MarketingFormFragment. The page fixed at
 * construction decides whether the response replaces the fragment's promotions or is appended to
 * them, and the merged list is then pushed to the adapter. The loading layout, the filter bar and
 * the recycler view's refresh, load-more and no-more states are set from the list size, the
 * fragment's keyword and status filters and the hasNextPage flag. Data and network errors set the
 * loading layout to status 3, hide the filter bar and end both refresh and load-more.
 */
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

class PromotionListCallback extends ApiCallback {
    final MarketingFormFragment owner;
    /**
     * The page this request was made for; 1 means the list is rebuilt instead of appended to.
     */
    final int page;

    PromotionListCallback(MarketingFormFragment owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onComplete(Object result) {
        handleListResponse((String) result);
    }

    @Override
    public void onBeginConnect() {
        LogUtils.d(MarketingFormFragment.TAG, "--onBeginConnect");
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        LogUtils.d(MarketingFormFragment.TAG, "--onDataError" + error.toString());
        // Both refreshComplete and loadMoreComplete are called because the callback does not know
        // which gesture started the request; the same steps repeat for a network error.
        owner.loadingLayout.setStatus(3);
        owner.recyclerView.refreshComplete();
        owner.recyclerView.loadMoreComplete();
        owner.recyclerView.loadMoreFailed();
        owner.screenLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNetError(String error) {
        LogUtils.d(MarketingFormFragment.TAG, "--onNetError" + error);
        owner.loadingLayout.setStatus(3);
        owner.recyclerView.refreshComplete();
        owner.recyclerView.loadMoreComplete();
        owner.recyclerView.loadMoreFailed();
        owner.screenLayout.setVisibility(View.GONE);
    }

    public void handleListResponse(String response) {
        LogUtils.d(MarketingFormFragment.TAG, "onComplete--" + response);
        try {
            JSONObject obj = new JSONObject(response);
            // getString throws JSONException when hasNextPage is absent; the catch below then
            // skips every later step, including refreshComplete.
            String isNext = obj.getString("hasNextPage");
            Gson gson = new Gson();
            LuckDrawBean bean = gson.fromJson(response, LuckDrawBean.class);
            // For example, page 1 returning three items leaves exactly those three, and a
            // following page 2 with two items leaves five.
            if (page == 1) {
                owner.promotions.clear();
                owner.promotions.addAll(bean.getPromotionList());
            } else {
                owner.promotions.addAll(bean.getPromotionList());
            }
            owner.adapter.setAndNotifyData(owner.promotions);
            // An empty merged list shows empty status 1 with the empty3 image. The message, and
            // whether the filter bar stays visible, depend on whether a keyword or status filter
            // is set.
            if (owner.promotions.size() == 0) {
                // no filter applied means the user has not published anything yet
                if ("".equals(owner.keyword) && "-1".equals(owner.status)) {
                    owner.loadingLayout.setEmptyText("你还没有发布活动");
                    owner.screenLayout.setVisibility(View.GONE);
                    // The publish button is offered only in this no-filter case, and its handler
                    // reaches the fragment through this callback's owner.
                    owner.loadingLayout.setEmptyButton("马上发布", new PublishNowClickListener(this));
                } else {
                    owner.loadingLayout.setEmptyText("没有搜索到相关信息");
                    owner.screenLayout.setVisibility(View.VISIBLE);
                }
                owner.loadingLayout.setStatus(1);
                owner.loadingLayout.setEmptyImage(R.drawable.empty3);
            } else {
                owner.screenLayout.setVisibility(View.VISIBLE);
                owner.loadingLayout.setStatus(0);
            }
            owner.recyclerView.refreshComplete();
            owner.recyclerView.loadMoreComplete();
            // Any hasNextPage value other than "0" leaves load-more enabled.
            if (isNext.equals("0")) {
                owner.recyclerView.setNoMore(true);
            } else {
                owner.recyclerView.setNoMore(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
