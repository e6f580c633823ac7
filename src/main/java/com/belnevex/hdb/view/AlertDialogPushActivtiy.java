/*
 * Lists the unread push items passed in by the launching intent, then loads more channel data and
 * "guess you like" search results below them, excluding items already shown. Push items are tagged
 * with itemType 1 so that clicks can tell them from recommended items (itemType 0). Each kind
 * opens its URL and reports the click with its own tracking key and position. requestPushList and
 * requestGuessList send the page counters held here and hand their results to the push and guess
 * callbacks. The scroll and load-more listeners are attached in initViews.
 */
package com.belnevex.hdb.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;

import app.api.service.ButtonClickTrackApi;
import app.api.service.ChannelDataApi;
import app.api.service.InfoSearchService;
import app.api.service.result.entity.HomeDataEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.PushListAdapter;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.view.toast.ToastViewFactory;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AlertDialogPushActivtiy extends BaseActivity {
    XRecyclerView recyclerView;
    PushListAdapter adapter;
    /**
     * Page number sent with each channel-data request; guessPageNumber plays the same role for the
     * search request.
     */
    int pageNumber = 1;
    int guessPageNumber = 1;
    boolean isLoading = false;
    private List<HomeDataEntity> pushList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alert_dialog_push);

        // The order matters. The intent list must be loaded before initViews hands it to the
        // adapter, and requestPushList reads adapter.getInfoIds(), so the adapter must exist
        // first.
        loadPushList();
        initViews();
        requestPushList();
        startAnimLeftIn();
    }

    @Override
    protected void rightClick() {
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    @Override
    public void onBackPressed() {
        rightClick();
        super.onBackPressed();
    }

    private void loadPushList() {
        Intent intent = getIntent();
        // A missing extra gives null, which is replaced by an empty list below.
        pushList = (List<HomeDataEntity>) intent.getSerializableExtra("pushList");
        if (pushList != null) {
            for (int i = 0; i < pushList.size(); i++) {
                // Marks every item from the intent as a push item so that onItemClick takes the
                // push tracking branch.
                pushList.get(i).itemType = 1;
            }
        } else {
            pushList = new ArrayList<>();
        }

        String countDesc = intent.getStringExtra("countDesc");
        if (!CommonUtils.isEmpty(countDesc)) {
            ToastViewFactory.create(this, countDesc, 1).setGravity(Gravity.CENTER, 0, 0).show();
        }
    }

    private void initViews() {
        initTitleBar("", "未读推送", "");
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.addOnScrollListener(new PushListScrollListener(this, "未读推送"));
        adapter = new PushListAdapter(this);
        adapter.setOnItemClickListener((view, position, entity) -> onItemClick(view, position, entity));
        recyclerView.setAdapter(adapter);
        adapter.setData(pushList);

        recyclerView.setLoadingListener(new PushListLoadingListener(this));
    }

    private void onItemClick(View view, int position, HomeDataEntity entity) {
        if (entity.itemType == 1) {// 推送中的数据
            CommonUtils.openUrl(this, entity.partyUrl,
                    "hdb_pos", "records_list", "");
            new ButtonClickTrackApi().trackButtonClick("records_list", "", "records",
                            position + 1 + "", entity.infoId36);
        } else if (entity.itemType == 0) {// 猜你喜欢的数据
            CommonUtils.openUrl(this, entity.partyUrl,
                    "hdb_pos", "records_guess", "");
            new ButtonClickTrackApi().trackButtonClick("records_guess", "", "records",
                            position - pushList.size() + "", entity.infoId36);
        }
    }

    final void requestPushList() {
        ChannelDataApi channelDataApi = new ChannelDataApi();
        // Passes the IDs already in the list so the request can exclude them.
        channelDataApi.setExcludeIds(adapter.getInfoIds());
        // Falls back to channel "201" when no channel ID has been stored.
        channelDataApi.getChannelData(PreferenceUtils.getString(this, "app_channel_id", "201"), pageNumber + "",
                new PushListCallback(this));
    }

    final void requestGuessList() {
        InfoSearchService infoSearchService = new InfoSearchService();
        infoSearchService.setExcludeIds(adapter.getInfoIds());
        infoSearchService.searchInfo("-1", "-1",
                PreferenceUtils.getString(this, "app_channel_id", "201"),
                "不限", "", "0", guessPageNumber + "", "20", "1",
                new GuessListCallback(this));
    }
}
