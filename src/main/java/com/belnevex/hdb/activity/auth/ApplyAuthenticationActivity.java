/*
 * Collects the data for an authentication request: a real name, a document number checked against
 * the selected document type's pattern, photos of the identity document and, for application types
 * other than "1", a stamped letter. Before any view work, registerNetStateListener copies intent
 * extras (share texts, application type, optional history data) into fields. initViews then reads
 * those fields to set titles and prefill images. Text watchers keep the submit button's enabled
 * state current. Image slots open an instruction dialog, then the photo picker, and onPhotoPicked
 * stores the chosen local path in the slot's URI field. On submit, uploadImages sorts every image
 * into either a direct server value or a local file to send, uploadNext sends the files one at a
 * time using the shared index, and submitToServer finally posts the form with the collected map.
 */
package com.belnevex.hdb.activity.auth;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.api.service.ImageUploadRequest;
import app.api.service.VerifyCodeRequest;
import app.api.service.result.entity.AuditMessageEntity;
import app.api.service.result.entity.CertificationTypeEntity;
import app.api.service.result.entity.ShareEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.auth.request.AuditPayRequest;
import com.belnevex.hdb.base.BaseAppCompatActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.CountdownHelper;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.ReasonListProvider;
import com.belnevex.hdb.utils.SharedPrefsHelper;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.utils.WebUrls;
import com.belnevex.hdb.utils.photopicker.PhotoPickerHelper;
import com.belnevex.hdb.utils.share.ShareHelper;
import com.belnevex.hdb.view.ClearEditText;
import com.belnevex.hdb.view.PersonalAuthenticationFrontDialog;
import com.belnevex.hdb.view.PersonalAuthenticationIdentityFrontDialog;
import com.belnevex.hdb.view.PersonalAuthenticationLetterDialog;
import com.belnevex.hdb.view.PersonalAuthenticationReverseDialog;
import com.belnevex.hdb.view.PreviewLargeImageDialog;
import com.belnevex.hdb.view.ShareDialog;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.hdb.view.uiview.BottomChooseDialog;
import com.belnevex.hdb.view.uiview.ManagerEditItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is also the click listener for every tappable view it wires up, so onClick
 * dispatches on view id.
 */
public class ApplyAuthenticationActivity extends BaseAppCompatActivity implements View.OnClickListener {
    String fromWhere = "";
    private TextView frontAgainText, reverseAgainText, letterAgainText, identityAgainText, submitButton, statementText;
    private ImageView frontImage, reverseImage, letterImage, identityFrontImage;

    private ClearEditText realNameEdit, identityNumEdit;
    private EditText verifyCodeEdit;

    private TextView bindMobileText, verifyButton;
    ManagerEditItemView certificateItemView;
    ListView typeListView;
    private File photoFile;
    private AuditMessageEntity auditMessage;

    /**
     * Set to true when an instruction dialog is confirmed and back to false in onPhotoPicked, so
     * they mark a pick that is still in progress.
     */
    private boolean frontPhotoTaken, reversePhotoTaken, letterPhotoTaken;
    private CheckBox agreeCheckBox;

    private String applyType = "";
    private String shareWechatUrl, shareSms, shareTitle, shareWapUrl, shareSummary, qqIconUrl, weibo_icon, weixin_icon, weixin_msg_icon, weixin_tl_icon;
    String sales = "";

    private String confirmMessage = "";

    /**
     * Each image field holds either a remote http address, which comes from history data, or a
     * bare local file path from the picker; an empty string means no image yet. Which of these it
     * holds decides both preview-versus-pick in previewOrPickImage and pass-through-versus-upload
     * in collectUploadUrl.
     */
    private String identityFrontUri = "";
    private String identityBackUri = "";
    private String identityFrontageUri = "";
    private String letterUri = "";

    private String registerAddress = "";
    private String businessLicense = "";
    private String shopLogo = "";
    private String shopCover = "";
    private String responsibleName = "";
    private String companyName = "";

    /**
     * The default accepts 15 characters (14 digits plus one letter or digit) or 18 characters (17
     * digits plus one); for example, 17 digits followed by X matches the second group. initViews
     * replaces it with the stored type's documentReg when a document type id from history matches
     * an entry.
     */
    Pattern identityPattern = Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
    private String realName = "", identityNum = "";
    private String hasHistoryData = "";

    /**
     * Only filled from the intent when the application type is "2" or "3"; licenseUri is uploaded
     * only for those types.
     */
    private String licenseCode = "", licenseUri = "";

    private PhotoPickerHelper photoPicker;

    /**
     * The list index into this list is selectTypePosition, which CertificationTypeAdapter uses to
     * highlight the current row.
     */
    List<CertificationTypeEntity> lisTypeEntity = new ArrayList<>();
    String id_type_now = "", id_type_now_name = "";
    private String bindMobile = "", verifyCode = "";
    /**
     * uploadFileList fixes the order of keys still to upload, and uploadFileMap maps each of those
     * keys to its local path. newMap collects the key-to-server-value pairs that submitToServer
     * sends.
     */
    Map<String, String> uploadFileMap = new HashMap<>();
    List<String> uploadFileList = new ArrayList<>();
    Map<String, String> oldMap = new HashMap<>();
    Map<String, String> newMap = new HashMap<>();

    private Context context;
    /**
     * Held so onDestroy can stop the countdown started in bindLifecycle.
     */
    private rx.Subscription countDownSubscription;

    /**
     * index is the position in uploadFileList of the file being uploaded; it goes back to 0 when
     * the chain starts and when it finishes.
     */
    int index, selectTypePosition;
    private View contentView;
    BottomChooseDialog typeChooseDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, ahead of the window content being set up.
        applyStatusBarStyle();
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_apply_authentication, null);
        setContentView(contentView);
        context = this;

        // Must run before initViews, because initViews branches on applyType and hasHistoryData,
        // which this call fills from the intent.
        registerNetStateListener();
        initViews();
        // Needs the edit views found by initViews, so it must come after it.
        bindTextWatchers();

        // Created after initViews, so code that runs earlier must not touch photoPicker. The null
        // checks elsewhere guard against that.
        photoPicker = new PhotoPickerHelper(this);

        startAnimLeftIn();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results for camera or storage requests made by the picker are handed on only
        // once the picker exists.
        if (null != photoPicker) {
            photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops countdown ticks from updating verifyButton after the activity is gone.
        if (null != countDownSubscription) {
            countDownSubscription.unsubscribe();
        }
    }

    /**
     * Only reads state: the bound mobile from shared preferences and all intent extras into
     * fields. No listener is registered here.
     */
    private void registerNetStateListener() {
        Intent intent = getIntent();
        bindMobile = SharedPrefsHelper.getString(ApplyAuthenticationActivity.this, "userBindMobile", "");
        if (intent != null) {

            auditMessage = intent.getParcelableExtra("data");
            sales = intent.getStringExtra("sales");
            fromWhere = intent.getStringExtra("fromWhere");
            shopLogo = intent.getStringExtra("shopLogo");
            shopCover = intent.getStringExtra("shopCover");
            qqIconUrl = intent.getStringExtra("qq_icon");
            shareSummary = intent.getStringExtra("share_description");
            shareSms = intent.getStringExtra("share_sms");
            shareTitle = intent.getStringExtra("share_title");
            shareWapUrl = intent.getStringExtra("share_wap_url");
            shareWechatUrl = intent.getStringExtra("share_wechat_url");
            weibo_icon = intent.getStringExtra("weibo_icon");
            weixin_icon = intent.getStringExtra("weixin_icon_android");
            weixin_msg_icon = intent.getStringExtra("weixin_msg_icon");
            weixin_tl_icon = intent.getStringExtra("weixin_tl_icon");

            // "2" and "3" are the types initViews titles as enterprise and organization; only they
            // carry the company name, license and letter extras.
            if (intent.hasExtra("apply_type")) {
                applyType = intent.getStringExtra("apply_type");
                if (applyType.equals("2") || applyType.equals("3")) {
                    companyName = intent.getStringExtra("companyName");
                    licenseCode = intent.getStringExtra("lisence_code");
                    responsibleName = intent.getStringExtra("responsibleName");
                    licenseUri = intent.getStringExtra("lisence_uri");
                    letterUri = intent.getStringExtra("accredit");
                }
            }

            // History data overwrites applyType again, and supplies the document type and the
            // image URIs used for prefilling. letterUri is taken from the same "accredit" extra
            // either way.
            if (intent.hasExtra("has_history_data")) {
                hasHistoryData = intent.getStringExtra("has_history_data");
                applyType = intent.getStringExtra("apply_type");
                id_type_now = intent.getStringExtra("documentType");
                id_type_now_name = intent.getStringExtra("documentName");
                realName = intent.getStringExtra("personal_real_name");
                identityNum = intent.getStringExtra("personal_identity_str");
                identityFrontUri = intent.getStringExtra("personal_identity_uri");
                identityBackUri = intent.getStringExtra("personal_identity_back_uri");
                letterUri = intent.getStringExtra("accredit");
                identityFrontageUri = intent.getStringExtra("person_identity_front_uri");
            } else {
                // Clearing the type id lets initViews pick the ID-card entry as the default.
                id_type_now = "";
                id_type_now_name = "";
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        initTitleBar("", "", "");
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvOperationPerson = (TextView) findViewById(R.id.rl_write_operation_person);
        submitButton = (TextView) findViewById(R.id.btn_submit_authentication);

        frontImage = (ImageView) findViewById(R.id.iv_clicked_uploading_front);
        frontImage.setOnClickListener(this);
        reverseImage = (ImageView) findViewById(R.id.iv_clicked_uploading_reverse);
        reverseImage.setOnClickListener(this);
        letterImage = (ImageView) findViewById(R.id.iv_uploading_certification_letter);
        letterImage.setOnClickListener(this);

        frontAgainText = (TextView) findViewById(R.id.tv_uploading_again_front);
        frontAgainText.setOnClickListener(this);
        reverseAgainText = (TextView) findViewById(R.id.tv_uploading_again_reverse);
        reverseAgainText.setOnClickListener(this);
        letterAgainText = (TextView) findViewById(R.id.tv_uploading_certification_letter);
        letterAgainText.setOnClickListener(this);

        statementText = (TextView) findViewById(R.id.tv_msg_statement);
        statementText.setOnClickListener(this);

        realNameEdit = (ClearEditText) findViewById(R.id.edt_real_name);
        identityNumEdit = (ClearEditText) findViewById(R.id.edt_identity_num);

        verifyCodeEdit = (EditText) findViewById(R.id.edt_verification_code);

        certificateItemView = (ManagerEditItemView) findViewById(R.id.edit_item_certificate);
        // Sets the row label for the document type chooser.
        certificateItemView.setTitle("证件类型:   ");
        certificateItemView.setTitleSize(14f);
        // 0 and 8 are the values of View.VISIBLE and View.GONE, so the arrow shows and the divider
        // line is hidden.
        certificateItemView.setArrowVisibility(0);
        certificateItemView.setLineVisibility(8);
        certificateItemView.setOnClickListener(this);
        certificateItemView.setContentColor(getResources().getColor(R.color.theme_color_three));

        identityFrontImage = (ImageView) findViewById(R.id.iv_clicked_uploading_identity);
        identityFrontImage.setOnClickListener(this);
        identityAgainText = (TextView) findViewById(R.id.tv_uploading_again_identity);
        identityAgainText.setOnClickListener(this);

        bindMobileText = (TextView) findViewById(R.id.tv_userBindMobile);

        // The verification-code section is hidden, although verifyCodeEdit is still read and its
        // text is still submitted.
        findViewById(R.id.layout_security_verification).setVisibility(View.GONE);

        agreeCheckBox = (CheckBox) findViewById(R.id.cb_bind_card_agree);
        findViewById(R.id.tv_msg_agree).setOnClickListener(this);

        // Any applyType other than "1" or "2", including an empty one, falls into the organization
        // branch. Only the personal flow hides the letter section and counts as a single step.
        if (applyType.equals("1")) {
            CommonUtils.saveFlags("refer_person_renzheng", "1", "");
            tvTitle.setText("申请个人认证");
            tvOperationPerson.setVisibility(View.GONE);
            submitButton.setText("提交认证（1/1）");
            findViewById(R.id.layout_certification_letter).setVisibility(View.GONE);
        } else if (applyType.equals("2")) {
            CommonUtils.saveFlags("refer_company_renzheng", "1", "");
            tvTitle.setText("申请企业认证");
            tvOperationPerson.setVisibility(View.VISIBLE);
            submitButton.setText("提交认证（2/2）");
        } else {
            CommonUtils.saveFlags("refer_org_renzheng", "1", "");
            tvTitle.setText("申请组织认证");
            tvOperationPerson.setVisibility(View.VISIBLE);
            submitButton.setText("提交认证（2/2）");
        }
        // Prefills only when history was passed; remote addresses load straight into the image
        // views and reveal the matching re-upload labels.
        if (!StringUtils.isBlank(hasHistoryData)) {
            //回填数据
            realNameEdit.setText(realName);
            identityNumEdit.setText(identityNum);

            if (!StringUtils.isBlank(identityFrontUri)) {
                loadImage(identityFrontUri, frontImage, R.drawable.bg_clicked_uploading_selector);
                frontAgainText.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isBlank(identityBackUri)) {
                loadImage(identityBackUri, reverseImage, R.drawable.bg_clicked_uploading_selector);
                reverseAgainText.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isBlank(identityFrontageUri)) {
                loadImage(identityFrontageUri, identityFrontImage, R.drawable.bg_clicked_uploading_selector);
                identityAgainText.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isBlank(letterUri)) {
                loadImage(letterUri, letterImage, R.drawable.bg_clicked_uploading_selector);
                letterAgainText.setVisibility(View.VISIBLE);
            }
        }

        lisTypeEntity = ReasonListProvider.getCertificationTypes();

        // With no stored type id, the loop takes the id of the entry named as the ID card but
        // leaves selectTypePosition at 0 and keeps the default pattern. With a stored id, it
        // records that entry's position and compiles its documentReg; for example, a match on the
        // third entry sets selectTypePosition to 2. If nothing matches, both defaults stay.
        for (int i = 0; i < lisTypeEntity.size(); i++) {
            if (id_type_now != null && id_type_now.equals("")) {
                if (lisTypeEntity.get(i).documentName.equals("身份证")) {
                    id_type_now = lisTypeEntity.get(i).documentId;
                    break;
                }
            } else if (id_type_now != null && id_type_now.equals(lisTypeEntity.get(i).documentId)) {
                selectTypePosition = i;
                identityPattern = Pattern.compile(lisTypeEntity.get(i).documentReg);
                break;
            }
        }

        // Shows the stored type name, or the ID-card label when none was passed.
        if (StringUtils.isBlank(id_type_now_name)) {
            certificateItemView.setContent("身份证", false);
        } else {
            certificateItemView.setContent(id_type_now_name, false);
        }

        verifyButton = (TextView) findViewById(R.id.btn_get_phone_verify);
        verifyButton.setOnClickListener(this);
        // Sets the button's starting state from any prefilled values before the user types.
        updateSubmitState();

        TextView downloadView = (TextView) findViewById(R.id.download_renzheng);
        ShareEntity shareEntity1 = new ShareEntity();
        shareEntity1.qqIconUrl = qqIconUrl;
        shareEntity1.shareSummary = shareSummary;
        shareEntity1.sendToSMS = shareSms;
        shareEntity1.shareTitle = shareTitle;
        shareEntity1.shareWapUrl = shareWapUrl;
        shareEntity1.shareWechatUrl = shareWechatUrl;
        shareEntity1.wechatIconUrl = weixin_tl_icon;
        // Only the first, shorter string becomes the clickable part; tapping it opens the share
        // dialog with the share texts read from the intent.
        CommonUtils.setClickableText(this, downloadView, "下载填写《互动吧认证公函》并加盖公章",
                "下载填写《互动吧认证公函》",
                view1 -> showShareDialog(shareEntity1, view1));
    }

    private void showShareDialog(ShareEntity shareEntity, View v) {
        // A fixed address is placed on the clipboard before the share popup opens, so the user can
        // paste it outside the app.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copyurl", "http://link.example/auth-letter");
        cmb.setPrimaryClip(clipData);
        ShareHelper shareHelper = new ShareHelper(this);
        shareHelper.setShareParams("", "", "");
        ShareDialog mShareDialog = openShare(shareHelper, contentView, shareEntity, "",
                "", 100);
        mShareDialog.setShareTitle("分享到");
    }

    /**
     * 打开分享弹框
     *
     * @param shareHelper 分享帮助类
     * @param parent      父视图
     * @param shareEntity 分享内容
     * @param activityId  分享id
     */
    public ShareDialog openShare(ShareHelper shareHelper, View parent,
                                 ShareEntity shareEntity, String activityId, String shareType, int referFrom) {
        // Returns null when there is nothing to share, so callers that use the result must handle
        // null.
        if (shareEntity == null) {
            return null;
        }
        return shareHelper.showSharePopupAt(parent, shareEntity, activityId, shareType, referFrom);
    }

    private void bindTextWatchers() {
        // One watcher instance serves all three inputs.
        FormTextWatcher textWatcher = new FormTextWatcher(this);
        realNameEdit.addTextChangedListener(textWatcher);
        identityNumEdit.addTextChangedListener(textWatcher);
        verifyCodeEdit.addTextChangedListener(textWatcher);
    }

    final void updateSubmitState() {

        // Besides updating the button, this method caches the three input texts in fields.
        // submitAuthentication and submitToServer use those cached values rather than reading the
        // views again.
        realName = realNameEdit.getText().toString();
        identityNum = identityNumEdit.getText().toString();
        verifyCode = verifyCodeEdit.getText().toString();

        // Requires a name, a document number and all three identity images. The inner test then
        // also requires the letter unless the type is "1". For example, a personal applicant with
        // all of these gets an active button, while an enterprise applicant missing the letter
        // does not.
        if (!StringUtils.isBlank(realName) && !StringUtils.isBlank(identityNum)
                && !StringUtils.isBlank(identityFrontUri) && !StringUtils.isBlank(identityBackUri)
                && !CommonUtils.isEmpty(identityFrontageUri)
                && (!CommonUtils.isEmpty(bindMobile) || CommonUtils.isEmpty(bindMobile))) {
            if (TextUtils.equals("1", applyType)
                    || (!TextUtils.equals("1", applyType) && !CommonUtils.isEmpty(letterUri))) {
                submitButton.setBackgroundResource(R.drawable.bg_btn_blue_submit_selector_8r);
                submitButton.setTextColor(getResources().getColor(R.color.white_color));
                submitButton.setClickable(true);
                // The click listener is attached only on the enabled path; the disabled path just
                // turns clicking off.
                submitButton.setOnClickListener(this);
                return;
            }
        }

        submitButton.setBackgroundResource(R.drawable.bg_auth_disable_btn_8r);
        submitButton.setTextColor(getResources().getColor(R.color.white_color));
        submitButton.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_item_certificate:
                // The bottom chooser is built once, on first tap, and reused after that; its
                // height is 235 dp converted to pixels for the current screen.
                if (typeChooseDlg == null) {
                    //点击弹框
                    int Height = CommonUtils.dip2px(context, 235.0);
                    typeChooseDlg = BottomChooseDialog.create(getSupportFragmentManager()).setViewListener(new CertificateTypeListener(this))
                            .setLayoutRes(R.layout.layout_bottom_choose_type).setDimAmount(0.7f).setCancelOutside(true).setHeight(Height).setTag("BottomDialog");
                }
                typeChooseDlg.show();
                break;
            case R.id.btn_get_phone_verify:
                requestVerifyCode();
                break;
            case R.id.btn_submit_authentication:
                submitAuthentication();
                break;
            // Passing the slot's current URI means a slot with an image opens a preview instead of
            // the picker.
            case R.id.iv_clicked_uploading_front:
                previewOrPickImage(v.getId(), identityFrontUri);
                break;
            case R.id.iv_clicked_uploading_reverse:
                previewOrPickImage(v.getId(), identityBackUri);
                break;
            case R.id.iv_uploading_certification_letter:
                previewOrPickImage(v.getId(), letterUri);
                break;
            case R.id.iv_clicked_uploading_identity:
                previewOrPickImage(v.getId(), identityFrontageUri);
                break;
            case R.id.tv_uploading_again_front:
            case R.id.tv_uploading_again_reverse:
            case R.id.tv_uploading_certification_letter:
            case R.id.tv_uploading_again_identity:
                // The re-upload labels pass an empty URI, which forces previewOrPickImage to start
                // a new pick even when an image exists.
                previewOrPickImage(v.getId(), "");
                break;
            case R.id.tv_msg_agree:
                // The agreement text toggles the checkbox so the whole line acts as its label.
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
                break;
            case R.id.tv_msg_statement:
                CommonUtils.openUrl(this, WebUrls.payApplyDutyUrl, "");
                break;
            default:
                break;
        }
    }

    private void submitAuthentication() {
        StatisticsUtils.onEvent("verified_submit");
        DialogUtils.hideSoftInput(this);
        // Checks run in order: agreement first, then name length, then document format, and the
        // first failure shows a hint and stops.
        if (!agreeCheckBox.isChecked()) {
            showHintText("请同意" + getResources().getString(R.string.statement_hudongba_authentication));
            return;
        }

        Matcher m = identityPattern.matcher(identityNum);

        // Counts UTF-16 chars, so an 11-character name is rejected before the number is checked.
        if (realName.length() > 10) {
            showHintText("真实姓名不能超过10个字");
            return;
        }

        // matches() needs the whole number to fit the pattern, not just part of it.
        if (m.matches()) {
            if (!StringUtils.isBlank(applyType)) {
                if (applyType.equals("1")) {
                    confirmMessage = "确认提交个人认证申请？";
                }
                if (applyType.equals("2")) {
                    confirmMessage = "确认提交企业认证申请？";
                }
                if (applyType.equals("3")) {
                    confirmMessage = "确认提交组织认证申请？";
                }
                if (applyType.equals("1")) {
                    CommonUtils.trackEvent("填写个人认证资料【提交】点击量");
                }
                if (applyType.equals("2")) {
                    CommonUtils.trackEvent("填写企业认证资料【提交】点击量");
                }
                if (applyType.equals("3")) {
                    CommonUtils.trackEvent("填写组织认证资料【提交】点击量");
                }
            }
            // Nothing is uploaded here; continuing after the user confirms is left to
            // SubmitConfirmListener.
            DialogUtils.showConfirmDialog(this, confirmMessage, "提交", "取消",
                    new SubmitConfirmListener(ApplyAuthenticationActivity.this), null);
        } else {
            showHintText("证件号码格式错误");
        }
    }

    private void requestVerifyCode() {
        VerifyCodeRequest request = new VerifyCodeRequest();
        // Sends the request for the stored bound mobile with fixed type arguments;
        // VerifyCodeCallback receives the result.
        request.sendVerifyCode("8", bindMobile, "2", new VerifyCodeCallback(this));
    }

    void bindLifecycle(com.trello.rxlifecycle.LifecycleTransformer<Object> sender) {
        // Subscribes to the shared countdown. The button is disabled on subscribe, relabelled on
        // each tick and re-enabled on completion. The lifecycle transformer ends the stream with
        // the activity, and ticks the UI cannot keep up with are dropped.
        countDownSubscription = CountdownHelper.getInstance().countdown(false)
                .asObservable().onBackpressureDrop().doOnSubscribe(() -> disableVerifyButton())
                .compose(sender)
                .subscribe(o -> showCountdown(o), Throwable::printStackTrace, () -> enableVerifyButton());
    }

    private void disableVerifyButton() {
        verifyButton.setFocusable(false);
        verifyButton.setClickable(false);
        verifyButton.setTextColor(context.getResources().getColor(R.color.color_aaa));
    }

    private void showCountdown(Object o) {
        // The tick value is turned into text and placed into the resource's format slot.
        verifyButton.setText(String.format(context.getResources().getString(R.string.reget_after_seconds), "" + o));
    }

    private void enableVerifyButton() {
        verifyButton.setFocusable(true);
        verifyButton.setClickable(true);
        verifyButton.setText(R.string.get_verify);
        verifyButton.setTextColor(context.getResources().getColor(R.color.back_text_color_selector));
    }

    /**
     * 提交审核之前开始上传图片
     */
    final void uploadImages() {
        // Resetting index makes a repeated submit start from the first file.
        index = 0;

        if (uploadFileList == null || uploadFileMap == null || newMap == null || oldMap == null) {
            uploadFileList = new ArrayList<>();
            uploadFileMap = new HashMap<>();

            newMap = new HashMap<>();
            oldMap = new HashMap<>();
        }
        // Only the upload queue is cleared. newMap and oldMap keep entries from an earlier attempt
        // until collectUploadUrl overwrites the same keys.
        if (uploadFileList != null) {
            uploadFileList.clear();
        }
        if (uploadFileMap != null) {
            uploadFileMap.clear();
        }

        // The call order here is the upload order, because collectUploadUrl appends keys to
        // uploadFileList.
        collectUploadUrl("identityFront", identityFrontUri);// 正面
        collectUploadUrl("identityBack", identityBackUri);//反面
        collectUploadUrl("identityFrontage", identityFrontageUri);
        collectUploadUrl("shopCover", shopCover);
        collectUploadUrl("shopLogo", shopLogo);

        // The letter and license images are sent only for types "2" and "3".
        if (applyType.equals("2") || applyType.equals("3")) {
            collectUploadUrl("identityLetter", letterUri);
            collectUploadUrl("code", licenseUri);
        }

        // Starts the upload chain; with nothing queued, it submits straight away.
        uploadNext();
    }

    private void collectUploadUrl(String key, String path) {
        // A key is skipped only when both maps already hold it and the path equals the value in
        // oldMap; otherwise it is processed again.
        if (!oldMap.containsKey(key) || !newMap.containsKey(key) || !TextUtils.equals(path, oldMap.get(key))) {
            //当前的照片和上一次的照片路径不一样
            if (CommonUtils.isEmpty(path)) {
                // A missing image is sent as an empty value rather than left out of the map.
                newMap.put(key, "");
            } else {
                // Remote images are never uploaded again. When the address contains /upload, only
                // that part onward is kept, so a path such as /upload/x.jpg is submitted instead
                // of the full address.
                if (path.startsWith("http") || path.startsWith("https")) {//http开头的地址，不进行任何上传
                    if (path.indexOf("/upload") >= 0) {
                        newMap.put(key, path.substring(path.indexOf("/upload")));
                    } else {
                        newMap.put(key, path);
                    }
                } else {
                    // Local files are queued by key for uploadNext, and their server values come
                    // later from the upload results.
                    uploadFileList.add(key);
                    uploadFileMap.put(key, path);
                }
            }
        }
    }

    /**
     * 上传下一张图片
     */
    final void uploadNext() {
        // Reaching the end of the queue means every file has been handled: the loading dialog
        // closes, newMap is submitted and index resets.
        if (index == uploadFileList.size()) {
            dismissUploadLoading();
            submitToServer(newMap);
            index = 0;
        } else {
            // This branch does not change index, so moving on to the next file has to happen from
            // UploadCallback calling back into this method.
            ImageUploadRequest request = new ImageUploadRequest("?uploadType=payApply");
            request.upload(AppConfig.getUploadUrl(), "payApply", uploadFileList.get(index),
                    uploadFileMap.get(uploadFileList.get(index)), new UploadCallback(this));
        }
    }

    /**
     * 提交认证资料到服务器
     */
    private void submitToServer(Map<String, String> map) {

        AuditPayRequest submitRequest = new AuditPayRequest();
        // Uses the name, number and code cached by updateSubmitState, together with the document
        // type id chosen in initViews or the chooser.
        submitRequest.submitAudit(applyType, responsibleName, companyName, licenseCode,
                realName, identityNum, id_type_now, registerAddress, businessLicense, verifyCode,
                map, new SubmitCallback(this));
    }

    private void previewOrPickImage(int viewId, String url) {
        String imageUrl = url;
        // An empty URI means there is no image yet. The slot's instruction dialog appears, and its
        // confirm button starts the picker.
        if (CommonUtils.isEmpty(imageUrl)) {
            switch (viewId) {
                case R.id.iv_uploading_certification_letter:
                case R.id.tv_uploading_certification_letter:
                    // The letter dialog receives the same share texts as the download link, so it
                    // can offer the letter template for sharing.
                    ShareEntity shareEntity1 = new ShareEntity();
                    shareEntity1.qqIconUrl = qqIconUrl;
                    shareEntity1.shareSummary = shareSummary;
                    shareEntity1.sendToSMS = shareSms;
                    shareEntity1.shareTitle = shareTitle;
                    shareEntity1.shareWapUrl = shareWapUrl;
                    shareEntity1.shareWechatUrl = shareWechatUrl;
                    shareEntity1.wechatIconUrl = weixin_tl_icon;
                    PersonalAuthenticationLetterDialog ladialog = new PersonalAuthenticationLetterDialog(this, shareEntity1);
                    // The lambda captures viewId so the photo picked later is routed back to this
                    // slot in onPhotoPicked.
                    ladialog.confirmButton.setOnClickListener((v) -> onLetterDialogConfirm(viewId, ladialog, v));
                    ladialog.setCanceledOnTouchOutside(true);
                    ladialog.setCancelable(true);
                    ladialog.show();
                    break;
                case R.id.iv_clicked_uploading_front:
                case R.id.tv_uploading_again_front:
                    PersonalAuthenticationFrontDialog frontDialog = new PersonalAuthenticationFrontDialog(this);
                    // 正面
                    frontDialog.confirmButton.setOnClickListener((v) -> onFrontDialogConfirm(viewId, frontDialog, v));
                    frontDialog.setCanceledOnTouchOutside(true);
                    frontDialog.setCancelable(true);
                    frontDialog.show();
                    break;
                case R.id.iv_clicked_uploading_reverse:
                case R.id.tv_uploading_again_reverse:
                    PersonalAuthenticationReverseDialog dialog = new PersonalAuthenticationReverseDialog(this);
                    //反面。
                    dialog.confirmButton.setOnClickListener((v) -> onReverseDialogConfirm(viewId, dialog, v));
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                    break;
                case R.id.iv_clicked_uploading_identity:
                case R.id.tv_uploading_again_identity:
                    PersonalAuthenticationIdentityFrontDialog identityDialog = new PersonalAuthenticationIdentityFrontDialog(this);
                    identityDialog.confirmButton.setOnClickListener((v) -> onIdentityDialogConfirm(viewId, identityDialog, v));
                    identityDialog.setCanceledOnTouchOutside(true);
                    identityDialog.setCancelable(true);
                    identityDialog.show();
                    break;
            }
        } else {
            PreviewLargeImageDialog dialog = new PreviewLargeImageDialog(this);
            if (imageUrl.startsWith("http")) {
                dialog.setImageUrl(imageUrl);
            } else {
                dialog.setImageUrl("file://" + imageUrl);
            }

            dialog.show();
        }
    }

    /**
     * Starts the picker first, marks a pick as pending and then closes the instruction dialog.
     */
    private void onFrontDialogConfirm(int viewId, PersonalAuthenticationFrontDialog dialog, View v) {
        takePhoto(viewId);
        frontPhotoTaken = true;
        dialog.dismiss();
    }

    private void onReverseDialogConfirm(int viewId, PersonalAuthenticationReverseDialog dialog, View v) {
        takePhoto(viewId);
        reversePhotoTaken = true;
        dialog.dismiss();
    }

    private void onIdentityDialogConfirm(int viewId, PersonalAuthenticationIdentityFrontDialog dialog, View v) {
        takePhoto(viewId);
        reversePhotoTaken = true;
        dialog.dismiss();
    }

    private void onLetterDialogConfirm(int viewId, PersonalAuthenticationLetterDialog dialog, View v) {
        takePhoto(viewId);
        letterPhotoTaken = true;
        dialog.dismiss();
    }

    private void takePhoto(int viewId) {
        // The file gets a 14-digit timestamp name in the camera folder, so each capture gets its
        // own file.
        String photoName = CommonUtils.getCurrentTime("yyyyMMddHHmmss");
        File sdCardDir = Environment.getExternalStorageDirectory();
        photoFile = new File(sdCardDir.getPath() + "/DCIM/Camera", photoName + ".jpg");
        // Allows at most one image. The callback set next carries viewId so the result is matched
        // to the slot that asked for it.
        photoPicker.showPopupWithListener(contentView, photoFile, 1, false, false, null);
        photoPicker.setCallback(new PhotoPickCallback(this, viewId));
    }

    final void onPhotoPicked(int viewId, String photoPath) {
        String uri;
        switch (viewId) {
            case R.id.iv_clicked_uploading_front:
            case R.id.tv_uploading_again_front:
                identityFrontUri = photoPath;
                uri = "file://" + photoPath;
                loadImage(uri, frontImage, R.drawable.bg_clicked_uploading_selector);
                frontPhotoTaken = false;
                frontAgainText.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                break;
            case R.id.iv_clicked_uploading_reverse:
            case R.id.tv_uploading_again_reverse:
                identityBackUri = photoPath;
                uri = "file://" + photoPath;
                loadImage(uri, reverseImage, R.drawable.bg_clicked_uploading_selector);
                reversePhotoTaken = false;
                reverseAgainText.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                break;
            case R.id.iv_clicked_uploading_identity:
            case R.id.tv_uploading_again_identity:
                identityFrontageUri = photoPath;
                uri = "file://" + photoPath;
                loadImage(uri, identityFrontImage, R.drawable.bg_clicked_uploading_selector);
                reversePhotoTaken = false;
                identityAgainText.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                break;
            case R.id.iv_uploading_certification_letter:
            case R.id.tv_uploading_certification_letter:
                letterUri = photoPath;
                uri = "file://" + photoPath;
                loadImage(uri, letterImage, R.drawable.bg_clicked_uploading_selector);
                reversePhotoTaken = false;
                letterAgainText.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                break;
            default:
                dismissLoadingDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.onActivityResult(requestCode, resultCode, data);
        // The photo picker sees every result first. Only request 10011 with result 100210 carries
        // a newly bound mobile, which is saved to preferences before the upload-and-submit chain
        // starts.
        if (requestCode == 10011 && resultCode == 100210) {
            bindMobile = data.getStringExtra("bindMobile");
            SharedPrefsHelper.putString2(ApplyAuthenticationActivity.this,
                    "userBindMobile", bindMobile);
            uploadImages();
        }
    }

    /**
     * All image slots go through this wrapper, which shows the given placeholder until the image
     * loads.
     */
    public void loadImage(String pictureurl, ImageView imageView, int defaultImage) {
        GlideImageLoader2.loadImage(this, pictureurl, defaultImage, imageView);
    }


    @Override
    public void onBackPressed() {
        // Back is routed through leftClick, so the system back key and the title-bar back act the
        // same.
        leftClick();
    }

    /**
     * Feeds the type chooser from lisTypeEntity. The row at selectTypePosition is drawn in the
     * highlight color with its check icon, and every other row is black with no icon.
     */
    class CertificationTypeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return lisTypeEntity.size();
        }

        @Override
        public Object getItem(int position) {
            return lisTypeEntity.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The list position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, and convertView is not used.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_size, null);
            TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
            ImageView selectIv = (ImageView) view.findViewById(R.id.iv_select);
            if (position == selectTypePosition) {
                titleTv.setTextColor(Color.parseColor("#0099e9"));
                selectIv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setTextColor(Color.parseColor("#000000"));
                selectIv.setVisibility(View.GONE);
            }
            titleTv.setText(lisTypeEntity.get(position).documentName);
            return view;
        }
    }
}
