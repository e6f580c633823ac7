package app.api.service.listener;

import app.api.service.callback.EntityCallback;

/**
 * 上传图片的回调：结果为图片的网络地址
 */
public interface UploadImageListener extends EntityCallback<String> {
}
