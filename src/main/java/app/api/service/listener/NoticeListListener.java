/*
 * Callbacks for the messages within one group: a start signal, the NoticeGroupEntity list, or a
 * server error entity or error message.
 */
package app.api.service.listener;

import java.util.List;

import app.api.service.result.entity.NoticeGroupEntity;
import app.api.service.result.entity.ResultErrorEntity;

/**
 * 分组消息列表回调
 */
public interface NoticeListListener {

	void onBeginConnect();

	void onComplete(List<NoticeGroupEntity> list);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
