/*
 * Requests account messages through the ApiRequest base. requestAccountMsg registers the caller's
 * listener, prepares parameters and posts. The base then passes the reply to parseSuccessData,
 * which maps it with fastjson into an AccountMsgEntity for that same listener.
 */
package app.api.service;

import app.api.service.base.ApiRequest;
import app.api.service.callback.CallBackListener;
import app.api.service.result.entity.AccountMsgEntity;
import app.api.service.result.entity.BaseEntity;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import org.json.JSONException;

public class AccountMsgRequest extends ApiRequest<String> {

    private CallBackListener<AccountMsgEntity> callback;

    /**
     * 账户消息请求
     */
    public AccountMsgRequest() {
        setUrlMethod("1305");
    }

    public void requestAccountMsg(CallBackListener<AccountMsgEntity> callback) {
        if (callback != null) {
            this.callback = callback;
            setCallBackListener(callback);
        }
        // A new map on each call keeps parameters from an earlier request out of this one.
        paramsMap = new HashMap<>();
        getSysMap("2");
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity data) throws JSONException {
        AccountMsgEntity entity = JSON.parseObject(data.result, AccountMsgEntity.class);
        callback.onComplete(entity);
    }
}
