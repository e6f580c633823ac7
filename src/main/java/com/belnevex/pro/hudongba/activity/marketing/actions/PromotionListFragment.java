/*
 * Fission-activity list (type 7) built on PromotionTabFragment. createAdapter wires the row
 * adapter's status and cause-icon clicks, the pull-refresh and load-more pair, and the status
 * filter. All of these reload through loadData, using the shared page, keyword and promotionId
 * fields.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;
import com.belnevex.pro.hudongba.adapter.MarketingListAdapter2;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.request.DeletePromotionRequest;

/**
 * Description：营销管理-裂变活动列表fragment
 * <p>
 * Each row offers the fission data and its distributors (MarketingListAdapter2 opens them).
 */
public class PromotionListFragment extends PromotionTabFragment {

    static String logTag = "fission";
    MarketingListAdapter2 adapter;

    @Override
    int type() {
        return 7;
    }

    @Override
    BaseRecyclerAdapter createAdapter() {
        adapter = new MarketingListAdapter2(getActivity());
        adapter.setStatusButtonListener(new PromotionItemClickListener(this));
        // Tapping a row's cause icon shows its cause text through the shared showCause placement.
        adapter.setImageClickListener((v, position, causeImage, parentLayout, item) ->
                showCause(this, recyclerView, causeImage, parentLayout, item.getCause()));
        // Refresh resets page to 1. Load more increments page before the request, so page already
        // holds the page being fetched, e.g. 1 becomes 2 for the second page.
        recyclerView.setLoadingListener(new OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(7, 1);
            }

            @Override
            public void onLoadMore() {
                loadData(7, ++page);
            }
        });
        // Picking a filter item closes the drop-down and keeps its id in promotionId for every
        // later request, then restarts from page 1.
        screenListView.setOnItemClickListener((parent, view, position, id) -> {
            screenToggle.setText(screenList.get(position).getTitle());
            screenToggle.setChecked(false);
            promotionId = screenList.get(position).getId();
            page = 1;
            loadData(7, 1);
        });
        screenToggle.setOnCheckedChangeListener((buttonView, isChecked) ->
                screenLayout.setVisibility(isChecked ? android.view.View.VISIBLE : android.view.View.GONE));
        return adapter;
    }

    /**
     * Overrides the parent's delete so the answer goes to PromotionDeleteCallback instead of the
     * shared ChangeCallback.
     */
    void deletePromotion(LuckDrawBean.PromotionListBean promotion) {
        new DeletePromotionRequest().send(promotion.getPromotionId36(), new PromotionDeleteCallback(this));
    }

    /**
     * @param state "1" 开启，"0" 关闭
     */
    void updatePromotionState(String state, LuckDrawBean.PromotionListBean promotion) {
        // Passes the change to the shared updateState request.
        updateState(state, promotion);
    }
}
