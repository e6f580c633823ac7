/*
 * Adds per-request wiring on top of BaseRequest. A subclass's own parameters live in paramsMap
 * until getSysMap replaces them with the complete map, which createUrlParams then returns to
 * doPost. Begin and error events reach the OnTransListener first, through super, and then the
 * CallBackListener as well, so both can fire for one event.
 */
package app.api.service.base;

import app.api.config.ApiConfig;
import app.api.service.callback.CallBackListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 按接口编号请求
 * <p>
 * Subclasses set the code with setUrlMethod, fill paramsMap, call getSysMap("1" public, "2"
 * signed in) and doPost. A result goes to the OnTransListener when one is set, else to
 * parseSuccessData; the other events go to the CallBackListener.
 */
public class ApiRequest<T> extends BaseRequest<T> {

	protected Map<String, String> paramsMap = new HashMap<>();
	private String urlMethod;
	private CallBackListener<?> callBackListener;

	public ApiRequest() {
		mUrl = ApiConfig.apiUrl;
		setUserAgent(ApiConfig.getUserAgent());
	}

	public void setUrlMethod(String urlMethod) {
		this.urlMethod = urlMethod;
	}

	public void setCallBackListener(CallBackListener<?> listener) {
		this.callBackListener = listener;
	}

	/**
	 * 加入系统参数
	 */
	public void getSysMap(String sys) {
		// Must run after setUrlMethod and after paramsMap is filled, because it reads both and
		// then replaces the map. A second call would feed the already built map back into
		// buildParams.
		paramsMap = ApiConfig.buildParams(urlMethod, paramsMap, sys, "2".equals(sys) ? AppConfig.token : null);
	}

	@Override
	protected Map<String, String> createUrlParams() {
		return paramsMap;
	}

	public void parseSuccessData(BaseEntity data) throws JSONException {
	}

	@Override
	protected void onSuccess(BaseEntity entity) {
		// With an OnTransListener set, parseSuccessData is skipped entirely and the raw BaseEntity
		// goes to that listener.
		if (transListener != null) {
			super.onSuccess(entity);
			return;
		}
		try {
			parseSuccessData(entity);
		} catch (JSONException e) {
			// A parsing failure is turned into a data error, which also reaches the
			// CallBackListener through onDataError below.
			e.printStackTrace();
			onDataError(createJSONError(e));
		}
	}

	@Override
	public void onBeginConnect() {
		super.onBeginConnect();
		if (callBackListener != null) {
			callBackListener.onBeginConnect();
		}
	}

	@Override
	public void onDataError(ResultErrorEntity errorEntity) {
		super.onDataError(errorEntity);
		if (callBackListener != null) {
			callBackListener.onDataError(errorEntity);
		}
	}

	@Override
	public void onNetError(String msg) {
		super.onNetError(msg);
		if (callBackListener != null) {
			callBackListener.onNetError(msg);
		}
	}
}
