/*
 * Sends one button-click tracking record. trackButtonClick combines the caller's values with
 * stored app and user identifiers, keeps the built map in urlParams and posts it, and
 * createUrlParams returns that map. Every outcome goes to ButtonClickCallback, whose four handlers
 * are empty, so replies and errors are dropped.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 按钮点击事件打点
 *
 */
public class ButtonClickTrackApi extends BaseRequest<String> {

	/**
	 * Null until trackButtonClick runs. Each call replaces it with a new map before posting.
	 */
	private Map<String, String> urlParams;

	public ButtonClickTrackApi() {
		mUrl = ApiConfig.baseUrl + "click";
		setUserAgent(ApiConfig.getUserAgent());
	}

	public void trackButtonClick(String hdbId, String tag, String source, String info36Id,
			String tag36) {
        setOnTransListener(new ButtonClickCallback());

        Map<String, String> params = new HashMap<>();
        params.put("buttonName", hdbId);
        params.put("buttonSource", "hdbAndroid");
        params.put("buttonTag", tag);
        params.put("functional", source);
        params.put("agent", ApiConfig.getUserAgent());
        // The hdbId key is filled from the stored appUniqueId value, defaulting to "". The hdbId
        // argument goes in as buttonName.
        params.put("hdbId", PreferenceUtils.getString(MainApplication.appContext, "appUniqueId", ""));
        params.put("sortNo", info36Id);
        params.put("areaId36", CommonUtils.toBase36(PreferenceUtils
                .getString(MainApplication.appContext, "app_channel_id", "201")));
        params.put("userId36", CommonUtils.toBase36(AppConfig.getUserId()));
        params.put("infoId36", tag36);

        // Unlike the other requests here, this one passes an empty api name, "1" and a null token
        // to buildParams.
        urlParams = ApiConfig.buildParams("", params, "1", null);

        doPost();
	}

	@Override
	protected Map<String, String> createUrlParams() throws IOException {
		return urlParams;
	}

	public class ButtonClickCallback implements BaseRequest.OnTransListener<String> {

		@Override
		public void onBeginConnect() {

		}

		@Override
		public void onComplete(BaseEntity entity) {

		}

		@Override
		public void onDataError(ResultErrorEntity errorResult) {

		}

		@Override
		public void onNetError(String error) {

		}
	}
}
