package app.api.service;

import android.util.Base64;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.listener.UploadImageListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传一张本地图片：文件以 Base64 放在表单的 file 里，结果为图片的网络地址
 */
public class ImageUploadRequest extends BaseRequest<String> {

	private final String query;
	private final Map<String, String> params = new HashMap<>();
	private String path;

	/**
	 * @param query 加在上传地址后的参数，如 "?uploadType=payApply"
	 */
	public ImageUploadRequest(String query) {
		this.query = query;
		setUserAgent(ApiConfig.getUserAgent());
	}

	/**
	 * @param type 图片用途
	 * @param key  图片的标识，随结果交回调用方
	 */
	public void upload(String url, String type, String key, String path, UploadImageListener listener) {
		mUrl = url + query;
		this.path = path;
		params.put("type", type);
		params.put("key", key);
		setOnTransListener(new OnTransListener<String>() {
			@Override
			public void onBeginConnect() {
				listener.onBeginConnect();
			}

			@Override
			public void onComplete(BaseEntity data) {
				listener.onComplete(data.result);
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
		doPost();
	}

	@Override
	protected Map<String, String> createUrlParams() throws IOException {
		File file = new File(path);
		byte[] bytes = new byte[(int) file.length()];
		try (InputStream in = new FileInputStream(file)) {
			int read = 0;
			while (read < bytes.length) {
				read += in.read(bytes, read, bytes.length - read);
			}
		}
		params.put("file", Base64.encodeToString(bytes, Base64.NO_WRAP));
		return ApiConfig.buildParams("api.open.upload.image", params, "2", AppConfig.token);
	}
}
