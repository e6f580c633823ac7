/*
 * Callbacks for the SMS package list: on success, the price, prompt and discount text arrive with
 * the packages, the level numbers and a string-to-string discount map.
 */
package app.api.service.callback;

import java.util.List;
import java.util.Map;

import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.SmsPackageItemEntity;

/**
 * 短信套餐回调
 */
public interface SmsPackageListener {

	void onBeginConnect();

	void onComplete(String price, String fixedPrompt, String discount, List<SmsPackageItemEntity> packages,
			List<Integer> levels, Map<String, String> discountMap);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
