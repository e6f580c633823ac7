/*
 * Shows the details of one sent notification record and the list of people it was sent to. The
 * record arrives as a serialized extra. onCreate reads it, binds the views, fills in status, type,
 * title and content, and then requests page 1 of the send log. onClick routes taps to five
 * actions: copying the content, retrying page 1 from the error layout, loading the page in pageNo,
 * switching the recipient text between its full and abbreviated forms, and going back. Both exit
 * paths, the back key and the title-bar back button, go through goBack so the closing animation is
 * the same.
 */
package com.belnevex.hdb.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.api.service.SendLogListApi;
import app.api.service.result.entity.MsgSendRecordEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.utils.AppConfig;

/**
 * 发送记录详情页面
 */

public class MsgRecordDetailsActivity extends BaseActivity implements View.OnClickListener {
    private View rootView;
    /**
     * Record read from the "entity" extra. loadPage and loadMore read entity.id without a null
     * check, so the extra must be present for the initial request in fillData to be sent.
     */
    MsgSendRecordEntity entity;
    ScrollView scrollView;

    private TextView reasonView, titleView, contentView;
    private TextView typeView;
    TextView moreView, partnerView;
    RelativeLayout loadingLayout, errorLayout;

    /**
     * Only when this equals "1" does the abbreviated recipient view also show the more link. This
     * class reads it but never reassigns it.
     */
    String moreFlag = "1";
    /**
     * Page number sent when the more link is tapped. It starts at 1, and this class never changes
     * it.
     */
    int pageNo = 1;

    /**
     * The two recipient texts that toggleExpand swaps into partnerView. Both start empty, so a
     * toggle before they are set shows an empty field.
     */
    String fullPartner = "", abbrPartner = "";

    /**
     * Read by toggleExpand before onClick flips it, so each tap acts on the value from before the
     * tap.
     */
    private Boolean expanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and kept in rootView, then set as the content view. The
        // findViewById calls in initViews only work after setContentView.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_msg_record_details, null);
        setContentView(rootView);
        readIntent();
        initViews();
        fillData();
        // Slide-in pair for opening. goBack plays the mirrored pair on close.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            entity = (MsgSendRecordEntity) intent.getSerializableExtra("entity");
        }
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("通知详情");
        LinearLayout layoutBack = (LinearLayout) findViewById(R.id.layout_title_bar_back);
        layoutBack.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_title_bar_back_text)).setText(R.string.back);
        ((Button) findViewById(R.id.btn_title_bar_skip)).setVisibility(View.GONE);

        scrollView = (ScrollView) findViewById(R.id.sv_msg_record_details);
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_details_loading);
        errorLayout = (RelativeLayout) findViewById(R.id.layout_init_net_error);

        reasonView = (TextView) findViewById(R.id.tv_msg_record_details_reason);
        titleView = (TextView) findViewById(R.id.tv_msg_record_details_title);
        moreView = (TextView) findViewById(R.id.layout_msg_record_details_more);
        partnerView = (TextView) findViewById(R.id.tv_msg_record_details_partner);
        contentView = (TextView) findViewById(R.id.tv_msg_record_details_content);
        typeView = (TextView) findViewById(R.id.tv_msg_record_details_type);

        findViewById(R.id.layout_msg_record_details_user_show).setOnClickListener(this);
        // 复制内容
        findViewById(R.id.btn_msg_record_details_copy).setOnClickListener(this);
        layoutBack.setOnClickListener(this);
        moreView.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
    }

    private void fillData() {
        if (entity != null) {
            // Maps the status code to a label: "0" is under review, "1" is sent, and "2" is
            // rejected with entity.reason appended. Any other value, including null, clears the
            // label.
            if ("0".equals(entity.state)) {
                reasonView.setText("审核中");
            } else if ("1".equals(entity.state)) {
                reasonView.setText("发送成功");
            } else if ("2".equals(entity.state)) {
                reasonView.setText("审核不通过：" + entity.reason);
            } else {
                reasonView.setText("");
            }
            typeView.setText(entity.infoType);
            titleView.setText(entity.title);
            contentView.setText(entity.content);

        }
        //最后加载发送详情列表数据
        loadPage("1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_msg_record_details_copy:
                copyToClipboard(entity.content);
                break;

            case R.id.layout_init_net_error:
                loadPage("1");
                break;

            case R.id.layout_msg_record_details_more:
                // pageNo is turned into a string because the API takes every paging argument as
                // text. The reply goes to SendLogMoreListener rather than the first-page listener.
                loadMore(pageNo + "");
                break;

            case R.id.layout_msg_record_details_user_show:
                // The flip must come after toggleExpand. Swapping the two lines would invert which
                // text each tap shows.
                toggleExpand();
                expanded = !expanded;
                //伸展状态切换
                break;

            case R.id.layout_title_bar_back:
                goBack();
                break;
        }
    }


    private void loadPage(String pageNum) {
        // Requests a page of 20 send-log rows for the current user and this record. The reply is
        // handled by SendLogListener, which is used both for the first load and for a retry from
        // the error layout.
        new SendLogListApi().requestSendLogs(AppConfig.getUserId(), entity.id, pageNum, "20", new SendLogListener(this));
    }

    private void loadMore(String pageNum) {
        new SendLogListApi().requestSendLogs(AppConfig.getUserId(), entity.id, pageNum, "20", new SendLogMoreListener(this));
    }

    // 切换显示全部收件人或部分收件人
    private void toggleExpand() {
        // Trace from the start: expanded is false, so the first tap shows abbrPartner and shows
        // the more link only if moreFlag is "1". onClick then sets expanded to true, so the second
        // tap shows fullPartner and hides the link.
        if (expanded) {
            //收缩状态,准备变展开
            partnerView.setText(fullPartner);
            moreView.setVisibility(View.GONE);
        } else {
            //展开状态,准备变收缩
            partnerView.setText(abbrPartner);
            if ("1".equals(moreFlag)) {
                moreView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 复制到剪切板
     *
     * @param content 需要复制的内容
     */
    @SuppressWarnings("deprecation")
    protected void copyToClipboard(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing whitespace is trimmed before copying. This uses the android.text
        // ClipboardManager API, which is why the deprecation warning is suppressed.
        cmb.setText(content.trim());// 传入的是文本内容
        showToast("内容已复制", 0);
    }

    /**
     * 重写点击返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs goBack first so the closing animation is applied. The event is still
        // passed on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回
     */
    protected void goBack() {
        MsgRecordDetailsActivity.this.finish();
        // Called after finish() so the reverse slide replaces the default exit transition.
        MsgRecordDetailsActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }
}
