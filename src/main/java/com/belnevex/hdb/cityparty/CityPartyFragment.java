/*
 * Shows the current city's hot parties in a paged list. The view is built once and reused. The
 * first load uses the saved channel id as the area, and updateData reloads only when the area
 * changes. Each page is requested through HotPartySearchRequest with a HotPartyListCallback. A
 * repeat tab tap scrolls to the top and refreshes.
 */
package com.belnevex.hdb.cityparty;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.service.HotPartySearchRequest;
import app.api.service.result.entity.HotPartyEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.HotPartyAdapter;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.view.xrecylerview.OnLoadMoreListener;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 首页热门活动：当前城市的活动按热度排列，上拉加载下一页
 */
public class CityPartyFragment extends BaseFragment implements OnLoadMoreListener {

    XRecyclerView recyclerView;
    HotPartyAdapter adapter;
    /** 下一次请求的页码 */
    int pageIndex = 1;
    private String areaId;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_city_party, container, false);
            recyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new HotPartyAdapter(getActivity());
            adapter.setTrackId("homepage_hot");
            adapter.setSourcePage("首页");
            adapter.setOnItemClickListener((view, position, party) -> onPartyClick(position, party));
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingListener(this);
            // Runs while rootView is already set, so updateData's null check passes; the area
            // defaults to "201" when nothing is saved.
            updateData(PreferenceUtils.getString(getActivity(), "app_channel_id", "201"), "");
        }
        // Called on every onCreateView; only the first call registers.
        registerHomeKeyListener();
        return rootView;
    }

    /**
     * 换城市后从第一页重新加载
     */
    @Override
    public void updateData(String areaId, String cityName) {
        // Skips the reload when the view is not built yet or the area is unchanged.
        if (rootView == null || areaId.equals(this.areaId)) {
            return;
        }
        this.areaId = areaId;
        onRefresh();
    }

    private void onPartyClick(int position, HotPartyEntity party) {
        CommonUtils.openUrl(getActivity(), party.info_detail_url, "hdb_pos", "homepage_hot", "allparty");
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // The list is emptied and noMore is cleared before page 1 is requested.
        adapter.setAndNotifyData(new ArrayList<HotPartyEntity>());
        recyclerView.setNoMore(false);
        onLoadMore();
        // Called right after the request is sent, so the pull-refresh header closes before the
        // answer arrives.
        recyclerView.refreshComplete();
    }

    /**
     * 全部分类、不限时间、不限收费，按热度（sorting "0"）
     */
    @Override
    public void onLoadMore() {
        new HotPartySearchRequest().requestHotParty("-1", "-1", areaId, "不限", "", "0", "0",
                pageIndex + "", "10", new HotPartyListCallback(this));
    }

    @Override
    public void updateHomeKey() {
        super.updateHomeKey();
        // super scrolls to the top through scrollToHead, then a refresh starts.
        recyclerView.autoRefresh();
    }

    @Override
    public void scrollToHead() {
        recyclerView.scrollToPosition(0);
    }
}
