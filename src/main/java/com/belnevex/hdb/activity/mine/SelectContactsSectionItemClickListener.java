/*
 * Toggles one contact group in the contact picker, updating the group count, the group client
 * count, the shared select-all box, the combined phone count and the summary line.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.result.entity.SectionalizationListEntity;

import com.belnevex.hdb.base.BaseRecyclerAdapter;

class SelectContactsSectionItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    private final SelectContactsActivity activity;

    void onItemToggle(View v, int position, SectionalizationListEntity entity) {
        if (activity.sections.get(position).isCheck.equals("0")) {
            activity.sections.get(position).isCheck = "1";
            activity.selectedGroupCount += 1;
            // clientNum is added on check and subtracted on uncheck, so the sum stays right only
            // if clientNum does not change between the two taps.
            activity.selectedGroupClientCount += activity.sections.get(position).clientNum;
        } else {
            activity.sections.get(position).isCheck = "0";
            activity.selectedGroupCount -= 1;
            activity.selectedGroupClientCount -= activity.sections.get(position).clientNum;
        }

        // With 4 groups, checking the fourth makes the count 4, which sets allGroupsSelected and
        // ticks the box.
        if (activity.selectedGroupCount == activity.sections.size()) {
            activity.allGroupsSelected = true;
            activity.selectAllBox.setChecked(true);
        } else {
            activity.allGroupsSelected = false;
            activity.selectAllBox.setChecked(false);
        }

        activity.totalPhoneCount = activity.selectedActivityClientCount + activity.selectedGroupClientCount;

        activity.sectionAdapter.notifyDataSetChanged();
        // The summary uses the same format as the registration listener, so a tap in either list
        // shows both counts.
        activity.summaryText.setText("已选" + activity.selectedActivityCount + "活动" + activity.selectedGroupCount + "个分组/手机号" + activity.totalPhoneCount + "个");
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        onItemToggle(view, position, (SectionalizationListEntity) data);
    }

    SelectContactsSectionItemClickListener(SelectContactsActivity activity) {
        this.activity = activity;
    }
}
