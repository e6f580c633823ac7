package com.belnevex.hdb.activity.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import app.api.service.HotPartySearchRequest;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.HotPartyAdapter2;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.cityparty.HotPartyPager;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

/**
 * 一个分类在一个城市的全部活动（extras category_id、category_name、city_id、city_name）
 */
public class HomeAllPartyNewActivity extends BaseFragmentActivity {

    /** 当前打开的分类 id，列表统计用 */
    public static String PAGE_TYPE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_list);
        final String categoryId = getIntent().getStringExtra("category_id");
        final String cityId = getIntent().getStringExtra("city_id");
        PAGE_TYPE = categoryId;
        initTitleBar("", getIntent().getStringExtra("category_name"), "");
        XRecyclerView recyclerView = (XRecyclerView) findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HotPartyAdapter2 adapter = new HotPartyAdapter2(this);
        adapter.setListType("app_list_type_subtype");
        adapter.setSourceType("search_category");
        LoadingLayout loadingLayout = (LoadingLayout) findViewById(R.id.layout_loading);
        loadingLayout.setEmptyText(getIntent().getStringExtra("city_name") + "暂时没有这类活动");
        new HotPartyPager(recyclerView, loadingLayout, adapter, (pageNo, callback) -> new HotPartySearchRequest()
                .requestHotParty(categoryId, "-1", cityId, "不限", "", "0", "0", pageNo, "20", callback)).loadFirstPage();
        startAnimLeftIn();
    }
}
