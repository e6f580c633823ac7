/*
 * Wraps ImageUploadRequest so that a promotion image upload answers through the same
 * HttpResponseListener shape as the typed requests. A success becomes a one-item list whose
 * ImageItem path is the server path. Data errors and network errors become failing RequestResults
 * for onFailure.
 */
package com.belnevex.pro.hudongba.request;

import app.api.service.HttpResponseListener;
import app.api.service.ImageUploadRequest;
import app.api.service.RequestResult;
import app.api.service.listener.UploadImageListener;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.AppConfig;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 上传营销活动的图片：结果的图片 path 为服务器保存的路径
 */
public class ImageUploader {

    /**
     * @param sign 图片文件的签名（SignUtils.sign）
     */
    public void upload(String path, String sign, HttpResponseListener<ArrayList<ImageItem>> listener) {
        // The upload URL comes from AppConfig, and sign is passed alongside path, so it has to
        // describe that same file.
        new ImageUploadRequest("?uploadType=promotion").upload(AppConfig.getUploadUrl(), "promotion", sign, path,
                new UploadImageListener() {
                    @Override
                    public void onBeginConnect() {
                    }

                    @Override
                    public void onComplete(String serverPath) {
                        // Only path is set on the new ImageItem and the rest stay at their
                        // defaults; the RequestResult is built with no error entity.
                        ImageItem item = new ImageItem();
                        item.path = serverPath;
                        ArrayList<ImageItem> items = new ArrayList<>();
                        items.add(item);
                        listener.onSuccess(new RequestResult(null), items);
                    }

                    @Override
                    public void onDataError(ResultErrorEntity errorEntity) {
                        listener.onFailure(new RequestResult(errorEntity));
                    }

                    @Override
                    public void onNetError(String msg) {
                        listener.onFailure(RequestResult.netError(msg));
                    }
                });
    }
}
