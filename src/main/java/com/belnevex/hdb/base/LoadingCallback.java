/*
 * Ties a request to a page's BaseView. A non-cancelable loading dialog opens when the connection
 * begins. Every outcome closes it before the result, error dialog or hint follows.
 */
package com.belnevex.hdb.base;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;

/**
 * 页面发起的提交类请求的回调：请求时显示加载框，结束时关闭；出错时提示服务器的错误或网络不给力，成功交给 onSuccess
 */
public abstract class LoadingCallback<T> extends ApiCallback<T> {

	protected final BaseView view;

	protected LoadingCallback(BaseView view) {
		this.view = view;
	}

	protected abstract void onSuccess(T result);

	@Override
	public void onBeginConnect() {
		view.showLoadingDialog(false);
	}

	@Override
	public void onComplete(T result) {
		view.dismissLoadingDialog();
		onSuccess(result);
	}

	@Override
	public void onDataError(ResultErrorEntity error) {
		view.dismissLoadingDialog();
		view.showErrorDialog(error);
	}

	@Override
	public void onNetError(String msg) {
		view.dismissLoadingDialog();
		// The network error text is not shown; a fixed string resource is shown instead.
		view.showHintDialog(R.string.send_error_later);
	}
}
