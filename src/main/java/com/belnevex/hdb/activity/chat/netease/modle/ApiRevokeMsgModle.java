/*
 * Sends a request under method code "10010" carrying receiveId, messageId and the given status as
 * "type", then passes the server's result string to the caller's callback. api_deleteMessage
 * builds the parameters and posts; the base class later calls parseSuccessData on success.
 */
package com.belnevex.hdb.activity.chat.netease.modle;

import app.api.service.base.ApiRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.BaseEntity;

import java.util.HashMap;

import org.json.JSONException;

public class ApiRevokeMsgModle extends ApiRequest<String> {


    private ApiCallback<String> listener;

    public ApiRevokeMsgModle() {
        super();
        super.setUrlMethod("10010");

    }

    /**
     * A null callback is not registered and leaves any earlier listener in place.
     */
    public void api_deleteMessage(String receiveId, String messageId, String status, ApiCallback<String> callBackListener) {
        if (null != callBackListener) {
            this.listener = callBackListener;
            super.setCallBackListener(this.listener);
        }

        // A fresh map on every call, so parameters from an earlier call on the same instance are
        // not carried over.
        paramsMap = new HashMap<>();
        paramsMap.put("receiveId", receiveId);
        paramsMap.put("messageId", messageId);
        paramsMap.put("type", status);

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
