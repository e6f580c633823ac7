/*
 * Receives the user-details result for the Me tab: the two mobile numbers are stored on
 * TabMeActivity at once, showing them on the actor panel is posted to the pager's queue, and both
 * error paths only show a toast.
 */
package com.belnevex.hdb.activity;

import app.api.service.listener.UserDetailsListener;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultUserEntity;

import com.belnevex.hdb.utils.CommonUtils;

/**
 * 用户信息：记下登录与绑定的手机号（设置页用），交给参与者页面显示
 */
class UserInfoCallback implements UserDetailsListener {

    private final TabMeActivity activity;

    UserInfoCallback(TabMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onComplete(ResultUserEntity user) {
        activity.loginMobile = user.login_mobile;
        activity.bindMobile = user.user_bind_mobile;
        // 同 ActorStatsCallback：参与者页面建好后再显示
        activity.pager.post(() -> {
            // If the panel does not exist yet the display is skipped, not retried; the mobile
            // numbers stored above are kept either way.
            if (null != activity.actorPanel) {
                activity.actorPanel.showUser(user);
            }
        });
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
        CommonUtils.showToast(activity, errorEntity.errorContext, 0);
    }

    @Override
    public void onNetError(String msg) {
        CommonUtils.showToast(activity, msg, 0);
    }
}
