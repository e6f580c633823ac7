/*
 * Shows the current user's posted parties, with two grid filters above the list: one for state and
 * one for charge. loadParties always sends both selected ids, and each reply fills the list
 * through ListLoadCallback and hands the filter lists from filterMap to the two grid adapters.
 * FilterAdapter reads the selected position to colour each cell, and its notifyDataSetChanged also
 * starts a new load.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import app.api.service.ManagePostListService;
import app.api.service.result.entity.ManagePartyScreenEntity;
import app.api.service.result.entity.ResultManagePostEntityNew;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.manage.JoinAuditActivity;
import com.belnevex.hdb.activity.manage.ListLoadCallback;
import com.belnevex.hdb.adapter.ManagePostAdapter;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 活动管理：我发布的活动，可按状态与是否收费筛选。
 * <p>
 * A tap on a filter (ScreenFilterClick, ScreenFilterItemClick) keeps its position and id here and
 * redraws its row, which loads the list again with the chosen ids. "报名" opens the registration
 * audit, "分享" and "管理" the manage screen, a blocked party's cause shows beside its icon
 * (ResultManageItemClick).
 */
public class PartyManageView extends BaseFragment {

    RecyclerView recyclerView;
    /**
     * Position in the state grid; the default 0 is the 全部 entry that setFilters puts first.
     */
    int selectedScreenPosition;
    /** 选中的状态，"" 为全部 */
    String selectedScreenId = "";
    /**
     * The same, for the charge grid.
     */
    int selectedItemPosition;
    /** 选中的收费与否，"" 为全部 */
    String selectedItemId = "";
    private ManagePostAdapter adapter;
    private LoadingLayout loadingLayout;
    private ScreenFilterAdapter screenAdapter;
    private PartyItemAdapter itemAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.party_manage_view, container, false);
        loadingLayout = view.findViewById(R.id.layout_loading);
        loadingLayout.setEmptyText("还没有发布活动");
        // Reloading from the layout retries with the current filters.
        loadingLayout.setOnReloadListener(v -> loadParties());
        recyclerView = view.findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ManagePostAdapter(getActivity());
        adapter.setItemClickListener((v, position, item) -> {
            Intent intent = new Intent(getActivity(), JoinAuditActivity.class);
            intent.putExtra("info_id", item.info_id);
            // item.join must hold a whole number, or parseInt throws NumberFormatException and no
            // screen opens.
            intent.putExtra("list_count", Integer.parseInt(item.join));
            startActivity(intent);
        });
        adapter.setActionListener(new ResultManageItemClick(this));
        recyclerView.setAdapter(adapter);
        // Both grid adapters start empty and get their entries from the first reply of
        // loadParties.
        screenAdapter = new ScreenFilterAdapter(this);
        ((GridView) view.findViewById(R.id.gv_party_state)).setAdapter(screenAdapter);
        itemAdapter = new PartyItemAdapter(this);
        ((GridView) view.findViewById(R.id.gv_party_charge)).setAdapter(itemAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, so coming back from any screen it opened reloads the list with
        // the kept filters.
        loadParties();
    }

    void loadParties() {
        // Only the two selected ids vary between calls.
        new ManagePostListService().loadPartyList(AppConfig.getUserId(), "1", "", selectedScreenId, "",
                selectedItemId, "", new ListLoadCallback<ResultManagePostEntityNew>(adapter, loadingLayout) {
                    @Override
                    public void onPostListLoaded(List<ResultManagePostEntityNew> posts, String nextState, String allCount,
                            String totalPostCount, String joinNumber, Map<String, List<ManagePartyScreenEntity>> filterMap) {
                        // super runs first, so the list and loading layout are updated before the
                        // filters.
                        super.onPostListLoaded(posts, nextState, allCount, totalPostCount, joinNumber, filterMap);
                        // A missing key gives null, which setFilters ignores; once a grid has
                        // entries, later replies are ignored too.
                        screenAdapter.setFilters(filterMap.get("party_state"));
                        itemAdapter.setFilters(filterMap.get("party_ischarge"));
                    }
                });
    }

    /**
     * 一行筛选项：第一项是“全部”，选中的一项为蓝色；选中另一项时重新载入列表
     */
    abstract static class FilterAdapter extends BaseAdapter {
        final PartyManageView fragment;
        private final List<ManagePartyScreenEntity> filters = new ArrayList<>();

        FilterAdapter(PartyManageView fragment) {
            this.fragment = fragment;
        }

        abstract int selectedPosition();

        abstract View.OnClickListener clickListener(int position, ManagePartyScreenEntity filter);

        void setFilters(List<ManagePartyScreenEntity> list) {
            // Filled only once: null lists and any list after the first are dropped, so a grid
            // keeps the first reply's entries even if the server later sends others.
            if (list == null || !filters.isEmpty()) {
                return;
            }
            ManagePartyScreenEntity all = new ManagePartyScreenEntity();
            // 全部 gets object_id "", the same value the selected ids start with, so position 0
            // matches the default filter.
            all.object_id = "";
            all.object_desc = "全部";
            filters.add(all);
            filters.addAll(list);
            // Calls the base notify directly, because the override below would start another load
            // each time the filters arrive.
            super.notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // A redraw through this method also reloads the list, which is how a filter tap
            // refreshes it.
            fragment.loadParties();
        }

        @Override
        public int getCount() {
            return filters.size();
        }

        @Override
        public Object getItem(int position) {
            return filters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given, casting the layout's root to a TextView.
            TextView view = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.party_screen_item_layout, parent, false));
            view.setText(filters.get(position).object_desc);
            // For example, with a selected position of 0 the 全部 cell is blue_main and the rest are
            // text_dark; once the position changes to 2, the next redraw colours that cell
            // instead.
            view.setTextColor(parent.getResources().getColor(position == selectedPosition() ? R.color.blue_main : R.color.text_dark));
            // A new listener is made on every getView call, holding the current position and
            // entry.
            view.setOnClickListener(clickListener(position, filters.get(position)));
            return view;
        }
    }

    /** 按活动状态筛选 */
    static class ScreenFilterAdapter extends FilterAdapter {
        ScreenFilterAdapter(PartyManageView fragment) {
            super(fragment);
        }

        @Override
        int selectedPosition() {
            return fragment.selectedScreenPosition;
        }

        @Override
        View.OnClickListener clickListener(int position, ManagePartyScreenEntity filter) {
            return new ScreenFilterClick(this, position, filter);
        }
    }

    /** 按是否收费筛选 */
    static class PartyItemAdapter extends FilterAdapter {
        PartyItemAdapter(PartyManageView fragment) {
            super(fragment);
        }

        @Override
        int selectedPosition() {
            return fragment.selectedItemPosition;
        }

        @Override
        View.OnClickListener clickListener(int position, ManagePartyScreenEntity filter) {
            return new ScreenFilterItemClick(this, position, filter);
        }
    }
}
