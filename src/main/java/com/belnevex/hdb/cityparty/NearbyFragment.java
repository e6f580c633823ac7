/*
 * Builds the nearby-party list once and keeps it. The first onCreateView inflates the layout and
 * sets up an XRecyclerView with a NearPartyAdapter and an ExposureTracker, both named by the
 * "model_name" argument. It then hands the list, the loading layout and the adapter to
 * HotPartyPager, together with a request lambda that it calls with a page number and a callback,
 * and loads the first page. Later calls return the same cached view, so the area id read from
 * preferences stays fixed for this fragment's life.
 */
package com.belnevex.hdb.cityparty;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.service.HotPartySearchRequest;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.NearPartyAdapter;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.utils.ExposureTracker;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

/**
 * 附近的活动：当前城市的活动，离定位点近的在前（sorting "3" 带上 AppConfig 的定位）
 */
public class NearbyFragment extends BaseFragment {

    private XRecyclerView recyclerView;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call, and the fragment must be created with
        // arguments because getArguments() is read without a null check.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_search, container, false);
            recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            String modelName = getArguments().getString("model_name");
            NearPartyAdapter adapter = new NearPartyAdapter(getActivity());
            adapter.setPageName(modelName);
            recyclerView.addOnScrollListener(new ExposureTracker(modelName));
            LoadingLayout loadingLayout = (LoadingLayout) rootView.findViewById(R.id.layout_loading);
            loadingLayout.setEmptyText("附近暂时没有活动");
            final String areaId = PreferenceUtils.getString(getActivity(), "app_channel_id", "201");
            new HotPartyPager(recyclerView, loadingLayout, adapter, (pageNo, callback) -> new HotPartySearchRequest()
                    .requestHotParty("-1", "-1", areaId, "不限", "", "3", "0", pageNo, "10", callback)).loadFirstPage();
        }
        // Runs on every call, not only when the view is first built.
        registerHomeKeyListener();
        return rootView;
    }

    @Override
    public void scrollToHead() {
        recyclerView.scrollToPosition(0);
    }
}
