/*
 * Posts material ids for an info id under method code "10022", with "type" fixed to "1". Success
 * is reported to the callback as an empty string rather than the server's result.
 */
package com.belnevex.hdb.activity.chat.netease.modle;

import app.api.service.base.ApiRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.BaseEntity;

import java.util.HashMap;

import org.json.JSONException;

public class ApiSendPictrueMertialModle extends ApiRequest<String> {


    private ApiCallback<String> listener;

    public ApiSendPictrueMertialModle() {
        super();
        super.setUrlMethod("10022");

    }

    /**
     * MertailIds is sent as one string under "materialIds36"; how several ids are joined is left
     * to the caller.
     */
    public void api_send(String liveId36,String MertailIds, ApiCallback<String> callBackListener) {
        if (null != callBackListener) {
            this.listener = callBackListener;
            super.setCallBackListener(this.listener);
        }

        paramsMap = new HashMap<>();
        paramsMap.put("infoId36", liveId36);
        paramsMap.put("type", "1");
        paramsMap.put("materialIds36", MertailIds);


        // 设置参数提交方式
        getSysMap("2");

        // 发起请求
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity baseEntity) throws JSONException {
        // The response body is ignored; the callback only signals completion.
        listener.onComplete("");


    }

}
