/*
 * Applies the selection limit when a tag in one label group's grid is tapped, reading the maximum
 * from shared preferences with a default of "1", then flipping the tag through
 * PartyLabelAdapter.toggleLabel. With a limit of one, tapping a new tag first clears the previous
 * choice; otherwise a tap that would push the shared selection past the limit shows a hint dialog
 * instead.
 */
package com.belnevex.hdb.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.api.service.result.entity.PartyLableEntity;

import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.SharedPrefsHelper;

class LabelItemClickListener implements AdapterView.OnItemClickListener {

    final PartyLabelAdapter adapter;

    final PartyLabelAdapter.TagAdapter tagAdapter;

    LabelItemClickListener(PartyLabelAdapter adapter, PartyLabelAdapter.TagAdapter tagAdapter) {
        this.adapter = adapter;
        this.tagAdapter = tagAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 活动标签最多可选择的数量
        String infoTagsMaxSelectCount = SharedPrefsHelper.getString(adapter.context, "SPNewUtil.infoTagsMaxSelectCount", "1");
        // 活动标签最多可以选择1个呢
        if ("1".equals(infoTagsMaxSelectCount)) {
            if (adapter.getSelectedLabels().size() > 0) {
                // Compared by reference: tapping the already selected tag skips the reset and
                // toggleLabel just deselects it. The old tag may sit in another group's grid, so
                // the outer adapter is notified to rebuild every grid.
                if (parent.getItemAtPosition(position) != adapter.getSelectedLabels().get(0)) {
                    // 取消之前选中的标签
                    adapter.getSelectedLabels().get(0).isSelect = false;
                    adapter.notifyDataSetChanged();
                    adapter.getSelectedLabels().clear();
                }
                adapter.toggleLabel((PartyLableEntity) parent.getItemAtPosition(position), tagAdapter);
            } else {
                // 选择
                adapter.toggleLabel((PartyLableEntity) parent.getItemAtPosition(position), tagAdapter);
            }
        } else {
            // The count spans all groups because selectedLabels is shared. With limit "3" and
            // three selected, tapping an unselected tag gives 4 > 3 and shows the hint, while
            // tapping a selected one passes and deselects it. A non-numeric stored value makes
            // Integer.valueOf throw.
            if (adapter.selectedLabels.size() + 1 > Integer.valueOf(infoTagsMaxSelectCount) && !((PartyLableEntity) parent.getItemAtPosition(position)).isSelect) {
                DialogUtils.showHint(adapter.context, "活动标签最多选择" + infoTagsMaxSelectCount + "个哦", "知道了", (View.OnClickListener) null);
            } else {
                // 选择
                adapter.toggleLabel((PartyLableEntity) parent.getItemAtPosition(position), tagAdapter);
            }
        }
    }
}
