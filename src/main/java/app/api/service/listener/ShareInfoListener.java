/*
 * Adds one success callback to the inherited start and error callbacks, carrying the message,
 * share content and join options together.
 */
package app.api.service.listener;

import app.api.service.result.entity.JoinOptionEntity;
import app.api.service.result.entity.ShareEntity;

import java.util.List;

/**
 * 修改活动信息后取回分享信息的回调：提示、分享内容与报名项
 */
public interface ShareInfoListener extends RequestStateListener {

	void onComplete(String msg, ShareEntity shareEntity, List<JoinOptionEntity> joinOptions);
}
