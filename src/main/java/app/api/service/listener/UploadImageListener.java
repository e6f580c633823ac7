/*
 * Callbacks for an image upload: a start signal, the saved path, or a server or network error.
 */
package app.api.service.listener;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 图片上传回调：onComplete 给出服务器保存的图片路径
 */
public interface UploadImageListener {

	void onBeginConnect();

	void onComplete(String path);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
