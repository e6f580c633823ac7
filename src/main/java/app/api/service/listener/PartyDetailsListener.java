package app.api.service.listener;

import app.api.service.callback.EntityCallback;
import app.api.service.result.entity.ResultPartyDetailsEntity;

/**
 * 活动详情回调
 */
public interface PartyDetailsListener extends EntityCallback<ResultPartyDetailsEntity> {
}
