/*
 * Handles the "use now" button on a prop row: it logs a statistics event for the prop id, then
 * opens ChooseDialogActivity with userPropId and propId through the adapter's activity under
 * request code 101.
 */
package com.belnevex.hdb.adapter;

import android.content.Intent;
import android.view.View;

import app.api.service.result.entity.MyPropEntity;

import com.belnevex.hdb.activity.mine.ChooseDialogActivity;
import com.belnevex.hdb.utils.StatisticsUtils;

class MyPropUseClickListener implements View.OnClickListener {
    private final MyPropAdapter adapter;

    private final MyPropEntity.UserPropListBean bean;

    MyPropUseClickListener(MyPropAdapter adapter, MyPropEntity.UserPropListBean propEntity) {
        this.adapter=adapter;
        this.bean=propEntity;
    }

    @Override
    public void onClick(View v) {

        //我的页面-我的道具-列表推荐卡-立即使用点击
        if("1000".equals(bean.getPropId())){
            StatisticsUtils.onEvent("my_myprop_liebiaotuijianka_use");
        }else if ("1001".equals(bean.getPropId())){
            //我的页面-我的道具-首页推荐卡-立即使用点击
            StatisticsUtils.onEvent("my_myprop_shouyetuiijianka_use");
        }else  if("1002".equals(bean.getPropId())){
            // 我的页面-我的道具-首页钻站卡-立即使用点击
            StatisticsUtils.onEvent("my_myprop_shouyezuanzhanka_use");
        }
        // Reached for every prop id, including ones with no event, so the chooser always opens.
        Intent intent = new Intent(adapter.mContext, ChooseDialogActivity.class);
        intent.putExtra("userPropId", bean.getUserPropId());
        intent.putExtra("propId", bean.getPropId());
        adapter.activity.startActivityForResult(intent, 101);
    }
}
