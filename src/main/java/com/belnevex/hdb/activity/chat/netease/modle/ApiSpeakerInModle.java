/*
 * Posts a single parameter, the given id as "infoId36", under method code "10012", and passes the
 * raw result string to the callback when the base class reports success.
 */
package com.belnevex.hdb.activity.chat.netease.modle;

import app.api.service.base.ApiRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.BaseEntity;

import java.util.HashMap;

import org.json.JSONException;

public class ApiSpeakerInModle extends ApiRequest<String> {


    private ApiCallback<String> listener;

    public ApiSpeakerInModle() {
        super();
        super.setUrlMethod("10012");

    }

    /**
     * The callback must be set here before doPost, because parseSuccessData reads the stored
     * listener.
     */
    public void api_speakerin(String liveId36, ApiCallback<String> callBackListener) {
        if (null != callBackListener) {
            this.listener = callBackListener;
            super.setCallBackListener(this.listener);
        }

        paramsMap = new HashMap<>();
        paramsMap.put("infoId36", liveId36);

        // 设置参数提交方式
        getSysMap("2");

        // 发起请求
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity baseEntity) throws JSONException {
        listener.onComplete(baseEntity.result);


    }

}
