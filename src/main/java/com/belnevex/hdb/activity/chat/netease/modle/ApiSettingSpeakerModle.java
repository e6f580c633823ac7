/*
 * Posts an info id and an operator id under method code "10008" and passes the server's result
 * string unchanged to the registered callback.
 */
package com.belnevex.hdb.activity.chat.netease.modle;

import app.api.service.base.ApiRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.BaseEntity;

import java.util.HashMap;

import org.json.JSONException;

public class ApiSettingSpeakerModle extends ApiRequest<String> {


    private ApiCallback<String> listener;

    public ApiSettingSpeakerModle() {
        super();
        super.setUrlMethod("10008");

    }

    /**
     * operId36 is sent under the key "speakerUserId36"; the server sees only that key.
     */
    public void api_settingSpeaker(String infoId36,String operId36,ApiCallback<String> callBackListener) {
        if(null != callBackListener){
            this.listener = callBackListener;
            super.setCallBackListener(this.listener);
        }

        // Replaced on each call, so keys from a previous request on this instance are dropped.
        paramsMap = new HashMap<>();
        paramsMap.put("infoId36",infoId36);
        paramsMap.put("speakerUserId36",operId36);

        // 设置参数提交方式
        getSysMap("2");

        // 发起请求
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity baseEntity) throws JSONException {
        // Reads the listener stored by api_settingSpeaker, so that method must run first.
        listener.onComplete(baseEntity.result);


    }

}
