/*
 * Shows a paged list of party items whose source depends on the type argument. loadFirstPage,
 * refreshList and loadMoreList each pick an API and a matching callback class, and those callbacks
 * write back into the package-private fields pageNo, searchMode and retryCount, then call
 * showHomeList or showPlusVipData. When a home or channel list runs out and the type is not 3, the
 * fragment enters search mode, and PagingListener then routes load-more events to loadSearchPage.
 * pageNo holds the page number the next request sends.
 */
package com.belnevex.hdb.cityparty;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.service.ChannelDataApi;
import app.api.service.HomeDataApi;
import app.api.service.InfoSearchService;
import app.api.service.TagGroupApi;
import app.api.service.TagGroupSearchApi;
import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.PlusVipEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.PartyListAdapter;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.List;

public class HomeSearchFragment extends BaseFragment {

    private Context context;
    private String channelId = "";
    XRecyclerView recyclerView;
    PartyListAdapter adapter;
    LoadingLayout loadingLayout;
    /**
     * 1 selects home data, 3 tag group search, 4 tag group list, and any other value channel data.
     */
    int type;
    private String modelName = "";
    private String channelName = "";
    private String tagGroupId = "";

    /**
     * Starts at 0. The refresh callbacks set it to 1 after their first response, which turns off
     * their one-second minimum delay.
     */
    int retryCount = 0;
    /**
     * Millisecond timestamp that the refresh callbacks subtract from the current time to find how
     * much of the one-second minimum remains.
     */
    long requestTime = 0;
    String searchLevel = "";
    String searchIndex = "";
    /**
     * Bound to the Looper of the thread that constructs the fragment. The refresh callbacks post
     * their delayed display onto it.
     */
    Handler handler = new Handler();

    private boolean firstLoad = true;
    // 列表数据加载完后置为true，继续分页加载搜索结果
    boolean searchMode = false;
    /**
     * Callbacks increment it after each page that reports more data.
     */
    int pageNo;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.onPageResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        Bundle bundle = getArguments();
        // Without arguments, type stays 0 (channel data) and channelId stays empty, because the
        // preference lookups are inside this branch.
        if (null != bundle) {
            type = bundle.getInt("type");
            channelId = PreferenceUtils.getString(getActivity(), "app_channel_id", "201");
            channelName = PreferenceUtils.getString(getActivity(), "app_channel_name", "北京");
            modelName = bundle.getString("model_name");
            tagGroupId = bundle.getString("tagGroupId");
        }
        // The view is inflated and loaded only once per instance. A later onCreateView reuses
        // rootView without reloading, even though the arguments above are read again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_search, null);
            bindViews(rootView);
            if (null != loadingLayout) {
                loadingLayout.setStatus(4);
            }
            initList();
        }
        registerHomeKeyListener();
        return rootView;
    }

    /**
     * Replaces the adapter contents with a first page and sets the paging mode from str. "1"
     * resumes normal paging at page 2. Anything else ends the list: type 3 stops paging, and other
     * types enter search mode and request search page 1 right away.
     */
    final void showHomeList(List<HomeDataEntity> list, String str) {
        adapter.setAndNotifyData(list);
        if (list.size() > 0) {
            // Only a non-empty page changes the status; an empty page leaves the loading layout as
            // it was.
            loadingLayout.setStatus(0);
        }
        if ("1".equals(str)) {
            searchMode = false;
            recyclerView.setNoMore(false);
            pageNo = 2;
        } else {
            pageNo = 1;
            if (type == 3) {
                recyclerView.setNoMore(true);
            } else {
                searchMode = true;
                loadSearchPage();
            }
        }
    }

    /**
     * Shows a tag group first page and its paging state. Unlike showHomeList, a finished list
     * never moves into search mode, and searchMode is cleared on every call.
     */
    void showPlusVipData(PlusVipEntity entity) {
        adapter.setAndNotifyData(entity.infoList);
        if (entity.infoList.size() > 0) {
            loadingLayout.setStatus(0);
        } else {
            loadingLayout.setStatus(3);
            loadingLayout.setErrorText("木有啊~");
        }
        searchLevel = entity.searchLevel;
        searchIndex = entity.searchIndex;
        searchMode = false;
        // hasNextPage "1" makes 2 the next page. Any other value, including null, stops paging.
        if ("1".equals(entity.hasNextPage)) {
            recyclerView.setNoMore(false);
            pageNo = 2;
        } else {
            pageNo = 1;
            // 没有更多，则提示没有了
            recyclerView.setNoMore(true);
        }
    }

    private void bindViews(View layout) {
        recyclerView = (XRecyclerView) layout.findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadingLayout = (LoadingLayout) layout.findViewById(R.id.layout_loading);
    }

    private void initList() {
        adapter = new PartyListAdapter(context);
        adapter.setListType("app_custom_list");
        adapter.setModelName(modelName);
        adapter.setType(type);
        adapter.setHeaderCount(recyclerView.getHeaderCount());
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new PagingListener(this));
        adapter.setModelName(modelName);
        recyclerView.addOnScrollListener(new HomeScrollListener(this, modelName));
        // Retry sets status 4 again and repeats the same first-page request.
        loadingLayout.setOnReloadListener(v -> onRetryClick(v));
        loadFirstPage();
    }

    private void onRetryClick(View v) {
        if (null != loadingLayout) {
            loadingLayout.setStatus(4);
        }
        loadFirstPage();
    }

    @Override
    public void updateHomeKey() {
        super.updateHomeKey();
        scrollToHead();
        recyclerView.autoRefresh();
    }

    @Override
    public void scrollToHead() {
        if (null != recyclerView) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Requests page 1 for the current type with a callback that fills the list from scratch. Types
     * 3 and 4 answer with a PlusVipEntity and the others with a list of HomeDataEntity, so the
     * callback class follows the type.
     */
    public void loadFirstPage() {
        this.firstLoad = false;
        pageNo = 1;
        loadingLayout.setErrorText("网络不给力哦");

        if (type == 3 || type == 4) {
            PlusVipCallback callback = new PlusVipCallback(this);
            if (type == 3) {
                new TagGroupSearchApi().search(channelId, tagGroupId, "20", pageNo + "", "", "", callback);
            } else {
                new TagGroupApi().getTagGroupList(channelId, tagGroupId, "20", pageNo + "", "", "", callback);
            }
        } else {
            HomeDataCallback callback = new HomeDataCallback(this);

            if (type == 1) {
                new HomeDataApi().getHomeData(channelId, pageNo + "", callback);
            } else {
                new ChannelDataApi().getChannelData(channelId, pageNo + "", callback);
            }
        }
    }

    /**
     * Uses the same source choice as loadFirstPage, but with refresh callbacks that apply the
     * one-second minimum. The search start position is reset first because the refreshed list
     * replaces any appended search results.
     */
    final void refreshList() {
        pageNo = 1;
        adapter.setSearchStartPosition(0);

        if (type == 3 || type == 4) {
            PlusVipRefreshCallback callback = new PlusVipRefreshCallback(this);
            if (type == 3) {
                new TagGroupSearchApi().search(channelId, tagGroupId, "20", pageNo + "", "", "", callback);
            } else {
                new TagGroupApi().getTagGroupList(channelId, tagGroupId, "20", pageNo + "", "", "", callback);
            }
        } else {
            HomeDataRefreshCallback callback = new HomeDataRefreshCallback(this);
            if (type == 1) {
                new HomeDataApi().getHomeData(channelId, pageNo + "", callback);
            } else {
                new ChannelDataApi().getChannelData(channelId, pageNo + "", callback);
            }
        }
    }

    /**
     * Types 3 and 4 page through tag group search or tag group list here. Every other type takes
     * the home or channel branch.
     */
    final void loadMoreList() {
        if (type == 3 || type == 4) {
            PlusVipLoadMoreCallback callback = new PlusVipLoadMoreCallback(this);
            if (type == 3) {
                new TagGroupSearchApi().search(channelId, tagGroupId, "20", pageNo + "", "", "", callback);
            } else {
                new TagGroupApi().getTagGroupList(channelId, tagGroupId, "20", pageNo + "", "", "", callback);
            }
        } else {
            HomeDataLoadMoreCallback callback = new HomeDataLoadMoreCallback(this);
            if (type == 1) {
                HomeDataApi api = new HomeDataApi();
                // From page 2 on, the request carries the ids already in the adapter as
                // exclusions; page 1 goes out without them.
                if (pageNo > 1) {
                    api.setExcludeIds(adapter.getExcludeIds());
                }
                api.getHomeData(channelId, pageNo + "", callback);
            } else {
                ChannelDataApi api = new ChannelDataApi();
                if (pageNo > 1) {
                    api.setExcludeIds(adapter.getExcludeIds());
                }
                api.getChannelData(channelId, pageNo + "", callback);
            }
        }
    }

    /**
     * Fetches one page of search results to append after the list, sending the adapter's current
     * ids as exclusions and pageNo as the page. The search start position is set to the current
     * list size on every call, so it moves to the end of the list each time.
     * SearchNextPageCallback appends the result and advances pageNo.
     */
    final void loadSearchPage() {
        adapter.setSearchStartPosition(adapter.getList().size());
        InfoSearchService infoSearchService = new InfoSearchService();
        infoSearchService.setExcludeIds(adapter.getExcludeIds());
        infoSearchService.searchInfo("-1", "-1", channelId, "不限",
                "", "0", pageNo + "", "20", "1",
                new SearchNextPageCallback(this));
    }
}
