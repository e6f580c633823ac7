/*
 * Handles a tap on a prop row's operation-record link. It logs a statistics event chosen by prop
 * id and opens a record screen with the userPropId, started through the adapter's activity with
 * request code 101 so the result returns to that activity. Only the ids "1002", "1000" and "1001"
 * do anything; any other id makes the tap a no-op.
 */
package com.belnevex.hdb.adapter;

import android.content.Intent;
import android.view.View;

import app.api.service.result.entity.MyPropEntity;

import com.belnevex.hdb.activity.manage.DrillCardRecordActivity;
import com.belnevex.hdb.activity.manage.RecommendationRecordActivity;
import com.belnevex.hdb.utils.StatisticsUtils;

class MyPropNotesClickListener implements View.OnClickListener {
    private final MyPropAdapter adapter;

    private final MyPropEntity.UserPropListBean bean;
    MyPropNotesClickListener(MyPropAdapter adapter, MyPropEntity.UserPropListBean bean){
        this.adapter=adapter;
        this.bean=bean;
    }
    @Override
    public void onClick(View v) {
        // getPropId must be non-null, since equals is called on it.
        if (bean.getPropId().equals("1002")){//首页钻站卡
            //我的页面-我的道具-首页钻站卡-操作记录点击
            StatisticsUtils.onEvent("my_myprop_shouyezuanzhankause_notes");
            // The intent is built from the adapter's context, but it is started from the adapter's
            // activity so the result is delivered under code 101.
            Intent intent = new Intent(adapter.mContext, DrillCardRecordActivity.class);

            intent.putExtra("userPropId", bean.getUserPropId());
            adapter.activity.startActivityForResult(intent, 101);
        } else if (bean.getPropId().equals("1000")) {//列表推荐卡
            //我的页面-我的道具-列表推荐卡-操作记录点击
            StatisticsUtils.onEvent("my_myprop_liebiaotuijiankause_notes");
            // Ids "1000" and "1001" open the same record screen and also pass propId; they differ
            // only in the statistics event name.
            Intent intent = new Intent(adapter.mContext, RecommendationRecordActivity.class);
            intent.putExtra("userPropId", bean.getUserPropId());
            intent.putExtra("propId", bean.getPropId());
            adapter.activity.startActivityForResult(intent, 101);
        } else if (bean.getPropId().equals("1001")) {//首页推荐卡
            //我的页面-我的道具-首页推荐卡-操作记录点击
            StatisticsUtils.onEvent("my_myprop_shouyetuiijiankause_notes");

            Intent intent = new Intent(adapter.mContext, RecommendationRecordActivity.class);
            intent.putExtra("userPropId", bean.getUserPropId());
            intent.putExtra("propId", bean.getPropId());
            adapter.activity.startActivityForResult(intent, 101);
        }
    }
}
