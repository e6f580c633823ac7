/*
 * Callbacks for the management post list: success brings the posts, a next-page state and three
 * count strings, plus the screening options grouped by key.
 */
package app.api.service.listener;

import java.util.List;
import java.util.Map;

import app.api.service.result.entity.ManagePartyScreenEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultManagePostEntityNew;

/**
 * 管理列表回调，filterMap 可能为 null
 */
public interface ManagePostListListener {

	void onBeginConnect();

	void onPostListLoaded(List<ResultManagePostEntityNew> posts, String nextState, String allCount, String totalPostCount,
			String joinNumber, Map<String, List<ManagePartyScreenEntity>> filterMap);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
