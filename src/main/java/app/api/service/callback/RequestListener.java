package app.api.service.callback;

/**
 * 结果是一段文字的接口回调
 */
public interface RequestListener extends EntityCallback<String> {
}
