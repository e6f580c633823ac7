/*
 * Groups the requests for the "mine" screens without extending CallbackRequest. Each method builds
 * its parameter map and creates a new CallbackRequest on the spot, so calls share no request
 * state. The four paged lists go through list, which sends page_num and passes "list" and
 * "isLastPage" to the request. Every call sends AppConfig.token except sendFeedback, which omits
 * it when nobody is logged in.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.callback.ProfileUpdateCallback;
import app.api.service.result.entity.FansManageEntity;
import app.api.service.result.entity.MessageNoticeListEntity;
import app.api.service.result.entity.MyBilllistEntity;
import app.api.service.result.entity.RegistrationListEntity;
import app.api.service.result.entity.ResultUpdateProfileEntivity;
import app.api.service.result.entity.WithdrawRecordEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的：粉丝、收益与提现记录、关联优惠、消息提醒设置、个人资料、报名详情、意见反馈
 */
public class MineApi {

	/** 关注我的用户，分页，isLastPage "0" 还有下一页 */
	public void requestFans(int page, ApiCallback<FansManageEntity.ShopFocus> callback) {
		// Each paged method only names its entity class and method; list does the rest.
		list(FansManageEntity.ShopFocus.class, "api.open.user.fans_list", page, callback);
	}

	/** 收益明细 */
	public void requestBills(int page, ApiCallback<MyBilllistEntity> callback) {
		list(MyBilllistEntity.class, "api.open.user.bill_list", page, callback);
	}

	/** 提现记录 */
	public void requestWithdraws(int page, ApiCallback<WithdrawRecordEntity> callback) {
		list(WithdrawRecordEntity.class, "api.open.user.withdraw_list", page, callback);
	}

	/** 关联优惠（活动关联的优惠券） */
	public void requestDiscounts(int page, ApiCallback<RegistrationListEntity> callback) {
		list(RegistrationListEntity.class, "api.open.user.coupon_list", page, callback);
	}

	/** 消息提醒的各项设置 */
	public void requestNoticeSettings(ApiCallback<MessageNoticeListEntity> callback) {
		// A fresh request for each call, keyed on "list", with an empty parameter map.
		new CallbackRequest<>(ApiConfig.apiUrl, MessageNoticeListEntity.class, "list")
				.post("api.open.user.notice_setting_list", new HashMap<>(), "2", AppConfig.token, callback);
	}

	/** 修改昵称 */
	public void updateNick(String nick, ProfileUpdateCallback callback) {
		Map<String, String> params = new HashMap<>();
		params.put("nick", nick);
		// The reply is bound to ResultUpdateProfileEntivity and delivered to the
		// ProfileUpdateCallback.
		new CallbackRequest<>(ApiConfig.apiUrl, ResultUpdateProfileEntivity.class, null)
				.post("api.open.user.update_profile", params, "2", AppConfig.token, callback);
	}

	/** 保存头像（已上传图片的地址） */
	public void updateHead(String headImg, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		// The key is camel-case headImg, unlike the page_num key used by list.
		params.put("headImg", headImg);
		new CallbackRequest<>(ApiConfig.apiUrl, String.class, null)
				.post("api.open.user.update_head", params, "2", AppConfig.token, callback);
	}

	/** 一次报名的电子票，结果为 JSON 文本 */
	public void requestJoinDetail(String infoId, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		// Here the key is infoId, while ManagePartyApi sends info_id for an activity id.
		params.put("infoId", infoId);
		new CallbackRequest<>(ApiConfig.apiUrl, String.class, null)
				.post("api.open.user.join_detail", params, "2", AppConfig.token, callback);
	}

	/** 意见反馈；未登录时也可提交 */
	public void sendFeedback(String content, ApiCallback<String> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("content", content);
		// Login state is read once, so the mode and token in the next call always agree: logged in
		// gives "2" with the token, otherwise "1" with null.
		boolean login = AppConfig.isLogin();
		new CallbackRequest<>(ApiConfig.apiUrl, String.class, null)
				.post("api.open.user.feedback", params, login ? "2" : "1", login ? AppConfig.token : null, callback);
	}

	/**
	 * Generic over the entity class so that each paged method shares one body; e.g. page 3 sends
	 * page_num "3".
	 */
	private static <T> void list(Class<T> type, String method, int page, ApiCallback<T> callback) {
		Map<String, String> params = new HashMap<>();
		params.put("page_num", String.valueOf(page));
		// "isLastPage" is the same fourth argument PartyNoticeListApi passes, whose note reads "0"
		// as meaning more pages follow.
		new CallbackRequest<>(ApiConfig.apiUrl, type, "list", "isLastPage").post(method, params, "2", AppConfig.token, callback);
	}
}
