/*
 * Shows the review progress entries of an application in a vertical list. handleIntent takes the
 * entries from the "auditScheduleList" extra, initView prepares the RecyclerView, and initData
 * attaches an AuditScheduleAdapter filled with them. There are no click handlers.
 */
package com.belnevex.hdb.activity.auth;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.api.service.result.entity.AuditScheduleEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.AuditScheduleAdapter;
import com.belnevex.hdb.base.BaseAbsAppCompatActivity;

import java.util.List;

public class AuditScheduleActivity extends BaseAbsAppCompatActivity {

    private RecyclerView scheduleList;
    public List<AuditScheduleEntity> auditSchedules;

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            // Stays null when the extra is absent.
            auditSchedules = intent.getParcelableArrayListExtra("auditScheduleList");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_audit_schedule;
    }

    @Override
    protected void initView() {
        initTitleBar("", "审核进度", "");

        scheduleList = (RecyclerView) findViewById(R.id.recyler_view);
        scheduleList.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {
        // With no entries the RecyclerView gets no adapter and shows nothing.
        if (auditSchedules != null) {
            AuditScheduleAdapter adapter = new AuditScheduleAdapter(this);
            adapter.setAndNotifyData(auditSchedules);
            scheduleList.setAdapter(adapter);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
