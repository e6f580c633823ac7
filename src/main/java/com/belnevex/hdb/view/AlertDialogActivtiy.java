/*
 * Asks the user whether they like the update and acts on the answer. "喜欢" opens this package's
 * page in the device's app market, and "不喜欢" shows a second prompt offering feedback or dismissal.
 * Three views in the layout also get grade, cancel and feedback listeners. Each handler shown here
 * ends with finish(), so the activity lasts only as long as the prompt.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.mine.FeedBackActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;

public class AlertDialogActivtiy extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tip_dialog_no_title_three_btn);
        View appraise = findViewById(R.id.tv_grade);
        View cancel = findViewById(R.id.tv_cancel);
        View feedback = findViewById(R.id.tv_callback);

        appraise.setOnClickListener(new GradeClickListener(this));
        cancel.setOnClickListener(new CancelClickListener(this));
        feedback.setOnClickListener(new CallbackClickListener(this));

        DialogUtils.showConfirmDialog(this, "你喜欢乐聚的这次升级么？", "喜欢", "不喜欢",
                this::openMarket, this::showFeedbackPrompt);
    }

    /**
     * 跳转到应用商店进行好评
     */
    void openMarket(View v) {
        //　跳手机内置应用市场
        try {
            // The market: scheme is passed to whichever installed app handles it, keyed by this
            // app's package name.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
            CommonUtils.showToast(AlertDialogActivtiy.this, R.string.no_market_on_phone, 0);
        }
    }

    /**
     * 提示用户写用户反馈意见
     */
    private void showFeedbackPrompt(View v) {
        DialogUtils.showConfirmDialog(this, "乐聚希望能带给你更好的体验，请告诉我们如何改进。", "写反馈",
                "不再显示", this::openFeedback, this::closeDialog);
    }

    /**
     * 打开用户反馈页面
     */
    void openFeedback(View v) {
        Intent intent = new Intent(this, FeedBackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    void closeDialog(View v) {
        finish();
    }

}
