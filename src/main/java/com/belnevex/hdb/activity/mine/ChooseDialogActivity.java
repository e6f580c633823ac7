/*
 * Lists the activities a prop card can be used on, fetched page by page from PropApi for the
 * propId passed in the intent. Pull-to-refresh is off, so LoadMoreRefreshListener drives further
 * pages. ChooseActivityCallback receives each result along with the page it asked for, and
 * CardItemClickListener handles a tapped row. When a screen started with request code 101 returns
 * RESULT_OK, its data is passed straight back to this screen's caller.
 */
package com.belnevex.hdb.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import app.api.service.PropApi;
import app.api.service.result.entity.ChooseActivityEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.ChooseActivityAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择使用道具卡的活动
 */
public class ChooseDialogActivity extends BaseFragmentActivity {

    static final String TAG = "ChooseDialogActivity";

    List<ChooseActivityEntity.InfoListBean> activityList = new ArrayList<>();
    ChooseActivityAdapter adapter;
    XRecyclerView refreshLayout;
    LoadingLayout statusView;
    /**
     * Starts at 1, and the first request in onCreate uses it.
     */
    int pageNum = 1;
    String propId, userPropId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_dialog);
        initTitleBar("", "选择活动", "");
        propId = getIntent().getStringExtra("propId");
        userPropId = getIntent().getStringExtra("userPropId");
        statusView = findViewById(R.id.loading_layout);
        statusView.setOnReloadListener(new ReloadClickListener(this));
        refreshLayout = findViewById(R.id.recyler_view);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setPullRefreshEnabled(false);
        refreshLayout.setLoadingListener(new LoadMoreRefreshListener(this));
        adapter = new ChooseActivityAdapter(this);
        adapter.setItemClickListener(new CardItemClickListener(this));
        refreshLayout.setAdapter(adapter);
        loadActivities(pageNum);
    }

    void loadActivities(int page) {
        // The callback is built with the same page number that is requested.
        new PropApi().requestParties(propId, page, new ChooseActivityCallback(this, page));
    }

    /**
     * 道具卡用好后带结果返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result that is not RESULT_OK, leaves this screen open.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finishAnim();
        }
    }
}
