/*
 * Lists the user's saved favourites of type "party" in an XRecyclerView with pull-to-refresh and
 * load-more, showing empty and error states through LoadingLayout. The title bar's right button
 * switches edit mode. In edit mode, tapping an item toggles its isCancelCollect mark, and the
 * delete button sends every marked item to the cancel-favourite API after a confirmation dialog.
 * Outside edit mode, a tap opens the item's URL and records a statistics event. The three list
 * requests differ only in the third argument and the listener that receives the reply, and all of
 * them send the shared pageIndex.
 */
package com.belnevex.hdb.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;

import app.api.service.CollectApi;
import app.api.service.result.entity.CollectNewEntity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.CollectAdapter;
import com.belnevex.hdb.base.BaseShareActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

/**
 * 我收藏的
 */
public class MyCollectNewActivity extends BaseShareActivity {

    /**
     * Sent as the fourth argument of every list request. It starts at 0, and this class never
     * changes it.
     */
    private int pageIndex = 0;

    private View rootView;
    XRecyclerView recyclerView;

    CollectAdapter adapter;
    LoadingLayout loadingLayout;
    Button skipButton;
    private Button cancelButton;
    /**
     * Sent as the third argument only by loadMoreList. First loads and refreshes send "1" instead.
     */
    long lastId = 1;
    String cursor = "";
    /**
     * Decides whether a tap marks an item or opens it. Only rightClick changes it.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_collect_new, null);
        setContentView(rootView);

        initViews();
        initAdapter();
        initRefresh();

        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        initTitleBar("", "我收藏的", "编辑");
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        //屏蔽跳过管理按钮
        skipButton = (Button) findViewById(R.id.btn_title_bar_skip);
        skipButton.setVisibility(View.GONE);
        //取消刷新状态条变换动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //删除按钮
        cancelButton = (Button) findViewById(R.id.tv_cancel_collect);
        //设置recyclerView的布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //加载动画
        loadingLayout = (LoadingLayout) findViewById(R.id.layout_loading);
        loadingLayout.setEmptyImage(R.drawable.icon_collect_empty);
        loadingLayout.setEmptyText("你还没有任何收藏");
        //加载失败时的重新加载
        loadingLayout.setOnReloadListener(v -> onRetryClick(v));
    }

    private void onRetryClick(View v) {
        // A retry repeats the first-page request, not a refresh.
        loadList();
    }

    private void initAdapter() {
        adapter = new CollectAdapter(this);
        // The adapter is given the recycler's header count before it is attached.
        adapter.setHeaderCount(recyclerView.getHeaderCount());
        recyclerView.setAdapter(adapter);
        cancelButton.setOnClickListener(v -> onCancelClick(v));

        adapter.setOnItemClickListener((v, position, item) -> onItemClick(v, position, item));
        loadList();
    }

    private void onCancelClick(View v) {
        deleteSelected();
    }

    private void onItemClick(View v, int position, CollectNewEntity item) {
        if (editMode) {
            //选择删除收藏
            item.isCancelCollect = !item.isCancelCollect;
            adapter.notifyChangedItem(position);
        } else {
            //跳转详情页
            CommonUtils.openUrl(MyCollectNewActivity.this, item.info_url, "");
            StatisticsUtils.onEvent("me_collect_host_web");
        }
    }

    /**
     * 删除选中的收藏
     */
    private void deleteSelected() {
        JSONArray collectJsonArr = new JSONArray();
        // Collects an {infoId36, infoType} object for each marked item. For example, two marked
        // items give a two-element array, and its JSON text is sent as idlist.
        for (int i = 0; i < adapter.getList().size(); i++) {
            CollectNewEntity item = adapter.getList().get(i);
            if (item.isCancelCollect) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("infoId36", item.info_id);
                jsonObject.put("infoType", item.info_type);
                collectJsonArr.add(jsonObject);
            }
        }
        // With nothing marked, the user only gets a hint and no dialog or request is made.
        if (collectJsonArr.size() <= 0) {
            showHintDialog("请选择要取消的收藏");
        } else {
            DialogUtils.showConfirmDialog(MyCollectNewActivity.this, "确定取消收藏吗？", "确定", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 删除收藏
                    cancelCollect(collectJsonArr.toString());
                }
            }, null);
        }
    }

    // 删除收藏
    private void cancelCollect(String idlist) {
        // The result goes to CancelCollectListener.
        new CollectApi().cancelCollect(AppConfig.getUserId(), idlist, new CancelCollectListener(this));
    }

    /**
     * 加载列表
     */
    final void loadList() {
        // First-page load for the initial open and for reload after an error. The reply goes to
        // CollectListListener.
        new CollectApi().requestCollectList(AppConfig.getUserId(), "party", "1", pageIndex + "", new CollectListListener(this));
    }

    /**
     * 加载更多
     */
    final void loadMoreList() {
        // Same request as loadList, but with lastId as the third argument and CollectMoreListener
        // as the receiver.
        new CollectApi().requestCollectList(AppConfig.getUserId(), "party", lastId + "", pageIndex + "", new CollectMoreListener(this));
    }

    /**
     * 刷新列表
     */
    final void refreshList() {
        new CollectApi().requestCollectList(AppConfig.getUserId(), "party", "1", pageIndex + "", new CollectRefreshListener(this));
    }

    private void initRefresh() {
        // Pull and load-more gestures are routed through CollectPullListener.
        recyclerView.setLoadingListener(new CollectPullListener(this));
    }

    @Override
    protected void rightClick() {
        // The button label shows the action the next tap will take: "完成" while editing, "编辑"
        // otherwise.
        if (!editMode) {
            cancelButton.setVisibility(View.VISIBLE);
            initTitleBar("", "我收藏的", "完成");
        } else {
            cancelButton.setVisibility(View.GONE);
            initTitleBar("", "我收藏的", "编辑");
        }
        editMode = !editMode;

        // Every mark is cleared whenever the mode changes, so marks made before leaving edit mode
        // do not carry over into the next delete.
        for (int i = 0; i < adapter.getList().size(); i++) {
            adapter.getList().get(i).isCancelCollect = false;
        }
        adapter.setEditMode(editMode);
        // A full redraw, because setEditMode can change how every row is shown.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onBackPressed() {
        leftClick();
    }
}
