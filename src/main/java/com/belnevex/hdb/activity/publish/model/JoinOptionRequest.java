/*
 * Fetches option lists and caches them in preferences instead of handing them to a callback. The
 * constructor fixes the endpoint method, requestJoinOptions posts with only the system parameters,
 * and parseSuccessData turns the reply's joinRuleList and joinPropertyCommonItem arrays into
 * JoinOptionEntity lists inside one JoinOptionMessageEntity, saved under
 * "acache.joinoptionmessage". Both arrays follow the same field rules; only the rule entries set
 * isFromServer.
 */
package com.belnevex.hdb.activity.publish.model;

import app.api.service.base.ApiRequest;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.JoinOptionEntity;
import app.api.service.result.entity.JoinOptionMessageEntity;

import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：报名选项 请求
 */
public class JoinOptionRequest extends ApiRequest<String> {

    public JoinOptionRequest() {
        setUrlMethod("131");
    }

    public void requestJoinOptions() {
        // A fresh map on each call, so no parameters from an earlier request carry over.
        paramsMap = new HashMap<>();
        getSysMap("1");
        doPost();
    }


    @Override
    public void parseSuccessData(BaseEntity object) throws JSONException {
        // A missing top-level key leaves its list untouched; an element lacking property_id or
        // property_name throws JSONException before the save at the end, so nothing is cached.
        JSONObject json = new JSONObject(object.result);
        JoinOptionMessageEntity messageEntity = new JoinOptionMessageEntity();
        JSONArray array = null;
        JSONObject dataObject = null;
        JoinOptionEntity entityObject = null;
        String str = "";
        if (json.has("joinRuleList")) {
            array = json.getJSONArray("joinRuleList");
            for (int i = 0; i < array.length(); i++) {
                dataObject = array.getJSONObject(i);
                entityObject = new JoinOptionEntity();
                entityObject.id = dataObject.getString("property_id");
                entityObject.name = dataObject.getString("property_name");
                if (dataObject.has("property_type"))
                    entityObject.type = dataObject.getString("property_type");
                // Selection defaults to true when property_selected is absent; when it is present
                // only the exact string "1" selects, so "0", "true" or "" all leave the entry
                // unselected.
                if (dataObject.has("property_selected")) {
                    if ("1".equals(dataObject.getString("property_selected"))) {
                        entityObject.isSelect = true;
                    } else {
                        entityObject.isSelect = false;
                    }
                } else
                    entityObject.isSelect = true;
                // property_order is read as a string and then parsed, so a non-numeric value
                // throws NumberFormatException rather than JSONException.
                if (dataObject.has("property_order"))
                    entityObject.sort = Integer.valueOf(dataObject.getString("property_order"));
                // property_option holds a JSON array encoded as a string; str is reset for each
                // entry and every item gets a trailing caret, so ["A","B"] becomes "A^B^" and an
                // empty array gives "".
                if (dataObject.has("property_option")) {
                    JSONArray childArray = new JSONArray(dataObject.getString("property_option"));
                    str = "";
                    for (int j = 0; j < childArray.length(); j++) {
                        str += childArray.getString(j) + "^";
                    }
                    entityObject.options = str;
                }
                // Records the selection exactly as received; the common items below never set this
                // field.
                entityObject.isFromServer = entityObject.isSelect;
                messageEntity.joinRuleList.add(entityObject);
            }
        }
        if (json.has("joinPropertyCommonItem")) {
            array = json.getJSONArray("joinPropertyCommonItem");
            for (int i = 0; i < array.length(); i++) {
                dataObject = array.getJSONObject(i);
                entityObject = new JoinOptionEntity();
                entityObject.id = dataObject.getString("property_id");
                entityObject.name = dataObject.getString("property_name");
                if (dataObject.has("property_type"))
                    entityObject.type = dataObject.getString("property_type");
                if (dataObject.has("property_selected")) {
                    if ("1".equals(dataObject.getString("property_selected"))) {
                        entityObject.isSelect = true;
                    } else {
                        entityObject.isSelect = false;
                    }
                } else {
                    entityObject.isSelect = true;
                }
                if (dataObject.has("property_order"))
                    entityObject.sort = Integer.valueOf(dataObject.getString("property_order"));
                if (dataObject.has("property_option")) {
                    JSONArray childArray = new JSONArray(dataObject.getString("property_option"));
                    str = "";
                    for (int j = 0; j < childArray.length(); j++) {
                        str += childArray.getString(j) + "^";
                    }
                    entityObject.options = str;
                }
                messageEntity.joinPropertyCommonItem.add(entityObject);
            }
        }
        // Reached only when both arrays parsed without error.
        PreferenceUtils.save(MainApplication.appContext, "acache.joinoptionmessage", messageEntity);
    }
}
