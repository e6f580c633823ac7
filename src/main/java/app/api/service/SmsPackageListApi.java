/*
 * Reads SMS pricing and packages. requestSmsPackages posts a signed call with the uid, and
 * SmsPackageCallback hands the reply to parseSmsPackages. The parser splits the packed sms_show
 * string into package entities, and the sms_discount string into a level-to-discount map plus a
 * list of levels from high to low. It then gives the listener these together with the price, the
 * prompt text and the raw discount string.
 */
package app.api.service;

import app.api.config.ApiConfig;
import app.api.service.base.BaseRequest;
import app.api.service.callback.SmsPackageListener;
import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.SmsPackageItemEntity;

import com.belnevex.hdb.utils.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询短信信息和短信套餐
 *
 */
public class SmsPackageListApi extends BaseRequest<String> {

	private Map<String, String> urlParams;
	private SmsPackageListener listener;

	public SmsPackageListApi() {
		mUrl = ApiConfig.apiUrl;
		setUserAgent(ApiConfig.getUserAgent());
	}

	public void requestSmsPackages(String uid, SmsPackageListener listener) {
		if (null != listener) {
			this.listener = listener;
			setOnTransListener(new SmsPackageCallback());
		}

		Map<String, String> params = new HashMap<>();
		params.put("uid", uid);
		urlParams = ApiConfig.buildParams("api.open.user.sms_buy", params, "2",
				AppConfig.token);
		doPost();
	}

	@Override
	protected Map<String, String> createUrlParams() throws IOException {
		return urlParams;
	}

	public void parseSmsPackages(BaseEntity object) throws JSONException {
		List<SmsPackageItemEntity> smsList = new ArrayList<>();
		JSONObject json = new JSONObject(object.result);
		String price = json.getString("sms_price");// 短信资费
		String sms_show = json.getString("sms_show");// 短信套餐
		String sms_fixed_prompt = json.getString("sms_fixed_prompt");// 短信内容
		String sms_discount = json.getString("sms_discount");// 短信折扣
		SmsPackageItemEntity b;
		// Packages are separated by "#" and fields by "@". "100@1@10@1#500@2@45@0" gives two
		// items: the first has number 100, level 1, levelNumber 10 and isSelect true, and the
		// second has isSelect false. A segment with fewer than three fields, including an empty
		// sms_show, throws ArrayIndexOutOfBoundsException.
		String str1[] = sms_show.toString().split("#");
		for (int i = 0; i < str1.length; i++) {
			b = new SmsPackageItemEntity();
			String sms[] = str1[i].split("@");
			// The body does not use j, so repeating it once per field gives the same values as a
			// single pass. A fourth field other than "0" marks the package selected. Without a
			// fourth field, isSelect keeps the entity's default.
			for (int j = 0; j < sms.length; j++) {
				b.number = sms[0];// 短信套餐数量
				b.level = sms[1];// 短信档位
				b.levelNumber = sms[2];
				if (sms.length > 3) {
					if (sms[3].equals("0")) {
						b.isSelect = false;// 是否选择
					} else {
						b.isSelect = true;
					}
				}
			}
			smsList.add(b);
		}

		Map<String, String> discountMap;
		List<Integer> discountLevel = new ArrayList<Integer>();
		discountMap = new HashMap<String, String>();

		String str2[] = sms_discount.split("#");
		for (int i = 0; i < str2.length; i++) {
			String str3[] = str2[i].split("@");
			// Segments with fewer than two parts are skipped, so an empty sms_discount yields an
			// empty map and an empty list.
			if (str3.length < 2) {
				continue;
			}
			String discountLeave = "0";
			String discount = "0";
			for (int j = 0; j < str3.length; j++) {
				discountLeave = str3[0];
				discount = str3[1];
			}
			discountMap.put(discountLeave, discount);
			// A non-numeric level throws NumberFormatException. A repeated level keeps its last
			// discount in the map but appears twice in the list.
			discountLevel.add(Integer.parseInt(discountLeave));
		}

		Collections.sort(discountLevel);
		Collections.reverse(discountLevel);

		listener.onComplete(price, sms_fixed_prompt, sms_discount, smsList, discountLevel, discountMap);
	}

	private class SmsPackageCallback implements BaseRequest.OnTransListener<String> {

		@Override
		public void onBeginConnect() {
			listener.onBeginConnect();
		}

		@Override
		public void onComplete(BaseEntity entity) {
			try {
				parseSmsPackages(entity);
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
