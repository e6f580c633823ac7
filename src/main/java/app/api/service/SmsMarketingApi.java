/*
 * Groups the SMS marketing calls in one stateless object. Every method builds a fresh
 * CallbackRequest against the signed-in API with the system value "2" and AppConfig.token, so
 * concurrent calls share no callback or state. Most calls go through the private post helper,
 * which chooses between a single-result request and a paged list request. requestTemplates and
 * requestShopAudit build their own requests because their list keys differ, and requestPackages
 * unpacks its JSON itself.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.callback.EntityCallback;
import app.api.service.callback.MineSmsPackageListener;
import app.api.service.result.entity.MineSmsPackageEntity;
import app.api.service.result.entity.RegistrationListEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.SectionalizationListEntity;
import app.api.service.result.entity.ShopAuditEntity;
import app.api.service.result.entity.SmsMarketingEntity;
import app.api.service.result.entity.TemplateListEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信营销：余额与自动通知、余额明细、收件人、模板、店铺资料审核
 */
public class SmsMarketingApi {

	/** 余额、各自动通知的开关与近 30 天发送人数 */
	public void requestMarketing(ApiCallback<SmsMarketingEntity> callback) {
		// Needs no parameters beyond the system ones, hence the empty map.
		post(SmsMarketingEntity.class, null, "api.open.user.sms_marketing", new HashMap<>(), callback);
	}

	/**
	 * 开关一项自动通知，结果为 {"isSave":"1" 已开启, "smsCount"}
	 *
	 * @param isOpen "1" 开启，"0" 关闭
	 */
	public void saveSwitch(String type, String isOpen, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("type", type);
		params.put("is_open", isOpen);
		// The answer reaches the callback as a String, not an entity, so reading isSave and
		// smsCount from it is left to the caller.
		post(String.class, null, "api.open.user.sms_switch", params, callback);
	}

	/** 余额与余额变动记录 */
	public void requestPackages(MineSmsPackageListener listener) {
		// Asks for a raw String so the nested fields can be split apart here instead of being
		// mapped onto one entity class.
		new CallbackRequest<>(ApiConfig.apiUrl, String.class, null).post("api.open.user.sms_package_log",
				new HashMap<>(), "2", AppConfig.token, new EntityCallback<String>() {
					@Override
					public void onBeginConnect() {
						listener.onBeginConnect();
					}

					@Override
					public void onComplete(String result) {
						// Reads the five summary fields as strings and parses the list field into
						// MineSmsPackageEntity objects, then passes everything to the listener in
						// that order.
						JSONObject json = JSON.parseObject(result);
						listener.onComplete(json.getString("smsAmount"), json.getString("applyDate"),
								json.getString("amountChange"), json.getString("smsWarn"),
								json.getString("limitedTimeCount"),
								JSON.parseArray(json.getString("list"), MineSmsPackageEntity.class));
					}

					@Override
					public void onDataError(ResultErrorEntity error) {
						listener.onDataError(error);
					}

					@Override
					public void onNetError(String msg) {
						listener.onNetError(msg);
					}
				});
	}

	/** 我的活动及报名人数，分页，isLastPage "0" 还有下一页 */
	public void requestRegistrations(int page, ApiCallback<RegistrationListEntity> callback) {
		// A non-null list key makes the helper build the paged request that also reads isLastPage.
		// page(page) supplies page_num.
		post(RegistrationListEntity.class, "list", "api.open.user.sms_party_list", page(page), callback);
	}

	/** 收件人分组，分页 */
	public void requestSections(int page, ApiCallback<SectionalizationListEntity> callback) {
		post(SectionalizationListEntity.class, "list", "api.open.user.sms_group_list", page(page), callback);
	}

	/**
	 * 所选活动的报名人、分组与用户的手机号统计，结果为写短信页所需的 JSON
	 *
	 * @param infoIds  活动 id，逗号分隔
	 * @param groupIds 分组 id，逗号分隔
	 * @param userIds  用户 id，逗号分隔
	 */
	public void requestMobiles(String infoIds, String groupIds, String userIds, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("info_ids", infoIds);
		params.put("group_ids", groupIds);
		params.put("user_ids", userIds);
		post(String.class, null, "api.open.user.sms_mobiles", params, callback);
	}

	/** 短信模板 */
	public void requestTemplates(String type, ApiCallback<TemplateListEntity> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("type", type);
		// Built directly rather than through the helper, because the template list is read from
		// "list" without an isLastPage key.
		new CallbackRequest<>(ApiConfig.apiUrl, TemplateListEntity.class, "list")
				.post("api.open.user.sms_templates", params, "2", AppConfig.token, callback);
	}

	/** 店铺资料的审核项，与审核状态 auditState、审核单号 auditId 一起交出 */
	public void requestShopAudit(ApiCallback<ShopAuditEntity> callback) {
		// The two keys after the list key, auditState and auditId, are read alongside the list in
		// place of the paged calls' isLastPage.
		new CallbackRequest<>(ApiConfig.apiUrl, ShopAuditEntity.class, "list", "auditState", "auditId")
				.post("api.open.user.shop_audit", new HashMap<>(), "2", AppConfig.token, callback);
	}

	/**
	 * Converts the page number to text for page_num, for example 2 becomes "2". No lower bound is
	 * checked.
	 */
	private static Map<String, String> page(int page) {
		Map<String, String> params = new HashMap<>();
		params.put("page_num", String.valueOf(page));
		return params;
	}

	/**
	 * A null listKey gives a single-result request. Any other key gives a list request that also
	 * reads isLastPage, for example requestSections passes "list".
	 */
	private static <T> void post(Class<T> type, String listKey, String method, Map<String, String> params,
			ApiCallback<T> callback) {
		CallbackRequest<T> request = listKey == null ? new CallbackRequest<>(ApiConfig.apiUrl, type, null)
				: new CallbackRequest<>(ApiConfig.apiUrl, type, listKey, "isLastPage");
		request.post(method, params, "2", AppConfig.token, callback);
	}
}
