/*
 * Callbacks for the SMS send log; each page of send details arrives with a nextState string for
 * paging.
 */
package app.api.service.listener;

import java.util.List;

import app.api.service.result.entity.MsgSendDetailsEntity;
import app.api.service.result.entity.ResultErrorEntity;

/**
 * 短信发送记录回调
 */
public interface SendLogListener {

	void onBeginConnect();

	void onComplete(List<MsgSendDetailsEntity> list, String nextState);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
