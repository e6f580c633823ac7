/*
 * Searches events in the saved channel area by keyword: HotPartyPager requests pages through an
 * anonymous HotPartySearchRequest that adds the current keyword to the URL parameters. Nothing
 * loads until the search button is tapped; each tap reads and trims the input, passes it to the
 * adapter, hides the keyboard and reloads from page one.
 */
package com.belnevex.hdb.activity.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;

import app.api.service.HotPartySearchRequest;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.HotPartyAdapter3;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.cityparty.HotPartyPager;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.io.IOException;
import java.util.Map;

/**
 * 按关键字（活动标题）搜索当前城市的活动
 */
public class HomeSearchPartyActivity extends BaseFragmentActivity {

    private EditText searchEdit;
    private HotPartyAdapter3 adapter;
    private HotPartyPager pager;
    /**
     * Read by every page request, so load-more pages keep using the keyword of the last search.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_party);
        initTitleBar("", "搜索活动", "");
        searchEdit = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        XRecyclerView recyclerView = (XRecyclerView) findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotPartyAdapter3(this);
        LoadingLayout loadingLayout = (LoadingLayout) findViewById(R.id.layout_loading);
        loadingLayout.setEmptyText("没有找到相关的活动");
        loadingLayout.setStatus(0);
        // Read once when the page opens; "201" is used when no app_channel_id is saved.
        final String areaId = PreferenceUtils.getString(this, "app_channel_id", "201");
        pager = new HotPartyPager(recyclerView, loadingLayout, adapter, (pageNo, callback) -> {
            // the city's parties whose title holds the keyword
            HotPartySearchRequest request = new HotPartySearchRequest() {
                @Override
                protected Map<String, String> createUrlParams() throws IOException {
                    // Keeps all base parameters and adds, or overwrites, keyword.
                    Map<String, String> params = super.createUrlParams();
                    params.put("keyword", keyword);
                    return params;
                }
            };
            request.requestHotParty("-1", "-1", areaId, "不限", "", "0", "0", pageNo, "20", callback);
        });
        startAnimLeftIn();
    }

    private void search() {
        // An empty input still triggers a search with an empty keyword.
        keyword = searchEdit.getText().toString().trim();
        adapter.setKeyword(keyword);
        DialogUtils.hideSoftInput(this);
        pager.loadFirstPage();
    }
}
