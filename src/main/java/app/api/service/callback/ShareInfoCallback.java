package app.api.service.callback;

import app.api.service.result.entity.ShareEntity;

/**
 * 分享内容回调
 */
public interface ShareInfoCallback extends EntityCallback<ShareEntity> {
}
