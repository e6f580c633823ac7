/*
 * Submits a refund audit decision for an order and reports whether the server accepted it,
 * together with its message. submitRefundAudit stores the listener and installs an inner callback.
 * It then builds signed parameters into urlParams and posts, and the base request reads them
 * through createUrlParams. The callback forwards connection and error events, and
 * handleRefundAuditResult turns refund_state into a success flag passed along with refund_msg.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.listener.RefundAuditListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款审核
 */
public class RefundAuditService extends BaseRequest<String> {
    private Map<String, String> urlParams;
    private RefundAuditListener listener;


    /**
     * Points every request at ApiConfig.baseUrl with the shared user agent; the audit parameters
     * are supplied per call.
     */
    public RefundAuditService() {
        mUrl = ApiConfig.baseUrl;
        setUserAgent(ApiConfig.getUserAgent());
    }

    /**
     * 同意/拒绝退款请求，date 为空时不提交.
     */
    public void submitRefundAudit(String infoId, String date, String type, String orderNum, RefundAuditListener listener) {
        if (listener != null) {
            this.listener = listener;
            setOnTransListener(new RefundAuditCallback());
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", AppConfig.getUserId());
        // An empty or missing date leaves the key out entirely instead of sending an empty value.
        if (!CommonUtils.isEmpty(date)) {
            params.put("date", date);
        }
        params.put("type", type);
        params.put("orderNum", orderNum);
        params.put("info_id", infoId);
        // Built with version "2" and the user token, and stored so createUrlParams can return it
        // when doPost runs.
        urlParams = ApiConfig.buildParams("api.open.api.managerinfo.refund.audit", params, "2", AppConfig.token);
        doPost();
    }

    private class RefundAuditCallback implements BaseRequest.OnTransListener<String> {

        @Override
        public void onBeginConnect() {
            listener.onBeginConnect();
        }

        @Override
        public void onComplete(BaseEntity baseEntity) {
            // A JSON parse failure in the reply reaches the listener as a data error, not as an
            // audit result.
            try {
                handleRefundAuditResult(baseEntity);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onDataError(createJSONError(e));
            }
        }

        @Override
        public void onDataError(ResultErrorEntity data) {
            listener.onDataError(data);
        }

        @Override
        public void onNetError(String errorMessage) {
            listener.onNetError(errorMessage);
        }
    }

    @Override
    public void setTimeOut(int timeOut) {
        super.setTimeOut(timeOut);
    }

    @Override
    protected Map<String, String> createUrlParams() throws IOException {
        return urlParams;
    }

    /**
     * 处理退款审核返回
     */
    private void handleRefundAuditResult(BaseEntity baseEntity) throws JSONException {
        JSONObject auditObject = new JSONObject(baseEntity.result);
        // refund_state "1" is reported as failure, and any other value counts as success. For
        // example, refund_state "0" leads to onAuditResult(true, refund_msg).
        if ("1".equals(getString(auditObject, "refund_state"))) {
            //异常
            listener.onAuditResult(false, getString(auditObject, "refund_msg"));
        } else {
            //正常
            listener.onAuditResult(true, getString(auditObject, "refund_msg"));
        }
    }
}
