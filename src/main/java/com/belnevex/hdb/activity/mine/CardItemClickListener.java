/*
 * Routes a tapped activity row to one of two card-use screens, chosen by the host
 * ChooseDialogActivity's propId. Both screens are started for a result with request code 101, so
 * the host handles either return in one place.
 */
package com.belnevex.hdb.activity.mine;

import android.content.Intent;
import android.view.View;

import app.api.service.result.entity.ChooseActivityEntity;

import com.belnevex.hdb.activity.manage.UsedDrillCardActivity;
import com.belnevex.hdb.activity.manage.UsedRecommendCardActivity;
import com.belnevex.hdb.adapter.ChooseActivityAdapter;
import com.belnevex.hdb.utils.CommonUtils;

/**
 * 活动列表项点击回调
 */
class CardItemClickListener implements ChooseActivityAdapter.OnActivityClickListener {

    final ChooseDialogActivity activity;

    CardItemClickListener(ChooseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position, ChooseActivityEntity.InfoListBean item) {
        // Only propId "1002" goes to UsedDrillCardActivity; every other value goes to
        // UsedRecommendCardActivity, which alone also receives propId as an extra.
        if (activity.propId.equals("1002")) {
            Intent intent = new Intent(activity, UsedDrillCardActivity.class);
            intent.putExtra("userPropId", activity.userPropId);
            // The row's id36 is converted by CommonUtils.parseId36 and passed on as a decimal
            // string.
            intent.putExtra("infoId", String.valueOf(CommonUtils.parseId36(item.getId36())));
            activity.startActivityForResult(intent, 101);
        } else {
            Intent intent = new Intent(activity, UsedRecommendCardActivity.class);
            intent.putExtra("userPropId", activity.userPropId);
            intent.putExtra("infoId", String.valueOf(CommonUtils.parseId36(item.getId36())));
            intent.putExtra("propId", activity.propId);
            activity.startActivityForResult(intent, 101);
        }
    }
}
