/*
 * Fetches the saved content of an existing post so it can be edited, and hands the text and three
 * upload fields to a listener. loadEditContent records the listener and installs an inner callback
 * that forwards connection, data and network events to it. It then builds signed parameters into
 * urlParams and posts, and the base request reads them back through createUrlParams. A successful
 * reply goes to handleEditContent, and a JSON parse failure is reported to the same listener as a
 * data error.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.listener.EditContentListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditContentService extends BaseRequest<String> {
    /**
     * Set only when loadEditContent gets a non-null listener; the callback and handleEditContent
     * call it without a null check.
     */
    private EditContentListener listener;
    private Map<String, String> urlParams;


    /**
     * Points every request at ApiConfig.baseUrl with the shared user agent; the API method and
     * parameters are supplied per call in loadEditContent.
     */
    public EditContentService() {
        mUrl = ApiConfig.baseUrl;
        setUserAgent(ApiConfig.getUserAgent());
    }

    public void loadEditContent(String currentId, String postId, String infoType,
                                String isNewAppContent, EditContentListener loadListener) {
        if (null != loadListener) {
            listener = loadListener;
            setOnTransListener(new EditContentCallback());
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", currentId);
        params.put("info_id", postId);
        params.put("info_type", infoType);
        params.put("isNewAppContent", isNewAppContent);
        // The builder gets version "2" and the user token along with the four request fields. The
        // result is kept in a field because doPost later reads it through createUrlParams.
        urlParams = ApiConfig.buildParams("api.open.managerinfo.show_edit_content", params, "2", AppConfig.token);
        doPost();
    }

    private class EditContentCallback implements BaseRequest.OnTransListener<String> {

        @Override
        public void onBeginConnect() {
            listener.onBeginConnect();
        }

        @Override
        public void onComplete(BaseEntity baseEntity) {
            try {
                handleEditContent(baseEntity);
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
    protected Map<String, String> createUrlParams() throws IOException {
        return urlParams;
    }

    public void handleEditContent(BaseEntity baseEntity) throws JSONException {
        // All four keys are read with JSONObject.getString, so a missing key throws JSONException;
        // onComplete then reports it as a data error and onEditContentLoaded is not called.
        JSONObject object = new JSONObject(baseEntity.result);
        String postContent = object.getString("content");
        String photo = object.getString("image_upload_after");
        String video = object.getString("movie_upload_after");
        String map = object.getString("swf_upload_after");

        listener.onEditContentLoaded(postContent, photo, video, map);
    }
}
