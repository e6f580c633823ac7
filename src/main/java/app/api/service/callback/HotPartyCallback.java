/*
 * Declares the events of an activity list request, delivering the list together with its page
 * flag.
 */
package app.api.service.callback;

import java.util.List;

import app.api.service.result.entity.HotPartyEntity;
import app.api.service.result.entity.ResultErrorEntity;

/**
 * 活动列表回调，pageType "0" 为最后一页
 */
public interface HotPartyCallback {

	void onBeginConnect();

	void onComplete(List<HotPartyEntity> list, String pageType);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
