package app.api.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.belnevex.hdb.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 服务器地址与请求参数
 * <p>
 * The server address is a setting: the system property "hdb.server" when it is set, else the
 * string resource server_url. Every request is a form POST; its parameters are the caller's
 * plus "method" (the API name or numeric code), "v" ("1" public, "2" signed in) and, for
 * signed-in calls, "token".
 */
public class ApiConfig {

	/** 服务器根地址，以 "/" 结尾 */
	public static String baseUrl;
	/** 接口地址（需登录与公共接口） */
	public static String apiUrl;
	/** 开放接口地址（系统数据，无需登录） */
	public static String openApiUrl;
	/** 网页地址 */
	public static String webBaseUrl;
	/** 图片地址前缀，服务器给出的图片路径接在其后 */
	public static String imageBaseUrl;

	private static String userAgent = "hdbAndroid";

	public static void init(Context context) {
		String url = System.getProperty("hdb.server", context.getString(R.string.server_url));
		if (!url.endsWith("/")) {
			url += "/";
		}
		baseUrl = url;
		apiUrl = url + "api";
		openApiUrl = url + "openapi";
		webBaseUrl = url + "web";
		imageBaseUrl = url + "image/";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			userAgent = "hdbAndroid/" + info.versionName + " (Android " + Build.VERSION.RELEASE + "; "
					+ Build.MODEL + ")";
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getUserAgent() {
		return userAgent;
	}

	/**
	 * 组装请求参数
	 *
	 * @param method  接口名或接口编号
	 * @param params  业务参数
	 * @param version "1" 公共接口，"2" 登录用户接口
	 * @param token   登录凭证，公共接口为 null
	 */
	public static Map<String, String> buildParams(String method, Map<String, String> params, String version,
			String token) {
		Map<String, String> map = new LinkedHashMap<>();
		if (params != null) {
			map.putAll(params);
		}
		map.put("method", method);
		map.put("v", version);
		if (token != null) {
			map.put("token", token);
		}
		return map;
	}
}
