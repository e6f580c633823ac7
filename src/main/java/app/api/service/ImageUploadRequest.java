/*
 * Uploads one image file, sending its raw bytes as the POST body. upload puts every parameter in
 * the address's query string and installs a listener that forwards each event and passes the
 * result string on. It then calls doPost, after which BaseRequest calls writeBody, which streams
 * the file stored by upload. createUrlParams returns an empty map because nothing travels as form
 * fields.
 */
package app.api.service;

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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传一张图片
 * <p>
 * The file's bytes are the body of the POST; the parameters (the query given to the constructor,
 * then type, key, the file name, "v" "2" and the token) are in the address. The result is the
 * path the server keeps the image under, such as "/upload/payApply/...jpg".
 */
public class ImageUploadRequest extends BaseRequest<String> {

	private final String query;
	private File file;

	/**
	 * @param query 地址后面的参数，以 "?" 开头
	 */
	public ImageUploadRequest(String query) {
		this.query = query;
		setUserAgent(ApiConfig.getUserAgent());
	}

	/**
	 * @param url  上传地址
	 * @param type 图片的用途
	 * @param key  图片在表单中的名字
	 * @param path 本地文件
	 */
	public void upload(String url, String type, String key, String path, UploadImageListener listener) {
		file = new File(path);
		Map<String, String> params = new HashMap<>();
		params.put("type", type);
		params.put("key", key);
		params.put("name", file.getName());
		// Example: url "u" and query "?a=1" give "u?a=1&type=...", while an empty query makes the
		// first parameter start with "?". The caller's three keys come in HashMap order, followed
		// by method "upload", then v and token.
		StringBuilder address = new StringBuilder(url).append(query);
		try {
			for (Map.Entry<String, String> entry : ApiConfig.buildParams("upload", params, "2", AppConfig.token).entrySet()) {
				address.append(address.indexOf("?") < 0 ? '?' : '&').append(entry.getKey()).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (IOException e) {
			listener.onNetError(e.getMessage());
			return;
		}
		// mUrl is set on each call, so the address stays unset until upload runs.
		mUrl = address.toString();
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
	protected Map<String, String> createUrlParams() {
		return new HashMap<>();
	}

	@Override
	protected void writeBody(HttpURLConnection connection, String form) throws IOException {
		// The octet-stream type marks the body as the file's raw bytes rather than an encoded
		// form.
		connection.setRequestProperty("Content-Type", "application/octet-stream");
		// Both streams close on exit; a missing file throws FileNotFoundException out of
		// writeBody.
		try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		}
	}
}
