/*
 * Loads the template list for SelectTemplateActivity and switches the loading, error, list and
 * empty views as the request proceeds. Templates are appended to templateList, filtered by
 * auditType when templateType is "6". The one whose id equals selectedId is checked and its index
 * stored in selectedPosition.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.TemplateListEntity;

import com.belnevex.hdb.utils.DialogUtils;

import java.util.List;

/**
 * 获取模板列表回调
 */
class TemplateListCallback extends ApiCallback<TemplateListEntity> {
    final SelectTemplateActivity activity;

    TemplateListCallback(SelectTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDataError(ResultErrorEntity error) {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.refreshLayout.setVisibility(View.GONE);
        // Data errors also show a dialog, while network errors only switch to the error view.
        DialogUtils.showErrorDialog(activity, error, "我知道了");
    }

    @Override
    public void onNetError(String errMsg) {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        activity.refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onComplete(List<TemplateListEntity> list) {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // templateType must be non-null here, and with type "6" so must each entry's
                // auditType. An entry is then kept only when its auditType equals the activity's;
                // for example, entries with "1" and "2" and an activity auditType of "2" keep one.
                if (activity.templateType.equals("6")) {
                    if (list.get(i).auditType.equals(activity.auditType)) {
                        activity.templateList.add(list.get(i));
                    }
                } else {
                    activity.templateList.add(list.get(i));
                }
            }
            for (int i = 0; i < activity.templateList.size(); i++) {
                // Matching runs over the whole templateList, so entries already held are checked
                // again; if no id matches, selectedPosition keeps its earlier value.
                if (activity.templateList.get(i).id.equals(activity.selectedId)) {
                    activity.templateList.get(i).isChecked = "1";
                    activity.selectedPosition = i;
                    activity.selectedCount += 1;
                } else {
                    activity.templateList.get(i).isChecked = "0";
                }
            }
            activity.templateAdapter.setData(activity.templateList);
            activity.loadingView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.GONE);
            activity.refreshLayout.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.loadingView.setVisibility(View.GONE);
            activity.errorView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            activity.refreshLayout.setVisibility(View.GONE);
        }
        // Load-more is left enabled in both branches.
        activity.refreshLayout.setNoMore(false);
    }
}
