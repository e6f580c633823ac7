/*
 * Receives submit outcomes. SubmitRequest passes the server message and a boxed Boolean that is
 * true only for state "1".
 */
package app.api.service.callback;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 提交类接口回调：onResult 给出服务器的提示和是否成功（Boolean）
 */
public abstract class ApiResultCallback {

	public abstract void onBeginConnect();

	public abstract void onDataError(ResultErrorEntity errorEntity);

	public abstract void onNetError(String msg);

	public abstract void onResult(String msg, Object t);
}
