/*
 * Lists the events of one category in one city through HotPartyPager, whose page loader reads
 * categoryId, cityId, startDate and isCharge at each request. The 筛选 button opens a dialog with
 * three lists: categories fetched for the city, four date choices and three fee choices. Picking
 * any entry updates its field, refreshes the list selections, closes the dialog and reloads from
 * the first page, so only the new choice changes the next request. PAGE_TYPE mirrors the current
 * category id for other code to read.
 */
package com.belnevex.hdb.activity.search;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import app.api.service.HotPartySearchRequest;
import app.api.service.SearchCategoryApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ScreenEntity;
import app.api.service.result.entity.ScreenOrderEntity;
import app.api.service.result.entity.SearchEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.CategoryGridAdapter;
import com.belnevex.hdb.adapter.HotPartyAdapter2;
import com.belnevex.hdb.adapter.SearchAdapter;
import com.belnevex.hdb.adapter.SearchOrderAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.cityparty.HotPartyPager;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/**
 * 一个分类在一个城市的全部活动（extras category_id、category_name、city_id、city_name）；“筛选”按分类、日期、费用
 */
public class HomeAllPartyNewActivity extends BaseFragmentActivity {

    /** 当前打开的分类 id，列表统计用 */
    public static String PAGE_TYPE = "";

    private String categoryId;
    private String cityId;
    /**
     * "不限" is sent as the date when no day is picked.
     */
    private String startDate = "不限";
    /**
     * An empty string means all fees; the fee grid sets "0" for free and "1" for paid.
     */
    private String isCharge = "";
    private HotPartyPager pager;
    private Dialog filterDialog;
    SearchAdapter categoryAdapter;
    SearchOrderAdapter dateAdapter;
    CategoryGridAdapter feeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_list);
        categoryId = getIntent().getStringExtra("category_id");
        cityId = getIntent().getStringExtra("city_id");
        // Static, so it keeps the last category opened by any instance until another one sets it.
        PAGE_TYPE = categoryId;
        initTitleBar("", getIntent().getStringExtra("category_name"), "筛选");
        XRecyclerView recyclerView = (XRecyclerView) findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HotPartyAdapter2 adapter = new HotPartyAdapter2(this);
        adapter.setListType("app_list_type_subtype");
        adapter.setSourceType("search_category");
        LoadingLayout loadingLayout = (LoadingLayout) findViewById(R.id.layout_loading);
        // The empty-list text names the city and is built once from the extra.
        loadingLayout.setEmptyText(getIntent().getStringExtra("city_name") + "暂时没有这类活动");
        // The lambda reads the fields at call time, not their values at creation, so later filter
        // changes reach every request, including load-more pages.
        pager = new HotPartyPager(recyclerView, loadingLayout, adapter, (pageNo, callback) -> new HotPartySearchRequest()
                .requestHotParty(categoryId, "-1", cityId, startDate, isCharge, "0", "0", pageNo, "20", callback));
        pager.loadFirstPage();
        createFilter();
        startAnimLeftIn();
    }

    /**
     * 筛选：城市的分类、日期（不限、今天起三天）、费用；选一项即按它重新加载
     */
    private void createFilter() {
        filterDialog = new Dialog(this, R.style.TipDialog);
        filterDialog.setContentView(R.layout.dialog_all_party_filter);
        categoryAdapter = new SearchAdapter(this);
        categoryAdapter.setOnItemClickListener((view, position, item) -> {
            // The row's parentId becomes the request category, and the activity's tv_title is
            // renamed to the picked row's name.
            categoryId = item.parentId;
            PAGE_TYPE = categoryId;
            ((TextView) findViewById(R.id.tv_title)).setText(item.name);
            categoryAdapter.setSelectedPosition(position);
            applyFilter();
        });
        setList(R.id.recycler_filter_category, categoryAdapter);
        new SearchCategoryApi().requestCategories(cityId, new ApiCallback<SearchEntity>() {
            @Override
            public void onComplete(List<SearchEntity> categories) {
                // Marks the category matching the one opened; if several match the last one wins,
                // and if none match no row is marked.
                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).parentId.equals(categoryId)) {
                        categoryAdapter.setSelectedPosition(i);
                    }
                }
                categoryAdapter.setAndNotifyData(categories);
            }
        });
        dateAdapter = new SearchOrderAdapter(this);
        // Dates come from the device clock once, when the dialog is built, and are sent as
        // LocalDate.toString ISO text yyyy-MM-dd.
        LocalDate today = LocalDate.now();
        dateAdapter.setData(Arrays.asList(new ScreenOrderEntity("不限", "不限"), new ScreenOrderEntity(today.toString(), "今天"),
                new ScreenOrderEntity(today.plusDays(1).toString(), "明天"), new ScreenOrderEntity(today.plusDays(2).toString(), "后天")));
        dateAdapter.setOnItemClickListener((view, position, item) -> {
            startDate = item.orderDate;
            dateAdapter.setSelectedPosition(position);
            applyFilter();
        });
        setList(R.id.recycler_filter_date, dateAdapter);
        feeAdapter = new CategoryGridAdapter(this, Arrays.asList(new ScreenEntity("", "全部"), new ScreenEntity("0", "免费"),
                new ScreenEntity("1", "收费")));
        feeAdapter.setOnCategoryClickListener(item -> {
            isCharge = item.object_id;
            applyFilter();
            return true;
        });
        ((GridView) filterDialog.findViewById(R.id.grid_filter_fee)).setAdapter(feeAdapter);
    }

    private void setList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = filterDialog.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    private void applyFilter() {
        // Both lists are redrawn so the newly selected row shows the next time the dialog opens.
        categoryAdapter.notifyDataSetChanged();
        dateAdapter.notifyDataSetChanged();
        filterDialog.dismiss();
        // Restarts from page one because every filter change alters the request.
        pager.loadFirstPage();
    }

    @Override
    protected void rightClick() {
        filterDialog.show();
    }
}
