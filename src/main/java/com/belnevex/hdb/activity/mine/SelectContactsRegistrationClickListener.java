/*
 * Toggles one registration in the contact picker and keeps the running totals in
 * SelectContactsActivity in step: the activity count, the client count, the select-all box, the
 * combined phone count and the summary text.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.result.entity.RegistrationListEntity;

import com.belnevex.hdb.base.BaseRecyclerAdapter;

class SelectContactsRegistrationClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    private final SelectContactsActivity activity;

    void onItemToggle(View v, int position, RegistrationListEntity entity) {
        // Only "0" counts as unchecked; any other value is treated as checked and set back to "0".
        if (activity.registrations.get(position).isCheck.equals("0")) {
            activity.registrations.get(position).isCheck = "1";
            activity.selectedActivityCount += 1;
            activity.selectedActivityClientCount += activity.registrations.get(position).join;
        } else {
            activity.registrations.get(position).isCheck = "0";
            activity.selectedActivityCount -= 1;
            activity.selectedActivityClientCount -= activity.registrations.get(position).join;
        }

        // The select-all box follows this list alone here, and the group listener sets the same
        // box from its own list.
        if (activity.selectedActivityCount == activity.registrations.size()) {
            activity.allActivitiesSelected = true;
            activity.selectAllBox.setChecked(true);
        } else {
            activity.allActivitiesSelected = false;
            activity.selectAllBox.setChecked(false);
        }

        // The total adds both lists' client counts; e.g. checking a registration with join 12 when
        // 5 activity clients and 3 group clients are selected gives 17 + 3 = 20.
        activity.totalPhoneCount = activity.selectedActivityClientCount + activity.selectedGroupClientCount;

        activity.registrationAdapter.notifyDataSetChanged();
        activity.summaryText.setText("已选" + activity.selectedActivityCount + "活动" + activity.selectedGroupCount + "个分组/手机号" + activity.totalPhoneCount + "个");
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        onItemToggle(view, position, (RegistrationListEntity) data);
    }

    SelectContactsRegistrationClickListener(SelectContactsActivity activity) {
        this.activity = activity;
    }
}
