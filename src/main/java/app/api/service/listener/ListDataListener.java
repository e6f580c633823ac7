/*
 * Generic list callbacks: the page strings in onComplete are varargs, so their count depends on
 * the caller and may be zero.
 */
package app.api.service.listener;

import java.util.List;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 列表数据回调，pages 为分页信息
 */
public interface ListDataListener<T> {

	void onBeginConnect();

	void onComplete(List<T> list, String... pages);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
