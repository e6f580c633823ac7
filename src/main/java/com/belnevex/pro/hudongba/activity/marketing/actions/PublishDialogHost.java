/*
 * Holds the lottery list fragment that the publish-type dialog of its empty page attaches to.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

/**
 * 抽奖列表空页的“马上发布”：发布类型选择框挂在这个列表上
 */
class PublishDialogHost {
    final LuckDrawFragment fragment;

    PublishDialogHost(LuckDrawFragment fragment) {
        this.fragment = fragment;
    }
}
