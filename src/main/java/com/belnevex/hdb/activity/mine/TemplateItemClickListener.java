/*
 * Moves the single checked mark in SelectTemplateActivity's template list to the clicked row: the
 * row at selectedPosition is unchecked, the clicked row is checked, selectedPosition is updated
 * and the adapter refreshed.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.result.entity.TemplateListEntity;

import com.belnevex.hdb.base.BaseRecyclerAdapter;

/**
 * 模板列表条目点击事件
 */
class TemplateItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final SelectTemplateActivity activity;

    TemplateItemClickListener(SelectTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        selectTemplate(view, position, (TemplateListEntity) object);
    }

    public void selectTemplate(View v, int position, TemplateListEntity entity) {
        // selectedCount rises on every click, including a click on the row already selected.
        activity.selectedCount += 1;
        activity.templateList.get(activity.selectedPosition).isChecked = "0";
        activity.templateList.get(position).isChecked = "1";
        activity.selectedPosition = position;
        activity.templateAdapter.notifyDataSetChanged();
    }
}
