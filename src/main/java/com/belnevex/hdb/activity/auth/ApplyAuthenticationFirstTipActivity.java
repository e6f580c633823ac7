/*
 * Collects the first step of a company (apply_type "2") or organization ("3") authentication
 * request: a name, a credit code, a responsible person and a license photo. initData copies the
 * launch extras into fields. initViews uses them to relabel the form and, when has_history_data is
 * "1", to prefill it. goToApplyAuthentication then forwards them to ApplyAuthenticationActivity.
 * The next button becomes active only once all three texts and licenseUri are non-empty, and its
 * click enforces length limits before navigating. Tapping the photo either starts a capture or
 * pick through PhotoPickerHelper, or previews the chosen image.
 */
package com.belnevex.hdb.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseAppCompatActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.utils.photopicker.PhotoPickerHelper;
import com.belnevex.hdb.view.ClearEditText;
import com.belnevex.hdb.view.CompanyAuthenticationDialog;
import com.belnevex.hdb.view.PreviewLargeImageDialog;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.io.File;

/**
 * 类描述：申请认证 1-首次提醒
 */
public class ApplyAuthenticationFirstTipActivity extends BaseAppCompatActivity implements View
        .OnClickListener {

    private TextView nextButton;
    private View rootView;
    private ClearEditText nameEdit;
    private ClearEditText numEdit;
    private ClearEditText responsibleEdit;
    private ImageView photoView;
    boolean photoUploading;
    private File cameraFile;
    private String fromWhere;
    /**
     * Stays "0" unless the launch intent carries has_history_data; only the value "1" turns on
     * prefilling and the forwarding of history extras.
     */
    private String hasHistoryData = "0";
    private String applyType;

    private TextView nameLabel;
    private TextView numLabel;
    private TextView responsibleLabel;
    private TextView photoLabel;

    private String companyName;
    private String licenseCode;
    /**
     * Either an http(s) URL from history extras or a bare local path from the picker. Whether it
     * is empty decides if a photo tap uploads or previews, and it is one of the four values that
     * gate the next button.
     */
    private String licenseUri;
    private String responsibleName;

    private String documentType = "";
    private String documentName = "";
    private String personalRealName;
    private String personalIdentityStr;
    private String personalIdentityUri;
    private String personalIdentityBackUri;
    private String personalIdentityFrontUri;
    private String shopName = "";
    private String shopDesc = "";
    private String shopLogo = "";
    private String shopCover = "";
    private String qqIcon;
    private TextView uploadAgainView;
    /**
     * View id of the control that started the latest capture, recorded in takePhoto.
     */
    private int pendingRequestCode;
    private PhotoPickerHelper photoPicker;
    private String accredit = "";
    private String shareDescription;
    private String shareSms;
    private String shareTitle;
    private String shareWapUrl;
    private String shareWechatUrl;
    private String weiboIcon;
    private String weixinIconAndroid;
    private String weixinMsgIcon;
    private String weixinTlIcon;
    private String salesSource = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyStatusBarStyle();
        super.onCreate(savedInstanceState);
        //layout
        rootView = LayoutInflater.from(this).inflate(R.layout
                .activity_apply_authentication_first_tip, null);
        setContentView(rootView);
        // initData must run before initViews, which reads hasHistoryData and applyType. The
        // watchers are bound after the prefill, so the setText calls in initViews do not fire
        // them.
        initData();
        // findViews
        initViews();
        // listeners
        bindTextWatchers();
        // Assigned at the very end of onCreate, which is why onRequestPermissionsResult checks it
        // for null.
        photoPicker = new PhotoPickerHelper(this);
        registerNetStateListener();
    }

    /**
     * 读取页面参数：认证的各页都以这个名字读启动参数，这一页由 initData 读
     */
    private void registerNetStateListener() {
        // Calls initData a second time, so each intent-backed field is set again from the same
        // launch extras.
        initData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (photoPicker != null) {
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
    }


    //准备数据
    private void initData() {
        //receive data
        Intent intent = getIntent();
        // Without an intent every field keeps its initializer: hasHistoryData stays "0" and
        // applyType stays null, which leaves the form on its layout defaults.
        if (intent != null) {
            salesSource = intent.getStringExtra("sales");
            fromWhere = intent.getStringExtra("fromWhere");
            applyType = intent.getStringExtra("apply_type");
            shopName = intent.getStringExtra("shopName");
            shopDesc = intent.getStringExtra("shopDesc");
            shopLogo = intent.getStringExtra("shopLogo");
            shopCover = intent.getStringExtra("shopCover");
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
            // The history values for the person and the organization are read only for types "2"
            // and "3". goToApplyAuthentication writes them back under these same keys, such as
            // "lisence_code" and "person_identity_front_uri", so the key strings on both sides
            // must stay identical.
            if (intent.hasExtra("has_history_data")) {
                hasHistoryData = intent.getStringExtra("has_history_data");
                if (applyType != null && (applyType.equals("2") || applyType.equals("3"))) {
                    documentName = intent.getStringExtra("documentName");
                    documentType = intent.getStringExtra("documentType");
                    personalRealName = intent.getStringExtra("personal_real_name");
                    personalIdentityStr = intent.getStringExtra("personal_identity_str");
                    personalIdentityUri = intent.getStringExtra("personal_identity_uri");
                    personalIdentityBackUri = intent.getStringExtra("personal_identity_back_uri");
                    personalIdentityFrontUri = intent.getStringExtra("person_identity_front_uri");
                    companyName = intent.getStringExtra("companyName");
                    licenseCode = intent.getStringExtra("lisence_code");
                    responsibleName = intent.getStringExtra("responsibleName");
                    licenseUri = intent.getStringExtra("lisence_uri");
                    accredit = intent.getStringExtra("accredit");
                }
            }
        }

    }

    // findViews
    private void initViews() {
        //title bar
        initTitleBar("", "", "");

        TextView titleView = (TextView) this.findViewById(R.id.tv_title);
        nameLabel = (TextView) this.findViewById(R.id.tv_name);
        numLabel = (TextView) this.findViewById(R.id.tv_num);
        responsibleLabel = (TextView) this.findViewById(R.id.tv_responsible_person);
        //点击重新上传
        uploadAgainView = (TextView) this.findViewById(R.id.tv_uploading_again);
        uploadAgainView.setOnClickListener(this);

        nameEdit = (ClearEditText) this.findViewById(R.id.edt_name);
        numEdit = (ClearEditText) this.findViewById(R.id.edt_num);
        responsibleEdit = (ClearEditText) this.findViewById(R.id.edt_responsible_person);
        photoLabel = (TextView) this.findViewById(R.id.tv_photo);
        photoView = (ImageView) this.findViewById(R.id.iv_clicked_uploading);
        photoView.setOnClickListener(this);

        nextButton = (TextView) this.findViewById(R.id.btn_next_tip);
        TextView writeOperationView = (TextView) findViewById(R.id.rl_write_operation_person);
        // Prefill from history. A stored licenseUri is shown at once and reveals the re-upload
        // link, so the button can become active without a new photo.
        if (hasHistoryData.equals("1")) {
            nameEdit.setText(companyName);
            numEdit.setText(licenseCode);
            responsibleEdit.setText(responsibleName);
            if (!CommonUtils.isEmpty(licenseUri)) {
                loadImage(licenseUri, photoView, R.drawable.bg_clicked_uploading_selector);
                uploadAgainView.setVisibility(View.VISIBLE);
            }
        }
        // Only "2" and "3" relabel the form and save a flag. Any other non-empty type keeps the
        // labels from the layout.
        if (!CommonUtils.isEmpty(applyType)) {
            if (applyType.equals("2")) {
                CommonUtils.saveFlags("next_company_renzheng", "2", "");
                writeOperationView.setText("填写企业信息");
                nextButton.setText("下一步（1/2）");
                //设置标题
                titleView.setText("申请企业认证");
                nameLabel.setText("企业全称:");
                numLabel.setText("统一社会信用代码:");
                responsibleLabel.setText("法定代表人姓名:");
                photoLabel.setText("工商营业执照照片:");
            } else if (applyType.equals("3")) {
                CommonUtils.saveFlags("next_org_renzheng", "2", "");
                writeOperationView.setText("填写组织信息");
                //设置标题
                titleView.setText("申请组织认证");
                nameLabel.setText("组织机构名称:");
                numLabel.setText("统一社会信用代码:");
                responsibleLabel.setText("负责人姓名:");
                photoLabel.setText("组织登记证书照片:");
                nextButton.setText("下一步（1/2）");
            }
        }
        // Called explicitly because the watchers are not bound yet, so the prefill above would not
        // otherwise update the button.
        updateNextButtonState();
    }

    // listeners
    private void bindTextWatchers() {
        nameEdit.addTextChangedListener(new CompanyNameWatcher(this));

        numEdit.addTextChangedListener(new LicenseCodeWatcher(this));
        responsibleEdit.addTextChangedListener(new ResponsibleNameWatcher(this));
    }

    //update Style
    final void updateNextButtonState() {
        // Copies the edits back into the fields that goToApplyAuthentication sends. Only the
        // credit code is trimmed; both names keep any surrounding whitespace, and that whitespace
        // also counts toward their length limits.
        companyName = nameEdit.getText().toString();
        licenseCode = numEdit.getText().toString().trim();
        responsibleName = responsibleEdit.getText().toString();

        //不为空设置按钮样式
        if (!CommonUtils.isEmpty(applyType)) {
            if (!CommonUtils.isEmpty(companyName) && !CommonUtils.isEmpty(licenseCode)
                    && !CommonUtils.isEmpty(responsibleName) && !CommonUtils.isEmpty(licenseUri)) {
                nextButton.setBackgroundResource(R.drawable.bg_btn_blue_submit_selector_8r);
                nextButton.setTextColor(getResources().getColor(R.color.white_color));
                nextButton.setClickable(true);
                // The listener is attached only in this branch. setClickable(false) below covers a
                // button that got the listener earlier and then lost valid input.
                nextButton.setOnClickListener(this);
            } else {
                nextButton.setBackgroundResource(R.drawable.bg_auth_disable_btn_8r);
                nextButton.setTextColor(getResources().getColor(R.color.white_color));
                nextButton.setClickable(false);
            }
        }
    }

    // listeners
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_tip:
                //采集 动作点击量
                if (applyType.equals("2")) {
                    CommonUtils.trackEvent("填写企业认证资料【下一步】点击量");
                } else if (applyType.equals("3")) {
                    CommonUtils.trackEvent("填写组织认证资料【下一步】点击量");
                }
                DialogUtils.hideSoftInput(this);
                // The limits are 70, 40 and 20 UTF-16 units by String.length. For example, a
                // 71-character company name stops here with a toast and no navigation. Any type
                // other than "2" or "3" passes through all three checks.
                if (companyName.length() > 70 && !CommonUtils.isEmpty(applyType)) {
                    if (applyType.equals("3")) {
                        showToast("组织机构名称不能超过70个字", Toast.LENGTH_SHORT);
                        return;
                    } else if (applyType.equals("2")) {
                        showToast("企业全称不能超过70个字", Toast.LENGTH_SHORT);
                        return;
                    }

                }
                if (licenseCode.length() > 40 && !CommonUtils.isEmpty(applyType)) {
                    if (applyType.equals("3")) {
                        showToast("统一社会信用代码不能超过40个字", Toast.LENGTH_SHORT);
                        return;
                    } else if (applyType.equals("2")) {
                        showToast("统一社会信用代码不能超过40个字", Toast.LENGTH_SHORT);
                        return;
                    }

                }
                if (responsibleName.length() > 20 && !CommonUtils.isEmpty(applyType)) {
                    if (applyType.equals("3")) {
                        showToast("负责人姓名不能超过20个字", Toast.LENGTH_SHORT);
                        return;
                    } else if (applyType.equals("2")) {
                        showToast("法定代表人姓名不能超过20个字", Toast.LENGTH_SHORT);
                        return;
                    }
                }

                // The start is posted 300 ms later on this thread's Handler, after the keyboard is
                // hidden. Each tap that passes the checks posts its own start.
                new Handler().postDelayed(() -> goToApplyAuthentication(),
                        300L);
                break;
            case R.id.iv_clicked_uploading:
                // An empty licenseUri means there is no photo yet, so a tap opens the upload
                // choice; otherwise the tap opens a full-size preview.
                if (!CommonUtils.isEmpty(applyType)) {
                    if (CommonUtils.isEmpty(licenseUri)) {
                        requestUpload(v.getId());
                    } else {
                        PreviewLargeImageDialog photoDetailDialog = new PreviewLargeImageDialog
                                (this);
                        if (licenseUri.startsWith("http") || licenseUri.startsWith("https")) {
                            photoDetailDialog.setImageUrl(licenseUri);
                        } else {
                            photoDetailDialog.setImageUrl("file://" + licenseUri);
                        }
                        photoDetailDialog.show();
                    }
                }
                break;
            case R.id.tv_uploading_again:
                // Re-upload skips the preview branch and always opens the upload choice.
                requestUpload(v.getId());
                break;
            default:
                break;
        }
    }

    //下一步
    private void goToApplyAuthentication() {
        Intent toNow = new Intent(ApplyAuthenticationFirstTipActivity.this,
                ApplyAuthenticationActivity.class);
        // History-only extras are added only when hasHistoryData is "1". The form, shop and share
        // extras are always sent, carrying the values last stored by updateNextButtonState and
        // onPhotoPicked.
        toNow.putExtra("fromWhere", fromWhere);
        toNow.putExtra("sales", salesSource);
        if (hasHistoryData.equals("1")) {
            toNow.putExtra("documentType", documentType);
            toNow.putExtra("documentName", documentName);
            toNow.putExtra("personal_real_name", personalRealName);
            toNow.putExtra("accredit", accredit);
            toNow.putExtra("personal_identity_str", personalIdentityStr);
            toNow.putExtra("personal_identity_uri", personalIdentityUri);

            toNow.putExtra("personal_identity_back_uri", personalIdentityBackUri);
            toNow.putExtra("person_identity_front_uri", personalIdentityFrontUri);
            toNow.putExtra("has_history_data", hasHistoryData);
        }
        toNow.putExtra("companyName", companyName);
        toNow.putExtra("lisence_code", licenseCode);
        toNow.putExtra("responsibleName", responsibleName);
        toNow.putExtra("lisence_uri", licenseUri);
        toNow.putExtra("shopName", shopName);
        toNow.putExtra("shopDesc", shopDesc);
        toNow.putExtra("shopLogo", shopLogo);
        toNow.putExtra("shopCover", shopCover);
        toNow.putExtra("apply_type", applyType);
        toNow.putExtra("qq_icon", qqIcon);
        toNow.putExtra("share_description", shareDescription);
        toNow.putExtra("share_sms", shareSms);
        toNow.putExtra("share_title", shareTitle);
        toNow.putExtra("share_wap_url", shareWapUrl);
        toNow.putExtra("share_wechat_url", shareWechatUrl);
        toNow.putExtra("weibo_icon", weiboIcon);
        toNow.putExtra("weixin_icon_android", weixinIconAndroid);
        toNow.putExtra("weixin_msg_icon", weixinMsgIcon);
        toNow.putExtra("weixin_tl_icon", weixinTlIcon);
        startActivity(toNow);
    }

    //申请认证
    private void requestUpload(final int id) {
        // Both requestUpload and showUploadChoiceDialog return without effect on an empty
        // applyType, because CompanyAuthenticationDialog is built from it.
        if (!CommonUtils.isEmpty(applyType)) {
            showUploadChoiceDialog(id);
        }
    }

    //上传照片
    private void showUploadChoiceDialog(final int id) {
        if (!CommonUtils.isEmpty(applyType)) {
            CompanyAuthenticationDialog dialog = new CompanyAuthenticationDialog(this, applyType);
            // The dialog is dismissed before the picker popup opens, so the two are never on
            // screen together.
            dialog.uploadButton.setOnClickListener(v -> {
                dialog.dismiss();
                takePhoto(id);
            });
            dialog.show();
        }
    }

    //拍照
    private void takePhoto(final int id) {
        // The file is named by the current time in the pattern yyyyMMddHHmmss under DCIM/Camera on
        // external storage, so two captures within the same second get the same name.
        pendingRequestCode = id;
        String suffix = CommonUtils.getCurrentTime("yyyyMMddHHmmss");
        File DCIM = Environment.getExternalStorageDirectory();
        cameraFile = new File(DCIM.getPath() + "/DCIM/Camera", suffix + ".jpg");
        photoPicker.showPopupWithListener(rootView, cameraFile, 1, false, false, null);
        // The callback is set after the popup is shown, and it is built with this activity and -1
        // as its code.
        photoPicker.setCallback(new PhotoPickedListener(this, -1));
    }

    final void onPhotoPicked(int requestCode, String uri) {
        String fullUri = uri;
        fullUri = "file://" + fullUri;
        licenseUri = uri;
        loadImage(fullUri, photoView, R.drawable.bg_clicked_uploading_selector);
        photoUploading = false;
        uploadAgainView.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to photoPicker. This relies on
        // onCreate having created photoPicker.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 公用方法：glide 加载网络或本地图片
     *
     * @param strUri    图片地址
     * @param imageView 加载图片的view
     */
    public void loadImage(String strUri, ImageView imageView, int resId) {
        GlideImageLoader2.loadImage(this, strUri, resId, imageView);

    }

    @Override
    public void onBackPressed() {
        // Back is routed to leftClick instead of super.onBackPressed.
        leftClick();
    }
}
