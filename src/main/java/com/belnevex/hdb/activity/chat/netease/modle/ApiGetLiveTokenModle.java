/*
 * Requests the NIM token and live status for entering a live room. The listener registered in
 * api_getLiveToken receives the parsed GetLiveTokenEntity once the base class reports success
 * through parseSuccessData.
 */
package com.belnevex.hdb.activity.chat.netease.modle;

import app.api.service.base.ApiRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.GetLiveTokenEntity;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/**
 * 获取进入直播间的云信令牌及直播状态
 */
public class ApiGetLiveTokenModle extends ApiRequest<String> {


    private ApiCallback<GetLiveTokenEntity> listener;

    public ApiGetLiveTokenModle() {
        super();
        // The method code is fixed when the request is constructed.
        super.setUrlMethod("10001");

    }

    public void api_getLiveToken(String infoId36, ApiCallback<GetLiveTokenEntity> callBackListener) {
        // A null callback leaves any listener set by an earlier call in place.
        if (null != callBackListener) {
            this.listener = callBackListener;
            super.setCallBackListener(this.listener);
        }

        // A new map is built on each call, so parameters from an earlier request are not carried
        // over.
        paramsMap = new HashMap<>();
        paramsMap.put("infoId36", infoId36);

        // 设置参数提交方式
        getSysMap("2");

        // 发起请求
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity baseEntity) {
        // The raw result string is parsed with fastjson into the entity.
        listener.onComplete(JSON.parseObject(baseEntity.result, GetLiveTokenEntity.class));
    }

}
