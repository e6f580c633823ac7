/*
 * Lets the user pick an authentication type (personal, enterprise or organization) from a list
 * carried in the AuditMessageEntity passed as the "data" extra, then opens the matching
 * application screen. onCreate reads the intent extras into fields, and initViews binds the type
 * list to an AuditTypeAdapter. Each row tap goes through onApplyTypeItemClick, which uses
 * applyValidateState and audit_status of the earlier application to decide whether to open the
 * form at once or to show a hint or confirm dialog first. openApplyPage builds the next intent,
 * prefilling it from an earlier application of the same type, and for types 1 to 3 forwards the
 * share fields, fromWhere and sales unchanged.
 */
package com.belnevex.hdb.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.api.service.result.entity.AuditMessageEntity;
import app.api.service.result.entity.IntroducedEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.AuditTypeAdapter;
import com.belnevex.hdb.base.BaseAppCompatActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StatisticsUtils;

/**
 * 选择认证的身份
 **/
public class ChooseAuthenticationTypeActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Stays empty unless the caller supplies an apply_type extra.
     */
    private String applyType = "";
    /**
     * Overwritten from the intent, so it becomes null when the extra is missing; it is only passed
     * on to the next screen.
     */
    private String sales = "";

    /**
     * Earlier application state together with the type list and the dialog tips; initViews, the
     * click handler and the dialog callbacks all read it, so it must be set before initViews runs.
     */
    private AuditMessageEntity applyData;
    /**
     * Share settings received from the caller and handed on unchanged to whichever application
     * screen is opened.
     */
    private String fromWhere, qqIcon, shareDescription, shareSms, shareTitle, shareWapUrl, shareWechatUrl, weiboIcon,
            weixinIconAndroid, weixinMsgIcon, weixinTlIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyStatusBarStyle();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_authentication_type);
        // Must run before initViews, which dereferences the applyData read here.
        registerNetStateListener();
        initViews();
        startAnimLeftIn();
    }

    /**
     * 读取页面参数
     */
    private void registerNetStateListener() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves its field null, and the null is forwarded as is.
            sales = intent.getStringExtra("sales");
            fromWhere = intent.getStringExtra("fromWhere");
            qqIcon = intent.getStringExtra("qq_icon");
            shareDescription = intent.getStringExtra("share_description");
            shareSms = intent.getStringExtra("share_sms");
            shareTitle = intent.getStringExtra("share_title");
            shareWapUrl = intent.getStringExtra("share_wap_url");
            shareWechatUrl = intent.getStringExtra("share_wechat_url");
            weiboIcon = intent.getStringExtra("weibo_icon");
            weixinIconAndroid = intent.getStringExtra("weixin_icon_android");
            weixinMsgIcon = intent.getStringExtra("weixin_msg_icon");
            weixinTlIcon = intent.getStringExtra("weixin_tl_icon");

            // Null when the caller left out the "data" extra.
            applyData = intent.getParcelableExtra("data");
            // Only the presence of the extra is checked; its value is ignored and the type is
            // taken from applyData.
            if (intent.hasExtra("apply_type")) {
                applyType = applyData.apply_type;
            }
        }
    }

    private void initViews() {
        initTitleBar("", "选择认证类型", "");
        TextView hint = findViewById(R.id.tv_hint);
        if (applyData != null || !CommonUtils.isEmpty(applyData.applyTypeTip)) {
            hint.setText(applyData.applyTypeTip);
        }
        RecyclerView recyclerView = findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AuditTypeAdapter adapter = new AuditTypeAdapter(this);
        adapter.setAndNotifyData(applyData.applyTypeList);
        // Each row tap passes on that row's item, cast to IntroducedEntity.
        adapter.setOnItemClickListener((view, position, data) -> onApplyTypeItemClick(view, position, (IntroducedEntity) data));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The order of the checks matters. applyValidateState "1" wins over any audit_status and opens
     * the form prefilled from applyData. Otherwise audit_status "0" opens an empty form, "3" or
     * "4" opens it prefilled, and "2" goes to the dialog branches; any other status does nothing.
     * For example, state "0" with status "4" ends in openApplyPage(data, applyData).
     */
    private void onApplyTypeItemClick(View view, int position, IntroducedEntity data) {
        if (TextUtils.equals(applyData.applyValidateState, "1")) {
            openApplyPage(data, applyData);
            return;
        }

        if (TextUtils.equals(applyData.audit_status, "0")) {
            openApplyPage(data, null);
        } else if (TextUtils.equals(applyData.audit_status, "3") || TextUtils.equals(applyData.audit_status, "4")) {
            openApplyPage(data, applyData);
        } else if (TextUtils.equals(applyData.audit_status, "2")) {
            //如果用户从认证类型选择界面中选择了和审核权益中相同的认证，
            if (applyData.apply_type.equals(data.applyTypeSub)) {
                // Same type with applyValidateState "0" only shows an informational hint and opens
                // nothing.
                if (TextUtils.equals(applyData.applyValidateState, "0")) {
                    DialogUtils.showHint(this, applyData.sameApplyTip,
                            "我知道了", 17, null);
                } else {
                    // Without a changedPayApplyList the prefill comes from applyData; otherwise
                    // confirming prefills from the changed application.
                    if (applyData.changedPayApplyList == null) {
                        DialogUtils.showConfirmDialog(this, applyData.sameApplyTip,
                                "立即认证", "取消", view1 -> onSameApplyAuthClick(data, view1), null);
                    } else {
                        DialogUtils.showConfirmDialog(this, applyData.sameApplyTip,
                                "立即认证", "取消", view1 -> onChangedPayApplyClick(data, view1), null);
                    }
                }
            } else {
                //如果用户从认证类型选择界面中选择了和审核权益中不相同的认证，
                if (applyData.changedPayApplyList != null &&
                        applyData.changedPayApplyList.apply_type.equals(data.applyTypeSub)
                        && (("3").equals(applyData.changedPayApplyList.audit_status) || ("4").equals(applyData.changedPayApplyList.audit_status))) {
                    // A different type that matches changedPayApplyList, whose status is "3" or
                    // "4": confirming prefills the form from that changed application.
                    DialogUtils.showConfirmDialog(this, applyData.diffApplyTip,
                            "确定", "取消", view1 -> onDiffApplyConfirmClick(data, view1), null);
                } else {
                    // Any other different type: confirming opens an empty form.
                    DialogUtils.showConfirmDialog(this, applyData.diffApplyTip,
                            "确定", "取消", view1 -> onDiffApplyCancelClick(data, view1), null);
                }
            }
        }
    }

    /**
     * Confirm handler for the same-type case when no changed application exists.
     */
    private void onSameApplyAuthClick(IntroducedEntity data, View view) {
        openApplyPage(data, applyData);
    }

    /**
     * Confirm handler for the same-type case; prefills from the changed application.
     */
    private void onChangedPayApplyClick(IntroducedEntity data, View view) {
        openApplyPage(data, applyData.changedPayApplyList);
    }

    /**
     * Confirm handler for a different type that matches the changed application.
     */
    private void onDiffApplyConfirmClick(IntroducedEntity data, View view) {
        openApplyPage(data, applyData.changedPayApplyList);
    }

    /**
     * Confirm handler for a different type with no matching changed application; nothing is
     * prefilled.
     */
    private void onDiffApplyCancelClick(IntroducedEntity data, View view) {
        openApplyPage(data, null);
    }

    /**
     * Type "1" opens ApplyAuthenticationActivity, while "2" and "3" open
     * ApplyAuthenticationFirstTipActivity; any other value starts nothing. Prefill extras are
     * added only when lastApplyData is non-null and its apply_type equals the tapped type. For
     * example, an earlier type "2" application adds nothing when the user taps type "3".
     */
    private void openApplyPage(IntroducedEntity data, AuditMessageEntity lastApplyData) {
        Intent intent = new Intent();
        // A switch on a String throws NullPointerException when applyTypeSub is null.
        switch (data.applyTypeSub) {
            case "1":
                CommonUtils.trackEvent("选择个人认证点击量");
                StatisticsUtils.onEvent("sponsor_identity_type_personal");
                intent.setClass(this, ApplyAuthenticationActivity.class);
                if (lastApplyData != null) {
                    if (lastApplyData.apply_type != null && lastApplyData.apply_type.equals("1")) {
                        intent.putExtra("documentType", lastApplyData.documentType);
                        intent.putExtra("documentName", lastApplyData.documentName);
                        // has_history_data is set to "1" only together with the prefill extras.
                        intent.putExtra("has_history_data", "1");
                        intent.putExtra("personal_real_name", lastApplyData.apply_name);
                        intent.putExtra("personal_identity_str", lastApplyData.identity_str);
                        intent.putExtra("personal_identity_uri", lastApplyData.identity_uri);
                        intent.putExtra("personal_identity_back_uri", lastApplyData.identity_back_uri);
                        intent.putExtra("person_identity_front_uri", lastApplyData.identity_front_uri);
                    }
                }
                intent.putExtra("qq_icon", qqIcon);
                intent.putExtra("share_description", shareDescription);
                intent.putExtra("share_sms", shareSms);
                intent.putExtra("share_title", shareTitle);
                intent.putExtra("share_wap_url", shareWapUrl);
                intent.putExtra("share_wechat_url", shareWechatUrl);
                intent.putExtra("weibo_icon", weiboIcon);
                intent.putExtra("weixin_icon_android", weixinIconAndroid);
                intent.putExtra("weixin_msg_icon", weixinMsgIcon);
                intent.putExtra("weixin_tl_icon", weixinTlIcon);

                // apply_type comes from the branch, not from lastApplyData.
                intent.putExtra("apply_type", "1");
                intent.putExtra("fromWhere", fromWhere);
                intent.putExtra("sales", sales);
                startActivity(intent);
                break;
            case "2":
                CommonUtils.trackEvent("选择企业认证点击量");
                StatisticsUtils.onEvent("sponsor_identity_type_enrollprise");
                intent.setClass(this, ApplyAuthenticationFirstTipActivity.class);
                if (lastApplyData != null) {
                    if (lastApplyData.apply_type != null && lastApplyData.apply_type.equals("2")) {
                        intent.putExtra("documentType", lastApplyData.documentType);
                        intent.putExtra("documentName", lastApplyData.documentName);

                        // For enterprise and organization the personal_* keys carry the contact
                        // person, and apply_name goes to companyName instead.
                        intent.putExtra("personal_real_name", lastApplyData.company_contact_name);
                        intent.putExtra("personal_identity_str", lastApplyData.identity_str);
                        intent.putExtra("personal_identity_uri", lastApplyData.identity_uri);
                        intent.putExtra("personal_identity_back_uri", lastApplyData.identity_back_uri);
                        intent.putExtra("person_identity_front_uri", lastApplyData.identity_front_uri);
                        intent.putExtra("companyName", lastApplyData.apply_name);
                        intent.putExtra("lisence_code", lastApplyData.lisence_code);
                        intent.putExtra("responsibleName", lastApplyData.deputy_name);
                        intent.putExtra("lisence_uri", lastApplyData.lisence_uri);

                        intent.putExtra("has_history_data", "1");
                    }
                }
                intent.putExtra("qq_icon", qqIcon);
                intent.putExtra("share_description", shareDescription);
                intent.putExtra("share_sms", shareSms);
                intent.putExtra("share_title", shareTitle);
                intent.putExtra("share_wap_url", shareWapUrl);
                intent.putExtra("share_wechat_url", shareWechatUrl);
                intent.putExtra("weibo_icon", weiboIcon);
                intent.putExtra("weixin_icon_android", weixinIconAndroid);
                intent.putExtra("weixin_msg_icon", weixinMsgIcon);
                intent.putExtra("weixin_tl_icon", weixinTlIcon);

                intent.putExtra("apply_type", "2");
                intent.putExtra("fromWhere", fromWhere);
                intent.putExtra("sales", sales);
                startActivity(intent);
                break;
            case "3":
                CommonUtils.trackEvent("选择企组织认证点击量");
                StatisticsUtils.onEvent("sponsor_identity_type_organization");
                intent.setClass(this, ApplyAuthenticationFirstTipActivity.class);
                if (lastApplyData != null) {
                    if (lastApplyData.apply_type != null && lastApplyData.apply_type.equals("3")) {
                        intent.putExtra("documentType", lastApplyData.documentType);
                        intent.putExtra("documentName", lastApplyData.documentName);

                        intent.putExtra("personal_real_name", lastApplyData.company_contact_name);
                        intent.putExtra("personal_identity_str", lastApplyData.identity_str);
                        intent.putExtra("personal_identity_uri", lastApplyData.identity_uri);
                        intent.putExtra("personal_identity_back_uri", lastApplyData.identity_back_uri);
                        intent.putExtra("person_identity_front_uri", lastApplyData.identity_front_uri);
                        intent.putExtra("companyName", lastApplyData.apply_name);

                        // Organization reuses the licence keys but fills them from code_str and
                        // code_uri instead of lisence_code and lisence_uri.
                        intent.putExtra("lisence_code", lastApplyData.code_str);
                        intent.putExtra("responsibleName", lastApplyData.deputy_name);
                        intent.putExtra("lisence_uri", lastApplyData.code_uri);

                        intent.putExtra("has_history_data", "1");

                    }
                }
                // Only the organization branch forwards the tapped IntroducedEntity itself.
                intent.putExtra("data", data);

                intent.putExtra("qq_icon", qqIcon);
                intent.putExtra("share_description", shareDescription);
                intent.putExtra("share_sms", shareSms);
                intent.putExtra("share_title", shareTitle);
                intent.putExtra("share_wap_url", shareWapUrl);
                intent.putExtra("share_wechat_url", shareWechatUrl);
                intent.putExtra("weibo_icon", weiboIcon);
                intent.putExtra("weixin_icon_android", weixinIconAndroid);
                intent.putExtra("weixin_msg_icon", weixinMsgIcon);
                intent.putExtra("weixin_tl_icon", weixinTlIcon);

                intent.putExtra("apply_type", "3");
                intent.putExtra("fromWhere", fromWhere);
                intent.putExtra("sales", sales);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onBackPressed() {
        // Back goes through leftClick instead of the default finish.
        leftClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counted on every resume, so returning from a child screen counts again.
        CommonUtils.trackEvent("认证类型选择页打开量");
    }
}
