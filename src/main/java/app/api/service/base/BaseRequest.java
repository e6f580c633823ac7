/*
 * Runs every HTTP exchange for the request classes. doPost collects the form on the calling
 * thread, performs the POST on a shared pool of daemon threads, and posts the outcome back to the
 * main looper. onBeginConnect and a failure to build the parameters fire on the caller's thread
 * instead. dispatch splits the decoded envelope into onSuccess or onDataError, and subclasses
 * override these hooks to redirect results away from the OnTransListener.
 */
package app.api.service.base;

import android.os.Handler;
import android.os.Looper;

import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求基类
 * <p>
 * doPost sends the parameters of createUrlParams as a UTF-8 form to mUrl on a background thread
 * and answers on the main thread. The server answers with a JSON envelope: "code" "0" with
 * "result" and "serverTime" on success; any other code with "errorContext" and "errorDescribe".
 * A failed connection, an HTTP error or a body that is no envelope is a network error.
 */
public abstract class BaseRequest<T> {

	/**
	 * A cached pool creates threads as needed and reuses idle ones. Daemon threads do not keep the
	 * process alive.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
		Thread thread = new Thread(runnable, "api-request");
		thread.setDaemon(true);
		return thread;
	});
	/**
	 * Bound to the main looper, so posted outcomes run on the UI thread.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	protected String mUrl;
	private String userAgent;
	/**
	 * Timeout in milliseconds, used for both the connect and the read timeout, so 15000 allows up
	 * to 15 s for each.
	 */
	private int timeOut = 15000;
	protected OnTransListener<T> transListener;

	public interface OnTransListener<T> {
		void onBeginConnect();

		void onComplete(BaseEntity data);

		void onDataError(ResultErrorEntity errorEntity);

		void onNetError(String msg);
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public void setOnTransListener(OnTransListener<T> listener) {
		this.transListener = listener;
	}

	protected abstract Map<String, String> createUrlParams() throws IOException;

	public void doPost() {
		final Map<String, String> params;
		// URL and timeout are captured now, so changing mUrl or the timeout after doPost does not
		// affect this request.
		final String url = mUrl;
		final int timeout = timeOut;
		try {
			params = createUrlParams();
		} catch (IOException e) {
			// Reported on the calling thread before onBeginConnect, so a listener can receive a
			// network error with no preceding begin event.
			onNetError(e.getMessage());
			return;
		}
		onBeginConnect();
		EXECUTOR.execute(() -> {
			JSONObject envelope;
			try {
				envelope = new JSONObject(post(url, params, timeout));
			} catch (IOException | JSONException e) {
				// Any I/O failure, non-200 status or non-JSON body becomes the same fixed message;
				// the exception's own text is not passed on.
				MAIN.post(() -> onNetError("网络异常，请稍后重试"));
				return;
			}
			MAIN.post(() -> dispatch(envelope));
		});
	}

	/**
	 * Builds the form from non-null values only. For example, {a="1", b=null, c="x y"} gives
	 * "a=1&c=x+y", with pairs in the map's iteration order. A null map sends an empty body.
	 */
	private String post(String url, Map<String, String> params, int timeout) throws IOException {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			if (userAgent != null) {
				connection.setRequestProperty("User-Agent", userAgent);
			}
			writeBody(connection, form.toString());
			// Any status other than 200 is thrown as an IOException before the body is read, so
			// doPost reports it as a network error.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					body.write(buffer, 0, count);
				}
				// Holds the whole body in memory and decodes it as UTF-8.
				return body.toString("UTF-8");
			}
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * 写请求体：默认为表单
	 */
	protected void writeBody(HttpURLConnection connection, String form) throws IOException {
		// The content type must be set before getOutputStream opens the connection. Subclasses can
		// override writeBody to send a different body.
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
	}

	private void dispatch(JSONObject envelope) {
		// Only a code of exactly "0" counts as success. A missing code reads as "" through
		// optString and is treated as an error, like any other value.
		if ("0".equals(envelope.optString("code"))) {
			BaseEntity entity = new BaseEntity();
			entity.result = envelope.optString("result");
			entity.serverTime = envelope.optString("serverTime");
			// 最近一次应答的服务器时间
			com.belnevex.hdb.utils.AppConfig.serverTime = entity.serverTime;
			onSuccess(entity);
		} else {
			ResultErrorEntity error = new ResultErrorEntity();
			error.errorContext = envelope.optString("errorContext");
			error.errorDescribe = envelope.optString("errorDescribe");
			onDataError(error);
		}
	}

	protected void onSuccess(BaseEntity entity) {
		// Without an OnTransListener and without a subclass override, a success is not delivered
		// anywhere.
		if (transListener != null) {
			transListener.onComplete(entity);
		}
	}

	public void onBeginConnect() {
		if (transListener != null) {
			transListener.onBeginConnect();
		}
	}

	public void onDataError(ResultErrorEntity errorEntity) {
		if (transListener != null) {
			transListener.onDataError(errorEntity);
		}
	}

	public void onNetError(String msg) {
		if (transListener != null) {
			transListener.onNetError(msg);
		}
	}

	/**
	 * 读取可选字段，缺少或为 null 时返回 ""
	 */
	public String getString(JSONObject object, String key) {
		return getString(object, key, "");
	}

	public String getString(JSONObject object, String key, String defValue) {
		// Returns defValue for a null object, a missing key or a JSON null. For example,
		// {"msg":null} with key msg gives "" from the two-argument form.
		if (object == null || !object.has(key) || object.isNull(key)) {
			return defValue;
		}
		return object.optString(key, defValue);
	}

	/**
	 * Wraps a parsing exception as a data error, with a fixed context and the exception message as
	 * the description.
	 */
	public ResultErrorEntity createJSONError(JSONException e) {
		ResultErrorEntity error = new ResultErrorEntity();
		error.errorContext = "数据解析错误";
		error.errorDescribe = e.getMessage();
		return error;
	}
}
