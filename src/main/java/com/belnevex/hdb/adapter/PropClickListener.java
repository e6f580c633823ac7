/*
 * Click handler for a prop card's get button. It records a tracking event chosen by prop id: three
 * ids each have their own event, and other ids record none. It then opens the VIP page built on
 * ApiConfig.baseUrl, with the prop id passed as propType.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

import app.api.config.ApiConfig;
import app.api.service.result.entity.PropShopaEntity;

import com.belnevex.hdb.utils.CommonUtils;

class PropClickListener implements View.OnClickListener {
    final PropShopAdapter adapter;
    final PropShopaEntity.PropListBean bean;

    PropClickListener(PropShopAdapter adapter, PropShopaEntity.PropListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if ("1000".equals(bean.getPropId())){
            CommonUtils.trackEvent("道具商城-列表流量卡【马上获取】点击量");
        }else if ("1001".equals(bean.getPropId())){
            CommonUtils.trackEvent("道具商城-首页推荐流量卡【马上获取】点击量");

        }else if ("1002".equals(bean.getPropId())){
            CommonUtils.trackEvent("道具商城-首页钻展流量卡【马上获取】点击量");

        }
        // The URL puts the prop id in without encoding, and the last argument is passed on to
        // openUrl.
        CommonUtils.openUrl(adapter.mContext, ApiConfig.baseUrl+"/pages/vip?propType="+bean.getPropId()+"&sales=android_daoju_sc_tuijian_card&currentPage=2", "propCardPay");
    }
}
