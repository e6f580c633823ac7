/*
 * Follows or unfollows an organizer. changeFocus installs a listener that reads status, focusState
 * and shopId from the result, builds a signed-in form, and posts it to the open API address.
 * createUrlParams hands BaseRequest the form stored just before doPost. One instance holds one
 * form and one listener, so a second call replaces both.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.callback.FocusResultListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnevex.hdb.utils.AppConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 关注、取消关注主办方（需登录）
 */
public class FocusApi extends BaseRequest<String> {

    private Map<String, String> urlParams;

    public FocusApi() {
        // This goes to openApiUrl even though the call carries "v" "2" and the token.
        mUrl = ApiConfig.openApiUrl;
        setUserAgent(ApiConfig.getUserAgent());
    }

    /**
     * @param focusState "1" 关注，"2" 取消关注
     */
    public void changeFocus(String userId, String shopId, String focusState, final FocusResultListener listener) {
        setOnTransListener(new BaseRequest.OnTransListener<String>() {
            @Override
            public void onBeginConnect() {
                listener.onBeginConnect();
            }

            @Override
            public void onComplete(BaseEntity data) {
                // fastjson returns null for a missing field, so the listener may receive null for
                // any of the three values.
                JSONObject result = JSON.parseObject(data.result);
                listener.onComplete(result.getString("status"), result.getString("focusState"), result.getString("shopId"));
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                listener.onDataError(errorEntity);
            }

            @Override
            public void onNetError(String msg) {
                listener.onNetError(msg);
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("shopId", shopId);
        params.put("focusState", focusState);
        // Stored before doPost because createUrlParams reads this field when the request is sent.
        urlParams = ApiConfig.buildParams("api.open.user.focus", params, "2", AppConfig.token);
        doPost();
    }

    @Override
    protected Map<String, String> createUrlParams() throws IOException {
        return urlParams;
    }
}
