/*
 * Shows the check-in state for one event in two lists filled from one CheckedTicketsApi response
 * keyed by infoId. The record list is a plain ListView; the join list supports pull-to-refresh
 * through CheckedTicketsRefreshListener. refreshData runs once on create and again whenever it is
 * called. Every outcome stops the refresh indicator, so the list can be pulled again. Errors keep
 * the previous data and only show a toast.
 */
package com.belnevex.hdb.activity.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.api.service.CheckedTicketsApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.CheckedTicketsEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.CheckedTicketsRecordAdapter;
import com.belnevex.hdb.adapter.CheckedTicketsStateAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.view.UpDownListView;

import java.util.ArrayList;

/**
 * 验票记录：活动的已验、待验人数和谁签到了，下拉刷新
 */
public class CheckedTicketsActivity extends BaseFragmentActivity {

    private String infoId;
    private UpDownListView checkedList;
    private CheckedTicketsRecordAdapter recordAdapter;
    private CheckedTicketsStateAdapter stateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checked_tickets);
        initTitleBar("", "验票记录", "");
        infoId = getIntent().getStringExtra("infoId");
        // The success banner is shown only when qrcode_state is "1"; any other or missing value
        // leaves the view as laid out.
        if ("1".equals(getIntent().getStringExtra("qrcode_state"))) {
            findViewById(R.id.tv_check_success).setVisibility(View.VISIBLE);
        }
        recordAdapter = new CheckedTicketsRecordAdapter(this);
        // Both adapters start with empty lists so they can draw before the first response arrives.
        recordAdapter.setEntities(new ArrayList<>());
        ((ListView) findViewById(R.id.lv_record)).setAdapter(recordAdapter);
        stateAdapter = new CheckedTicketsStateAdapter(this);
        stateAdapter.setEntities(new ArrayList<>());
        checkedList = (UpDownListView) findViewById(R.id.lv_checked);
        checkedList.setAdapter(stateAdapter);
        checkedList.setRefreshCallback(new CheckedTicketsRefreshListener(this));
        refreshData();
    }

    void refreshData() {
        // Each response replaces both lists wholesale instead of appending to them.
        new CheckedTicketsApi().requestCheckedTickets(infoId, new ApiCallback<CheckedTicketsEntity>() {
            @Override
            public void onComplete(CheckedTicketsEntity entity) {
                // The refresh is stopped on every path, success or failure, before anything else
                // happens.
                checkedList.stopRefresh();
                recordAdapter.setEntities(entity.record_list);
                recordAdapter.notifyDataSetChanged();
                stateAdapter.setEntities(entity.join_list);
                stateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                checkedList.stopRefresh();
                // errorContext from the server is shown as-is in a short toast.
                showToast(errorEntity.errorContext, 0);
            }

            @Override
            public void onNetError(String msg) {
                checkedList.stopRefresh();
                showToast(msg, 0);
            }
        });
    }
}
