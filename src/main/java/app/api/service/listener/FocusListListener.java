/*
 * Callbacks for the list of followed organizers; success delivers the OrganizeEntity list plus a
 * message string.
 */
package app.api.service.listener;

import java.util.List;

import app.api.service.result.entity.OrganizeEntity;
import app.api.service.result.entity.ResultErrorEntity;

/**
 * 关注的主办方列表回调
 */
public interface FocusListListener {

	void onBeginConnect();

	void onFocusListLoaded(List<OrganizeEntity> list, String msg);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
