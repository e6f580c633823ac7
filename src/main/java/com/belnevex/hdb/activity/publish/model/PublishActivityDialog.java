/*
 * Builds the publish-type chooser as a styled Dialog. The constructor inflates the layout, routes
 * nine fixed entry rows to this class's onClick, requests an ad banner, fills a grid from the
 * "app_post_list_2" config JSON via Gson, and wires the close controls and form-template entries.
 * Each row tracks an event and opens a creation or template screen with a Bundle of string extras.
 * Grid taps go to PromotionItemClickListener and close taps to CloseIconClickListener and
 * CloseRectClickListener. The context is cast to Activity throughout, so it must be an Activity.
 */
package com.belnevex.hdb.activity.publish.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.config.ApiConfig;
import app.api.service.HomeAdverRequest;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.ReleaseNavigator;
import com.belnevex.hdb.view.ClearEditText;
import com.belnevex.hdb.view.ScrollGridView;
import com.belnevex.pro.hudongba.adapter.ProListAdapter;
import com.belnevex.pro.hudongba.activity.publish.CreationGroupPartyActivity;
import com.belnevex.pro.hudongba.activity.publish.CreationLotteryPartyActivity;
import com.belnevex.pro.hudongba.activity.template.FormCateoryTemplateActivity;
import com.belnevex.pro.hudongba.activity.template.PlayTypeActivity;
import com.belnevex.pro.hudongba.entity.PublishActivityEntity;
import com.belnevex.pro.hudongba.utils.IntentUtils;

public class PublishActivityDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept for onClick, which launches screens with it after construction.
     */
    private Context context;

    /**
     * 设置对话框消失的监听器
     */

    public PublishActivityDialog setDismissCallback(DialogInterface.OnDismissListener listener) {
        // Returns the dialog so the call can be chained, e.g. new
        // PublishActivityDialog(...).setDismissCallback(l).show().
        setOnDismissListener(listener);
        return this;
    }

    /**
     * With type "1", grid taps dismiss the dialog before navigating.
     */
    public PublishActivityDialog(@NonNull Context context, View view, int gravity, String type) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        // Any exception during setup is printed and swallowed, so the dialog still exists but
        // every step after the failure is skipped; a failure before setContentView leaves it with
        // no content.
        try {
            // Reset to "0" on every construction, before any step that can fail.
            AppConfig.publishFlag = "0";
            CommonUtils.trackEvent("发布类型选择页的曝光量");//统计曝光量

            getWindow();

            LayoutInflater inflater = LayoutInflater.from(context);
            View textEntryView = inflater.inflate(com.belnevex.hdb.R.layout.dialog_activity_publish, null);// inflate填充器，把一个布局xml文件转换为view视图 在这个地方获得当前布局
            textEntryView.measure(0, 0);// 生成宽高的测量规格，0可以通用。
            //查看 界面，取消
            if ("1".equals(type)) {
                dismiss();
            }

            final ScrollGridView gridView = (ScrollGridView) textEntryView.findViewById(R.id.scroll_gridView);

            ImageView imageAd = (ImageView) textEntryView.findViewById(R.id.image_ad);

            //线下活动：
            LinearLayout lloutLine = (LinearLayout) textEntryView.findViewById(R.id.ll_out_line);
            //在线课堂：
            LinearLayout llOnLine = (LinearLayout) textEntryView.findViewById(R.id.ll_on_line);
            //线上沙龙：
            LinearLayout llSlalon = (LinearLayout) textEntryView.findViewById(R.id.ll_salon);
            //拼团活动：
            LinearLayout llGroupParty = (LinearLayout) textEntryView.findViewById(R.id.ll_group_party);
            //抽奖活动：
            LinearLayout llLuckDraw = (LinearLayout) textEntryView.findViewById(R.id.ll_luck_draw);
            //互动秀：
            LinearLayout llH5 = (LinearLayout) textEntryView.findViewById(R.id.ll_h5);
            // 问卷调查：
            LinearLayout llQuestionnaire = (LinearLayout) textEntryView.findViewById(R.id.ll_questionnaire);
            // 信息登记：
            LinearLayout llRegister = (LinearLayout) textEntryView.findViewById(R.id.ll_register);
            // 考试评测：
            LinearLayout llExamination = (LinearLayout) textEntryView.findViewById(R.id.ll_examination);


            //设置点击监听事件
            lloutLine.setOnClickListener(this);
            llOnLine.setOnClickListener(this);
            llSlalon.setOnClickListener(this);
            llGroupParty.setOnClickListener(this);
            llLuckDraw.setOnClickListener(this);
            llH5.setOnClickListener(this);
            llQuestionnaire.setOnClickListener(this);
            llRegister.setOnClickListener(this);
            llExamination.setOnClickListener(this);

            //广告条
            loadAdBanner(context, imageAd);


            // The grid's entries come from remote config rather than the layout; if Gson yields
            // null for that JSON, getProList throws and the close controls and content view are
            // never set up.
            String json = ConfigUtils.getString("app_post_list_2");
            PublishActivityEntity activityEntity = new com.google.gson.Gson().fromJson(json, PublishActivityEntity.class);
            gridView.setAdapter(new ProListAdapter(context, activityEntity.getProList()));
            // The listener gets the grid so it can read the tapped bean back from the adapter.
            gridView.setOnItemClickListener(new PromotionItemClickListener(this, type, gridView, context));


            //点击关闭按钮
            RelativeLayout btnClose = (RelativeLayout) textEntryView.findViewById(R.id.iv_close);
            RotateAnimation roate = new RotateAnimation(270, 0, btnClose.getWidth() / 2, btnClose.getHeight() / 2);
            btnClose.setAnimation(roate);
            btnClose.setOnClickListener(view1 -> closeDialog(view1));
            btnClose.setOnClickListener(new CloseIconClickListener(this));
            // rl_close is a second close target with the same event and dismiss behavior.
            textEntryView.findViewById(R.id.rl_close).setOnClickListener(new CloseRectClickListener(this));

            // bindFormEntries runs after the content is set, so a failure there still leaves the
            // chooser usable.
            setContentView(textEntryView);
            bindFormEntries(context, textEntryView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeDialog(View view) {
        dismiss();
    }

    private void bindFormEntries(final Context context, View root) {
        LinearLayout formLayout = root.findViewById(R.id.new_form_layout);
        TextView tvCreate = root.findViewById(R.id.new_form);
        ClearEditText templateId = root.findViewById(R.id.new_query_et);
        TextView queryButton = root.findViewById(R.id.new_query_bt);
        // The flag only shows or hides the form rows; their listeners are attached either way.
        if (ApiConfig.newFormEnabled) {
            formLayout.setVisibility(View.VISIBLE);
        } else {
            formLayout.setVisibility(View.GONE);
        }
        tvCreate.setOnClickListener(new CreateFormClickListener(this, context));
        queryButton.setOnClickListener(new FormIdClickListener(this, templateId, context));
    }


    @Override
    public void onClick(View v) {
        //点击的事件

        switch (v.getId()) {
            // The first three rows share ReleaseNavigator.startTemplateRelease and differ only in
            // the second and last arguments ("0",0 / "1",1 / "2",1). No branch in this switch
            // dismisses the dialog.
            case R.id.ll_out_line:
                //线下活动
                CommonUtils.trackEvent("发布选择页-【线下活动】点击量");
                ReleaseNavigator.startTemplateRelease((Activity) context,"101","0","",0);
                break;
            case R.id.ll_on_line:
                //在线课堂
                CommonUtils.trackEvent("发布选择页-【在线课堂】点击量");
                ReleaseNavigator.startTemplateRelease((Activity) context,"101","1","",1);//在线课堂
                break;
            case R.id.ll_salon:
                //线上沙龙
                CommonUtils.trackEvent("发布选择页-【线上沙龙】点击量");
                ReleaseNavigator.startTemplateRelease((Activity) context,"101","2","",1);//线上沙龙
                break;
            case R.id.ll_group_party:
                //拼团活动
                if (!CommonUtils.isLoggedIn()) {
                    // Logged-out users are sent to LoginByWechatActivity and the click is not
                    // tracked; the lottery row below does the same.
                    Intent intent = new Intent(context, LoginByWechatActivity.class);
                    context.startActivity(intent);
                    return;
                }

                CommonUtils.trackEvent("发布选择页-【拼团活动】点击量");
                // These two rows open their creation screens directly, with an empty
                // promotionId36, type "1" and no playType.
                Bundle grouppartybundle = new Bundle();
                grouppartybundle.putString("promotionId36", "");
                grouppartybundle.putString("type", "1");
                IntentUtils.startActivity(((Activity) context), CreationGroupPartyActivity.class, grouppartybundle);

                break;
            case R.id.ll_luck_draw:
                //抽奖活动
                if (!CommonUtils.isLoggedIn()) {
                    Intent intent = new Intent(context, LoginByWechatActivity.class);
                    context.startActivity(intent);
                    return;
                }

                CommonUtils.trackEvent("发布选择页-【抽奖活动】点击量");
                Bundle luckbundle = new Bundle();
                luckbundle.putString("promotionId36", "");
                luckbundle.putString("type", "1");

                IntentUtils.startActivity(((Activity) context), CreationLotteryPartyActivity.class, luckbundle);
                break;
            case R.id.ll_h5:
                //互动秀
                CommonUtils.trackEvent("发布选择页-【互动秀】点击量");
                // The interactive-show, questionnaire, register and examination rows all set type
                // "1" and an empty promotionId36; they differ in playType and target screen.
                Bundle h5bundle = new Bundle();
                h5bundle.putString("type", "1");
                h5bundle.putString("promotionId36", "");
                h5bundle.putString("playType", "1");//活动类型
                IntentUtils.startActivity(((Activity) context), PlayTypeActivity.class, h5bundle);


                break;
            case R.id.ll_questionnaire:
                //问卷调查
                CommonUtils.trackEvent("发布选择页-【问卷调查】点击量");
                Bundle questionnairebundle = new Bundle();
                questionnairebundle.putString("type", "1");
                questionnairebundle.putString("promotionId36", "");
                questionnairebundle.putString("playType", "5");//活动类型
                IntentUtils.startActivity(((Activity) context), PlayTypeActivity.class, questionnairebundle);
                break;
            case R.id.ll_register:
                //信息登记
                CommonUtils.trackEvent("发布选择页-【信息登记】点击量");
                // Register and examination go to FormCateoryTemplateActivity instead, adding
                // categoryId, an empty exampleId and a scene: 154 with scene "2" here, 157 with
                // scene "3" below.
                Bundle registerbundle = new Bundle();
                registerbundle.putString("type", "1");
                registerbundle.putString("promotionId36", "");
                registerbundle.putString("playType", "5");//活动类型
                registerbundle.putString("categoryId", "154");//信息报名
                registerbundle.putString("exampleId", "");
                registerbundle.putString("scene", "2");//报名场景
                IntentUtils.startActivity(((Activity) context), FormCateoryTemplateActivity.class, registerbundle);
                break;
            case R.id.ll_examination:
                //考试评测
                CommonUtils.trackEvent("发布选择页-【考试评测】点击量");
                Bundle examinationbundle = new Bundle();
                examinationbundle.putString("type", "1");
                examinationbundle.putString("promotionId36", "");
                examinationbundle.putString("playType", "5");//活动类型
                examinationbundle.putString("categoryId", "157");//考试评测
                examinationbundle.putString("exampleId", "");
                examinationbundle.putString("scene", "3");//考试评测类型
                IntentUtils.startActivity(((Activity) context), FormCateoryTemplateActivity.class, examinationbundle);
                break;
            // Only the nine rows registered in the constructor use this listener, so this case
            // does nothing in practice.
            default:
                break;
        }
    }

    /**
     * 广告图
     *
     * @param context
     * @param imageAd
     */
    public void loadAdBanner(Context context, ImageView imageAd) {
        // The channel id falls back to "201" when none is saved; the reply goes to
        // AdBannerCallback together with this dialog and the image view.
        HomeAdverRequest homeAdverRequest = new HomeAdverRequest();
        String aChannel = PreferenceUtils.getString(context, "app_channel_id", "201");
        homeAdverRequest.requestHomeAdver(aChannel, "appfblx", new AdBannerCallback(this, context, imageAd));
    }
}
