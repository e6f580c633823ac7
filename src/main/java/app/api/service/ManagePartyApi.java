/*
 * Wraps the management and editing calls for one activity. Each public method builds its
 * parameters with params, which always adds info_id, and sends them through send with the stored
 * token. Each method then either hands its callback straight to post or wraps it in a Relay. A
 * Relay forwards the begin, data-error and net-error events unchanged and overrides only
 * onComplete, where the String reply is parsed with fastjson into the shape its listener expects.
 * Options is a separate request for tag or form choices and needs no activity id.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.callback.EntityCallback;
import app.api.service.listener.DeletePartyListener;
import app.api.service.listener.RequestStateListener;
import app.api.service.listener.ResultCallback;
import app.api.service.listener.ShareInfoListener;
import app.api.service.listener.UpdateTagListener;
import app.api.service.result.entity.BaseSingleEntity;
import app.api.service.result.entity.JoinManageEntity;
import app.api.service.result.entity.JoinOptionEntity;
import app.api.service.result.entity.OverViewEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ShareEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动管理页的请求：报名数、数据概述、删除、福利开关、复制，与编辑页对活动各项的修改。
 * 一个实例发一次请求。
 */
public class ManagePartyApi extends CallbackRequest<String> {

	public ManagePartyApi() {
		super(ApiConfig.apiUrl, String.class, null);
	}

	/**
	 * Reads keyValues as key, value, key, value and adds them after info_id. A trailing key
	 * without a value is dropped because the loop stops once i + 1 reaches the length, e.g.
	 * ("a","1","b") yields only a=1. A repeated key keeps its last value, and a pair keyed
	 * "info_id" would replace infoId.
	 */
	private static Map<String, String> params(String infoId, String... keyValues) {
		Map<String, String> params = new HashMap<>();
		params.put("info_id", infoId);
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		return params;
	}

	/**
	 * There are two overloads only because ApiCallback and EntityCallback are separate parameter
	 * types; both post with "2" and AppConfig.token.
	 */
	private void send(String method, Map<String, String> params, ApiCallback<String> callback) {
		post(method, params, "2", AppConfig.token, callback);
	}

	private void send(String method, Map<String, String> params, EntityCallback<String> callback) {
		post(method, params, "2", AppConfig.token, callback);
	}

	/** 报名总数：JoinManageEntity 交给 onComplete(Object) */
	public void loadJoinCount(String infoId, ResultCallback callback) {
		// With no pairs, params sends info_id alone.
		send("api.open.managerinfo.join_count", params(infoId), new Relay(callback) {
			@Override
			public void onComplete(String result) {
				// The whole reply text is bound to one JoinManageEntity and passed as the single
				// onComplete argument.
				callback.onComplete(JSON.parseObject(result, JoinManageEntity.class));
			}
		});
	}

	/**
	 * 数据概述：OverViewEntity 与总浏览、总分享、总报名、总收入、预约数、数据版本交给
	 * onComplete(Object, String...)
	 */
	public void loadOverview(String infoId, ResultCallback callback) {
		send("api.open.managerinfo.data_overview", params(infoId), new Relay(callback) {
			@Override
			public void onComplete(String result) {
				// The overview object and six string fields all come from the same top level. An
				// absent key arrives as null, since fastjson's getString and getObject return null
				// for missing keys.
				JSONObject json = JSON.parseObject(result);
				callback.onComplete(json.getObject("overview", OverViewEntity.class), json.getString("allHits"),
						json.getString("allShares"), json.getString("allJoins"), json.getString("allMoney"),
						json.getString("allBooking"), json.getString("dataVersion"));
			}
		});
	}

	/** 免费福利开关：state "1" 打开、"2" 关闭，保存后的状态交给 onComplete(Object) */
	public void setWelfare(String infoId, String state, ResultCallback callback) {
		// state goes under the key "state", and the reply text is passed on unchanged as the saved
		// state.
		send("api.open.managerinfo.welfare", params(infoId, "state", state), new Relay(callback) {
			@Override
			public void onComplete(String result) {
				callback.onComplete(result);
			}
		});
	}

	public void delete(String infoId, DeletePartyListener listener) {
		// The reply content is ignored; the listener only learns that the delete completed.
		send("api.open.managerinfo.party_delete", params(infoId), new Relay(listener) {
			@Override
			public void onComplete(String result) {
				listener.onComplete();
			}
		});
	}

	/** 以活动内容新建一场活动，新活动的 id 交给 callback */
	public void copy(String infoId, String title, String imageUrls, ApiCallback<String> callback) {
		// Sends title and image_urls alongside info_id. No Relay is used, so the callback receives
		// the reply exactly as post delivers it.
		send("api.open.managerinfo.party_copy", params(infoId, "title", title, "image_urls", imageUrls), callback);
	}

	/** 修改活动地点：结果 "1" 为成功 */
	public void updateLocation(String infoId, String locationArea, String location, String locationCode, double lat,
			double lon, String remark, EntityCallback<String> callback) {
		// String.valueOf(double) turns the coordinates into text, e.g. 31.2 becomes "31.2", while
		// values below 0.001 use exponent form such as "1.0E-5".
		send("api.open.managerinfo.update_location", params(infoId, "location_area", locationArea, "location", location,
				"location_code", locationCode, "location_lat", String.valueOf(lat), "location_lon", String.valueOf(lon),
				"remark", remark), callback);
	}

	/** 修改活动标签（type "tag"）或报名表单（type "form"） */
	public void updateTag(String infoId, String type, String id, String name, UpdateTagListener listener) {
		send("api.open.managerinfo.update_tag", params(infoId, "type", type, "id", id, "name", name),
				new Relay(listener) {
					@Override
					public void onComplete(String result) {
						// Reads type, id, name and msg from the reply and passes them in that
						// order; any absent key gives null.
						JSONObject json = JSON.parseObject(result);
						listener.onComplete(json.getString("type"), json.getString("id"), json.getString("name"),
								json.getString("msg"));
					}
				});
	}

	/** 修改活动的一项（key 为字段名，id 为图片等的附加 id），提示交给 callback */
	public void updateField(String infoId, String key, String value, String id, ApiCallback<String> callback) {
		// id is put even when null, so the map always holds that key. The other updateField
		// overload sends no id at all.
		send("api.open.managerinfo.update_field", params(infoId, "key", key, "value", value, "id", id), callback);
	}

	/** 标签（type "tag"）或报名表单（type "form"）的可选项 */
	public static class Options extends CallbackRequest<BaseSingleEntity> {

		/**
		 * Unlike the outer class, the result type is BaseSingleEntity and "list" is passed as the
		 * third argument.
		 */
		public Options() {
			super(ApiConfig.apiUrl, BaseSingleEntity.class, "list");
		}

		/**
		 * No info_id is sent; the options depend only on type.
		 */
		public void request(String type, ApiCallback<BaseSingleEntity> callback) {
			Map<String, String> params = new HashMap<>();
			params.put("type", type);
			post("api.open.managerinfo.tag_options", params, "2", AppConfig.token, callback);
		}
	}

	/** 修改活动的一项后取回新的分享信息与报名项 */
	public void updateField(String infoId, String key, String value, ShareInfoListener listener) {
		// This overload is chosen by the ShareInfoListener type; it omits id and parses a richer
		// reply than the ApiCallback version.
		send("api.open.managerinfo.update_field", params(infoId, "key", key, "value", value), new Relay(listener) {
			@Override
			public void onComplete(String result) {
				JSONObject json = JSON.parseObject(result);
				// joinOptions is read as text and then parsed again into a JoinOptionEntity list,
				// while shareEntity is bound straight from its object.
				listener.onComplete(json.getString("msg"), json.getObject("shareEntity", ShareEntity.class),
						JSON.parseArray(json.getString("joinOptions"), JoinOptionEntity.class));
			}
		});
	}

	/** onBeginConnect、onDataError、onNetError 原样转交 */
	private abstract static class Relay extends ApiCallback<String> {
		/**
		 * The anonymous subclasses cannot see this private field. Their onComplete bodies use the
		 * enclosing method's own parameter, which refers to the same listener.
		 */
		private final RequestStateListener callback;

		/**
		 * callback must not be null, because every forwarded event calls it without a check.
		 */
		Relay(RequestStateListener callback) {
			this.callback = callback;
		}

		@Override
		public void onBeginConnect() {
			callback.onBeginConnect();
		}

		@Override
		public void onDataError(ResultErrorEntity errorEntity) {
			callback.onDataError(errorEntity);
		}

		@Override
		public void onNetError(String msg) {
			callback.onNetError(msg);
		}
	}
}
