package app.api.service.callback;

import app.api.service.result.entity.ResultVersionInfoEntity;

/**
 * 版本检查回调
 */
public interface VersionInfoCallback extends EntityCallback<ResultVersionInfoEntity> {
}
