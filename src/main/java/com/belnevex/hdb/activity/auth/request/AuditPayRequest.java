/*
 * Sends the payment-audit application under method "900". submitAudit maps form fields and
 * uploaded image URLs into the post parameters, choosing the field set by applyType.
 * parseSuccessData then hands the reply to the stored callback as an AuditPayEntity.
 */
package com.belnevex.hdb.activity.auth.request;

import app.api.service.base.ApiRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.AuditPayEntity;
import app.api.service.result.entity.BaseEntity;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AuditPayRequest extends ApiRequest<String> {
    private ApiCallback<AuditPayEntity> callback;

    public AuditPayRequest(){
        setUrlMethod("900");
    }

    /**
     * applyType must be non-null, since equals is called on it, and imageUrl must be non-null; a
     * key missing from imageUrl puts a null value under its parameter.
     */
    public void submitAudit(String applyType, String deputyName, String cardHolder, String code, String contactName,
                            String identifyStr, String documentType, String shopName, String shopDesc,String validateCode,
                            Map<String, String> imageUrl,
                            ApiCallback<AuditPayEntity> callback) {
        if (callback != null) {
            this.callback = callback;
            setCallBackListener(callback);
        }
        paramsMap = new HashMap<>();
        // These fields are sent for every apply type, and image keys are renamed: for example,
        // imageUrl "identityFront" goes out as identifyUri and "shopCover" as shopBackground.
        paramsMap.put("identifyStr", identifyStr);
        paramsMap.put("identifyUri", imageUrl.get("identityFront"));
        paramsMap.put("identifyBackUri", imageUrl.get("identityBack"));
        paramsMap.put("identifyFrontUri", imageUrl.get("identityFrontage"));
        paramsMap.put("shopLogo", imageUrl.get("shopLogo"));
        paramsMap.put("shopBackground", imageUrl.get("shopCover"));
        paramsMap.put("shopName", shopName);
        paramsMap.put("shopDesc", shopDesc);
        paramsMap.put("documentType", documentType);
        paramsMap.put("validateCode", validateCode);

        // Type "1" is the personal case: the contact name doubles as card holder, and
        // is_card_personal is "1".
        if (applyType.equals("1")) {
            paramsMap.put("cardHolder", contactName);
            paramsMap.put("applyType", "1");
            paramsMap.put("is_card_personal", "1");
        } else if (applyType.equals("2")) {
            paramsMap.put("applyType", "2");
            paramsMap.put("cardHolder", cardHolder);
            paramsMap.put("lisenceCode", code);
            paramsMap.put("deputyName", deputyName);
            paramsMap.put("companyContactName", contactName);
            paramsMap.put("lisenceUri", imageUrl.get("code"));
            paramsMap.put("accredit", imageUrl.get("identityLetter"));
            paramsMap.put("is_card_personal", "0");
        } else {
            paramsMap.put("applyType", "3");
            paramsMap.put("cardHolder", cardHolder);
            paramsMap.put("codeStr", code);
            paramsMap.put("deputyName", deputyName);
            paramsMap.put("companyContactName", contactName);
            paramsMap.put("codeUri", imageUrl.get("code"));
            paramsMap.put("accredit", imageUrl.get("identityLetter"));
            paramsMap.put("is_card_personal", "0");
        }
        getSysMap("2");
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity jsonObject) throws JSONException {
        // fastjson maps the result text straight into AuditPayEntity.
        callback.onComplete(JSON.parseObject(jsonObject.result, AuditPayEntity.class));
    }
}
