/*
 * Handles taps on the promotion grid in PublishActivityDialog: the tapped ProListBean's promotion
 * type picks the screen to open and the click-count event to track. Types "1", "3", "4" and "5"
 * share one path into PlayTypeActivity, "0" goes through ReleaseNavigator, and "6" only shows a
 * coming-soon toast. The type field, passed from the dialog's constructor, decides whether the
 * dialog closes first.
 */
package com.belnevex.hdb.activity.publish.model;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ReleaseNavigator;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.hdb.view.ScrollGridView;
import com.belnevex.pro.hudongba.activity.template.PlayTypeActivity;
import com.belnevex.pro.hudongba.entity.PublishActivityEntity;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class PromotionItemClickListener implements AdapterView.OnItemClickListener {
    private final PublishActivityDialog dialog;
    private final String type;
    private final ScrollGridView gridView;
    private final Context context;

    PromotionItemClickListener(PublishActivityDialog dialog, String type, ScrollGridView gridView, Context context) {
        this.dialog = dialog;
        this.type = type;
        this.gridView = gridView;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Rapid repeat taps are dropped before anything happens, including the dismiss.
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Only dialog type "1" closes itself; with other types the dialog stays open behind the
        // new screen.
        if ("1".equals(type)) {
            dialog.dismiss();
        }
        // The cast requires the grid adapter's items at each position to be ProListBean objects.
        PublishActivityEntity.ProListBean bean = (PublishActivityEntity.ProListBean) gridView.getAdapter().getItem
                (i);
        // An empty promotion type, or a value with no branch here, opens nothing; with dialog type
        // "1" the dialog is already closed by then.
        if (CommonUtils.isNotEmpty(bean.getPromotionType()))
            if ("0".equals(bean.getPromotionType())) {
                CommonUtils.trackEvent("发布类型选择页-【报名活动】点击量");
                // Same call and arguments as the dialog's offline-activity row.
                ReleaseNavigator.startTemplateRelease((Activity) context,"101","0","",0);
            } else if ("1".equals(bean.getPromotionType())) {
                CommonUtils.trackEvent("发布类型选择页-【H5宣传页】点击量");
                Bundle h5bundle = new Bundle();
                // The four PlayTypeActivity branches differ only in the tracked event and this
                // playType value, which is the promotion type itself.
                h5bundle.putString("type", "1");
                h5bundle.putString("promotionId36", "");
                h5bundle.putString("playType", bean.getPromotionType());//活动类型
                IntentUtils.startActivity(((Activity) context), PlayTypeActivity.class, h5bundle);

            } else if ("3".equals(bean.getPromotionType())) {
                CommonUtils.trackEvent("发布类型选择页-【抽奖活动】点击量");
                Bundle h5bundle = new Bundle();
                h5bundle.putString("type", "1");
                h5bundle.putString("promotionId36", "");
                h5bundle.putString("playType", bean.getPromotionType());//活动类型
                IntentUtils.startActivity(((Activity) context), PlayTypeActivity.class, h5bundle);
            } else if ("4".equals(bean.getPromotionType())) {
                CommonUtils.trackEvent("发布类型选择页-【拼团活动】点击量");
                Bundle h5bundle = new Bundle();
                h5bundle.putString("type", "1");
                h5bundle.putString("promotionId36", "");
                h5bundle.putString("playType", bean.getPromotionType());//活动类型
                IntentUtils.startActivity(((Activity) context), PlayTypeActivity.class, h5bundle);
            } else if ("5".equals(bean.getPromotionType())) {
                CommonUtils.trackEvent("发布类型选择页-【填表活动】点击量");
                Bundle h5bundle = new Bundle();
                h5bundle.putString("type", "1");
                h5bundle.putString("promotionId36", "");
                h5bundle.putString("playType", bean.getPromotionType());//活动类型
                IntentUtils.startActivity(((Activity) context), PlayTypeActivity.class, h5bundle);
            } else if ("6".equals(bean.getPromotionType())) {
                CommonUtils.trackEvent("发布类型选择页-【投票活动】点击量");
                // No screen opens for this type.
                ToastUtils.show(context, "即将上线，敬请期待！");
            }
    }
}
