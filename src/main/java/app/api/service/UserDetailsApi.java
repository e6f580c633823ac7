/*
 * Fetches a user's profile. requestUserDetails posts a signed call with the uid,
 * UserDetailsCallback passes the reply to parseUserDetails, and the parser fills one
 * ResultUserEntity for the listener. Parsing also writes the coupon name, the coupon link and
 * policyUrl into local preferences, so each successful reply can change stored values. A
 * JSONException during parsing is reported through onDataError.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.listener.UserDetailsListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultUserEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.SharedPrefsHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询用户信息
 *
 */
public class UserDetailsApi extends BaseRequest<String> {

	/**
	 * Sent on every call through buildParams, together with "2" and the current token.
	 */
	private final String apiName = "api.open.user.getdetails";

	private Map<String, String> urlParams;
	private UserDetailsListener listener;

	public UserDetailsApi() {
		mUrl = ApiConfig.apiUrl;
		setUserAgent(ApiConfig.getUserAgent());
	}

	public void requestUserDetails(String uid, UserDetailsListener listener) {
		if (null != listener) {
			this.listener = listener;
			setOnTransListener(new UserDetailsCallback());
		}

		Map<String, String> params = new HashMap<>();
		params.put("uid", uid);
		urlParams = ApiConfig.buildParams(apiName, params, "2", AppConfig.token);
		doPost();
	}

	@Override
	protected Map<String, String> createUrlParams() throws IOException {
		return urlParams;
	}

	public void parseUserDetails(BaseEntity object) throws JSONException {
		ResultUserEntity _data = new ResultUserEntity();
		JSONObject json = new JSONObject(object.result);
		// Each key is read with the base request's two-argument getString helper. Keys wrapped in
		// json.has are optional and leave their entity field untouched when absent.
		_data.uid = getString(json, "user_id");
		_data.userState = getString(json, "user_state");
		_data.userEmail = getString(json, "user_login_email");
		_data.userEmailState = getString(json, "user_email_state");
		_data.headUrl = getString(json, "head_img");
		_data.headUrlOri = getString(json, "user_head_big");
		// user_login_mobile is read twice: into userPhone here, and into login_mobile further
		// down, only when the key exists.
		_data.userPhone = getString(json, "user_login_mobile");
		_data.userNick = getString(json, "user_nick");
		_data.updateKey = getString(json, "up_key");
		_data.platformInfo = getString(json, "pf_login");
		_data.timeOut = getString(json, "user_email_timeout");

		_data.hasGrade = getString(json, "hasGrade");// 是否授信过
		_data.scoreTotal = getString(json, "scoreTotal");// 授信总分；
		if (json.has("user_credential"))
			_data.user_credential = getString(json, "user_credential");
		_data.user_sex = getString(json, "user_sex");
		_data.user_birthday = getString(json, "user_birthday");
		_data.user_address = getString(json, "user_address");
		if (json.has("user_city_id"))
			_data.user_city_id = getString(json, "user_city_id");
		if (json.has("join_voucher"))
			_data.join_voucher = getString(json, "join_voucher");

		// serverTime comes from the response wrapper, not from the JSON body.
		_data.serverTime = object.serverTime;
		if (json.has("audit_status"))
			_data.audit_status = getString(json, "audit_status");
		if (json.has("apply_type"))
			_data.apply_type = getString(json, "apply_type");
		if (json.has("user_login_mobile"))
			_data.login_mobile = getString(json, "user_login_mobile");
		if (json.has("apply_name"))
			_data.apply_name = getString(json, "apply_name");
		if (json.has("company_contact_name"))
			_data.company_contact_name = getString(json,"company_contact_name");
		// email_login_url is read only when user_bind_mobile is present. Without user_bind_mobile
		// it stays unset even if the reply carries it.
		if (json.has("user_bind_mobile")) {
			_data.user_bind_mobile = getString(json, "user_bind_mobile");
			if (json.has("email_login_url"))
				_data.email_login_url = getString(json, "email_login_url");
		}


		_data.register_status = getString(json, "register_status");// 快速注册状态
		_data.remark = getString(json, "remark");
		_data.IsCertification = getString(json, "is_certification");
		_data.identity_str = getString(json, "identity_str");
		_data.identity_uri = getString(json, "identity_uri");
		_data.identity_back_uri = getString(json, "identity_back_uri");
		_data.lisence_uri = getString(json, "lisence_uri");
		_data.lisence_code = getString(json, "lisence_code");
		_data.deputy_name = getString(json, "deputy_name");
		_data.code_uri = getString(json, "code_uri");
		_data.code_str = getString(json, "code_str");
		_data.apply_time = getString(json, "apply_time");

		_data.coupon_name = getString(json, "coupon_name");// 优惠券名称
        // The stored value is rewritten only when it differs from the new one. Because the
        // comparison defaults to "", the first reply with a non-empty coupon name is saved.
        if (!SharedPrefsHelper.getString(MainApplication.appContext, "coupon_name_user", "")
                .equals(_data.coupon_name)) {
            SharedPrefsHelper.putString2(MainApplication.appContext, "coupon_name_user", _data.coupon_name);
        }
		_data.coupon_url = getString(json, "coupon_url");// 优惠券详情
        if (!SharedPrefsHelper.getString(MainApplication.appContext, "coupon_url_user", "")
                .equals(_data.coupon_url)) {
            SharedPrefsHelper.putString2(MainApplication.appContext, "coupon_url_user", _data.coupon_url);
        }

		//保存活动保险合同链接
        PreferenceUtils.putString(MainApplication.appContext, "acache.insuranceurl", getString(json, "policyUrl"));

		// The three-argument form passes a fallback value: "0" for these counts and "" for the
		// text fields below.
		_data.joinVoucher = getString(json,"joinVoucher", "0");//参加活动订单
		_data.noPayVoucher = getString(json, "noPayVoucher","0");//待支付订单
		_data.confirmVoucher = getString(json, "confirmVoucher","0");//待确认完成
		_data.completedVoucher = getString(json, "completedVoucher","0");//已拒绝和已完成订单

		_data.documentType = getString(json,"documentType","");//账号验证证件类型
		_data.documentName = getString(json,"documentName","");//账号验证身份证名字
		_data.isFirstAuthentication = getString(json,"isFirstAuthentication","");//是否是首次身份认证
		_data.authenticationGrade = getString(json,"authenticationGrade","");//该用户认证等级
		_data.favoriteCount = getString(json,"favoriteCount","0");//收藏
		_data.couponCount = getString(json,"couponCount","0");//优惠券
		_data.focusCount = getString(json,"focusCount","0");//关注
		_data.policyCount = getString(json,"policyCount","0");
		// The field starts as an empty list, so it is non-null when the key is absent. When the
		// key is present, fastjson parses the array into NewOrderEntity items.
		_data.payOrderHeadList = new ArrayList<>();
		if (json.has("payOrderHeadList")) {
			_data.payOrderHeadList =JSON.parseArray(json.getString("payOrderHeadList") , ResultUserEntity.NewOrderEntity.class);
		}
		_data.isPlus = getString(json,"isPlus");//是否为plus会员
		_data.plusUrl = getString(json,"plusUrl");//plus会员URL
		listener.onComplete(_data);
	}

	private class UserDetailsCallback implements BaseRequest.OnTransListener<String> {
		@Override
		public void onBeginConnect() {
			listener.onBeginConnect();
		}

		@Override
		public void onComplete(BaseEntity entity) {
			try {
				parseUserDetails(entity);
			} catch (JSONException e) {
				e.printStackTrace();
				listener.onDataError(createJSONError(e));
			}
		}

		@Override
		public void onDataError(ResultErrorEntity errorEntity) {
			listener.onDataError(errorEntity);
		}

		@Override
		public void onNetError(String msg) {
			listener.onNetError(msg);
		}
	}
}
