package app.api.service.listener;

import app.api.service.callback.EntityCallback;
import app.api.service.result.entity.PartyEntity;

/**
 * 我发布的活动的内容回调
 */
public interface PartyInfoListener extends EntityCallback<PartyEntity> {
}
