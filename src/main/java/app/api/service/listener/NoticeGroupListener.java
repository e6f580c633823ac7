/*
 * Callbacks for the message groups; success delivers the groups and the red-dot total as an int,
 * unlike the string count each group carries.
 */
package app.api.service.listener;

import java.util.List;

import app.api.service.result.entity.AllNoticeGroupEntity;
import app.api.service.result.entity.ResultErrorEntity;

/**
 * 消息分组回调，msgNum 为红点总数
 */
public interface NoticeGroupListener {

	void onBeginConnect();

	void onComplete(List<AllNoticeGroupEntity> groups, int msgNum);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
