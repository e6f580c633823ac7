/*
 * Callbacks for the followed organizers' activity feed; each page's items arrive with the
 * next-page flag and the new-item count as message and number strings.
 */
package app.api.service.listener;

import java.util.List;

import app.api.service.result.entity.FoucusOrganizerDynasicEntity;
import app.api.service.result.entity.ResultErrorEntity;

/**
 * 关注的主办方动态回调
 */
public interface FocusDynamicListener {

	void onBeginConnect();

	void onFocusDynamicLoaded(List<FoucusOrganizerDynasicEntity> list, String hasNextPage, String newCountMsg, String newCount);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
