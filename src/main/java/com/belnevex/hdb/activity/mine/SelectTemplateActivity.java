/*
 * Lets the user pick one SMS template for an automatic notification and returns the template's id
 * and content. onCreate reads the type, auditType, selectedId, prefix and flag extras and sets up
 * a list with paging and pull-to-refresh turned off. It then loads the templates for templateType
 * through TemplateListCallback. selectedPosition and selectedCount hold the choice that the
 * confirm button reads; they are not set in this class.
 */
package com.belnevex.hdb.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.api.service.SmsMarketingApi;
import app.api.service.result.entity.TemplateListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.NotifyTemplateAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择自动通知的短信模板：选中的模板 id 与内容作为结果带回
 */
public class SelectTemplateActivity extends BaseFragmentActivity {

    List<TemplateListEntity> templateList = new ArrayList<>();
    NotifyTemplateAdapter templateAdapter;
    /** 通知类型；"6"（审核通知）只列出 auditType 的模板 */
    String templateType, auditType, selectedId;
    /**
     * selectedCount 0 means nothing is chosen; otherwise selectedPosition indexes templateList.
     */
    int selectedPosition, selectedCount;
    View loadingView, errorView, emptyView;
    XRecyclerView refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_template);
        initTitleBar("", "选择短信模板", "确定");
        Intent intent = getIntent();
        templateType = intent.getStringExtra("type");
        auditType = intent.getStringExtra("auditType");
        selectedId = intent.getStringExtra("selectedId");
        loadingView = findViewById(R.id.layout_loading);
        errorView = findViewById(R.id.layout_error);
        emptyView = findViewById(R.id.layout_empty);
        // The retry reloads the whole list.
        errorView.setOnClickListener(v -> loadTemplates());
        refreshLayout = findViewById(R.id.recyler_view);
        refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setPullRefreshEnabled(false);
        // Templates come in a single request, so there is no next page to load.
        refreshLayout.setLoadingMoreEnabled(false);
        // prefix and flag are passed to the adapter unchanged.
        templateAdapter = new NotifyTemplateAdapter(this, intent.getStringExtra("prefix"), intent.getStringExtra("flag"));
        templateAdapter.setOnItemClickListener(new TemplateItemClickListener(this));
        refreshLayout.setAdapter(templateAdapter);
        loadTemplates();
    }

    private void loadTemplates() {
        // Cleared first so a retry does not add to an earlier load.
        templateList.clear();
        new SmsMarketingApi().requestTemplates(templateType, new TemplateListCallback(this));
    }

    @Override
    protected void rightClick() {
        // Guards the get below, so a row is read only when a choice was made.
        if (selectedCount == 0) {
            showHintDialog("请选择短信模板");
            return;
        }
        TemplateListEntity template = templateList.get(selectedPosition);
        // The caller reads templateId and content from the result Intent.
        setResult(RESULT_OK, new Intent().putExtra("templateId", template.id).putExtra("content", template.content));
        finishAnim();
    }
}
