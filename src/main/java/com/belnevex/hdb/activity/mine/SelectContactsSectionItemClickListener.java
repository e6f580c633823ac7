package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.result.entity.SectionalizationListEntity;

import com.belnevex.hdb.base.BaseRecyclerAdapter;

class SelectContactsSectionItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    private final SelectContactsActivity activity;

    void onItemToggle(View v, int position, SectionalizationListEntity entity) {
        // Any isCheck other than "0" counts as checked; the count and client total move by exactly
        // this item's values.
        if (activity.sectionList.get(position).isCheck.equals("0")) {
            activity.sectionList.get(position).isCheck = "1";
            activity.checkedSectionCount += 1;
            activity.sectionClientTotal += activity.sectionList.get(position).clientNum;
        } else {
            activity.sectionList.get(position).isCheck = "0";
            activity.checkedSectionCount -= 1;
            activity.sectionClientTotal -= activity.sectionList.get(position).clientNum;
        }

        // The select-all box reflects whether every loaded group is checked.
        if (activity.checkedSectionCount == activity.sectionList.size()) {
            activity.allSectionsChecked = true;
            activity.checkAllBox.setChecked(true);
        } else {
            activity.allSectionsChecked = false;
            activity.checkAllBox.setChecked(false);
        }

        // Total phones combine both lists' sums. Example: activities with join 3 and 5 plus a
        // group of 10 clients give 18.
        activity.totalPhoneCount = activity.registrationJoinTotal + activity.sectionClientTotal;

        activity.sectionAdapter.notifyDataSetChanged();
        activity.summaryText.setText("已选" + activity.checkedRegistrationCount + "活动" + activity.checkedSectionCount + "个分组/手机号" + activity.totalPhoneCount + "个");
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        onItemToggle(view, position, (SectionalizationListEntity) data);
    }

    SelectContactsSectionItemClickListener(SelectContactsActivity activity) {
        this.activity = activity;
    }
}
