/*
 * Callbacks for loading editable content, which arrives as four strings: text, image, movie and
 * swf.
 */
package app.api.service.listener;

import app.api.service.result.entity.ResultErrorEntity;

/**
 * 编辑内容回调
 */
public interface EditContentListener {

	void onBeginConnect();

	void onEditContentLoaded(String content, String image, String movie, String swf);

	void onDataError(ResultErrorEntity errorEntity);

	void onNetError(String msg);
}
