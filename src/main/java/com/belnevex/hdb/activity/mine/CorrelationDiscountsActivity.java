/*
 * Shows discounts linked to the user's activities as a plain text list, fetched page by page from
 * MineApi.requestDiscounts. The discounts list is shared with an inline adapter, so loadData only
 * needs to append and notify. pageNum picks the page requested, and CorrelationLoadMoreListener is
 * the only paging hook because pull-to-refresh is off.
 */
package com.belnevex.hdb.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.service.MineApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.RegistrationListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联优惠：我的活动关联的优惠券，上拉加载更多
 */
public class CorrelationDiscountsActivity extends BaseFragmentActivity {

    int pageNum = 1;
    /**
     * Final and read by the adapter. In this class items are only ever appended, never cleared.
     */
    final List<RegistrationListEntity> discounts = new ArrayList<>();
    private XRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correlation_discounts);
        initTitleBar("", "关联优惠", "");
        recyclerView = findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new CorrelationLoadMoreListener(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Padding values are in pixels.
                row.setPadding(30, 30, 30, 30);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                RegistrationListEntity discount = discounts.get(position);
                ((TextView) holder.itemView).setText(discount.couponBatchName + "  " + discount.title + "\n"
                        + discount.description);
            }

            @Override
            public int getItemCount() {
                return discounts.size();
            }
        });
        loadData();
    }

    void loadData() {
        new MineApi().requestDiscounts(pageNum, new ApiCallback<RegistrationListEntity>() {
            @Override
            public void onComplete(List<RegistrationListEntity> list, String... pages) {
                // Ends the footer's loading state before the new rows appear.
                recyclerView.loadMoreComplete();
                discounts.addAll(list);
                recyclerView.getAdapter().notifyDataSetChanged();
                // pages must hold at least one element. pages[0] equal to "0" means more pages
                // remain, and any other value shows the no-more footer.
                recyclerView.setNoMore(!"0".equals(pages[0]));
            }

            @Override
            public void onNetError(String msg) {
                // A network error only resets the footer, and the loaded rows stay.
                recyclerView.loadMoreFailed();
            }
        });
    }
}
