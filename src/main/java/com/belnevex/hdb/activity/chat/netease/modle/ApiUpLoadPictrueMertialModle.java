/*
 * Uploads a picture material's image URL for an info id under method code "10025", then parses the
 * reply into PictureMaterialEntity objects. The first parsed element is marked and handed to the
 * callback. The callback type differs from the ApiRequest<String> parameter, so the listener is
 * kept in its own typed field.
 */
package com.belnevex.hdb.activity.chat.netease.modle;

import app.api.service.base.ApiRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.PictureMaterialEntity;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiUpLoadPictrueMertialModle extends ApiRequest<String> {


    private ApiCallback<PictureMaterialEntity> listener;

    public ApiUpLoadPictrueMertialModle() {
        super();
        super.setUrlMethod("10025");

    }

    public void api_upLoad(String liveId36,PictureMaterialEntity pictureMaterialEntity,ApiCallback<PictureMaterialEntity> callBackListener) {
        if(null != callBackListener){
            this.listener = callBackListener;
            super.setCallBackListener(this.listener);
        }

        paramsMap = new HashMap<>();
        paramsMap.put("infoId36", liveId36);
        paramsMap.put("type", "1");
        // Only imgUrl is read from the entity; it is sent under the plural key "imgUrls".
        paramsMap.put("imgUrls", pictureMaterialEntity.imgUrl);
        // 设置参数提交方式
        getSysMap("2");

        // 发起请求
        doPost();
    }

    @Override
    public void parseSuccessData(BaseEntity baseEntity) throws JSONException {
        JSONObject jsonObject = new JSONObject(baseEntity.result);
        // getJSONArray throws JSONException if "liveMaterialList" is absent; an empty array means
        // the callback is never called.
        JSONArray jsonArray = jsonObject.getJSONArray("liveMaterialList");
        List<PictureMaterialEntity> materialEntityList = JSON.parseArray(jsonArray.toString(),PictureMaterialEntity.class);
        if (materialEntityList.size() > 0) {
            PictureMaterialEntity item = materialEntityList.get(0);
            // upLoadState 5 and isFromLocal true overwrite whatever the parse produced for these
            // fields.
            item.upLoadState = 5;
            item.isFromLocal = true;
            listener.onComplete(item);
        }
    }
}
