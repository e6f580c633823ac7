/*
 * Collects an invoice request on one screen and checks it before showing a confirmation dialog.
 * onCreate builds a two-entry material list (electronic "1", paper "0"). It reads the billing
 * text, the taxpayer-number flag and the invoice-type list from the launching Intent, binds the
 * views and loads the cached region tree, then refills the form from a JSON InvoiceEntity kept in
 * preferences. The pickers write into the shared invoice object and into materialType and the
 * selected region fields. submit() copies the form into invoice, stopping at the first failed
 * check, and showFeeDialogByAmount then picks the shipping wording from the amount before
 * showSubmitDialog opens the confirmation.
 */
package com.belnevex.hdb.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.service.result.entity.BaseSingleEntity;
import app.api.service.result.entity.InvoiceEntity;
import app.api.service.result.entity.InvoiceTypeEntity;
import app.api.service.result.entity.LocationEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseAppCompatActivity;
import com.belnevex.hdb.data.LocationParser;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.ClearEditText;
import com.belnevex.hdb.view.CountPickerPopup;
import com.belnevex.hdb.view.InvoiceSubmitDialog;
import com.belnevex.hdb.view.InvoiceSubmitFailedDialog;
import com.belnevex.hdb.view.InvoiceSubmitSuccessDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 开发票
 */
public class InvoiceActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private LinearLayout ruleLayout;
    /**
     * Holds the "billing_text" extra, shown unchanged as the body of the rules dialog; it stays
     * null when the Activity has no Intent.
     */
    private String billingText;
    /**
     * Replaced in initIntentData by the "invoiceType" extra, so it can end up null; the content
     * picker checks for null and empty before it opens.
     */
    private List<InvoiceTypeEntity> invoiceTypes = new ArrayList<>();
    private TextView submitButton;
    private ClearEditText titleEdit, taxNumEdit, recipientEdit, mobileEdit, addressEdit, emailEdit;
    /**
     * Package-private, unlike the other fields, and watched by a MoneyTextWatcher attached in
     * initViews; submit and showFeeDialogByAmount both read its trimmed text.
     */
    ClearEditText moneyEdit;
    private EditText contentEdit;
    private TextView maxMoneyText, provinceText, cityText, districtText;
    private String selectedProvince, selectedCity, selectedDistrict;
    /**
     * Three-level region tree from province to city to a list of districts, built by
     * LocationParser from the cached JSON and handed to the area picker each time it opens.
     */
    private LinkedHashMap<LocationEntity, LinkedHashMap<LocationEntity, ArrayList<LocationEntity>>> locationMap;
    private LinearLayout unitLayout, emailLayout, paperLayout, invoiceTypeLayout, invoiceMaterialLayout;
    private TextView invoiceTypeText, invoiceMaterialText, materialHintText;
    private CheckBox personalCheckBox, unitCheckBox;
    /**
     * Single mutable request shared by every handler: onCreate may replace it with the cached
     * copy, the pickers write the type and region into it, and submit fills in the rest before the
     * confirmation dialog reads it.
     */
    InvoiceEntity invoice = new InvoiceEntity();
    /**
     * Current material, "1" for electronic or "0" for paper, matching the object_id values in
     * materialOptions; it starts as electronic.
     */
    private String materialType = "1";
    private List<BaseSingleEntity> materialOptions;
    /**
     * Matches an 11-digit number with an optional +86 prefix, or a 7–8 digit number with an
     * optional 3–4 digit area code and an optional 1–4 digit extension.
     */
    public final String phoneRegex = "((^(\\+86)?\\d{11})|(\\d{7,8})|(\\d{4}|\\d{3})-?(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$";
    /**
     * Space-separated region text exchanged with the area picker; applyLocation expects three
     * parts, each of the form "id,name".
     */
    private String locationText = "";
    /**
     * "1" makes the tax number mandatory for unit invoices; overwritten by the "isTaxpayerNum"
     * extra.
     */
    private String taxpayerNumRequired = "1";
    private View rootView;
    /**
     * Set only by applyInvoiceType together with invoice.selectInvoiceType, and copied into
     * invoice.invoiceType at submit.
     */
    private String invoiceTypeId;
    private int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyStatusBarStyle();
        super.onCreate(savedInstanceState);
        // 页面加载布局
        LayoutInflater li = LayoutInflater.from(this);
        // The inflated root is kept because both pickers and the area picker use rootView as the
        // anchor for their popups.
        rootView = li.inflate(R.layout.activity_invoice, null);
        setContentView(rootView);

        // Order matters: index 0 must be the electronic entry and index 1 the paper one, because
        // the material picker preselects by position from materialType.
        materialOptions = new ArrayList<>();
        materialOptions.add(new BaseSingleEntity("1", "电子发票"));
        materialOptions.add(new BaseSingleEntity("0", "纸质发票"));
        initIntentData();

        // 初始化控件
        initViews();
        // Builds locationMap once here; every later opening of the area picker reuses it.
        loadLocations();

        startAnimLeftIn();

        //拿到本地保存的默认内容
        String data = PreferenceUtils.getString(this, "com.belnevex.hudongba.activity.invoice", "");
        if (!StringUtils.isBlank(data)){
            // Replaces the fresh InvoiceEntity, so cached values stay in invoice and are reused by
            // submit and showLocationPicker unless the user overwrites them.
            invoice = JSON.parseObject(data, InvoiceEntity.class);
            recipientEdit.setText(invoice.recipient);
            mobileEdit.setText(invoice.mobile);
            // Each region level is written only when its cached name is non-empty, so empty levels
            // keep the text set by the layout.
            if (!CommonUtils.isEmpty(invoice.provinceName)) {
                provinceText.setText(invoice.provinceName);
            }
            if (!CommonUtils.isEmpty(invoice.cityName)) {
                cityText.setText(invoice.cityName);
            }
            if (!CommonUtils.isEmpty(invoice.districtName)) {
                districtText.setText(invoice.districtName);
            }
            addressEdit.setText(invoice.address);
            // "0" restores the personal state; any other value is treated as a unit, and only then
            // are the title and tax number refilled.
            if (invoice.invoicePerson.equals("0")) {
                personalCheckBox.setChecked(true);
                unitCheckBox.setChecked(false);
                unitLayout.setVisibility(View.GONE);
            } else {
                personalCheckBox.setChecked(false);
                unitCheckBox.setChecked(true);
                titleEdit.setText(invoice.title);
                taxNumEdit.setText(invoice.taxpayerNum);
                unitLayout.setVisibility(View.VISIBLE);
            }
            if (CommonUtils.isNotEmpty(invoice.personEmail)) {
                emailEdit.setText(invoice.personEmail);
            }
            //已选申请类型置空
            invoice.selectInvoiceType = null;
            invoiceTypeLayout.setVisibility(View.GONE);
        } else {
            invoiceTypeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 读取页面传入的数据
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            billingText = intent.getStringExtra("billing_text");
            taxpayerNumRequired = intent.getStringExtra("isTaxpayerNum");
            invoiceTypes = (List<InvoiceTypeEntity>) intent.getSerializableExtra("invoiceType");
        }
    }


    /**
     * 加载页面基本组件,设置数据
     */
    private void initViews() {
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.layout_title_bar_back);
        backLayout.setOnClickListener(this);
        backLayout.setVisibility(View.VISIBLE);
        TextView backText = (TextView) findViewById(R.id.tv_title_bar_back_text);
        backText.setText("返回");
        TextView titleText = (TextView) findViewById(R.id.tv_title_bar_title);
        titleText.setText("我要开票");
        TextView linkText = (TextView) findViewById(R.id.tv_title_bar_history_invoice);
        linkText.setText("历史发票");
        linkText.setOnClickListener(this);

        titleEdit = (ClearEditText) findViewById(R.id.edt_invoice_title);
        taxNumEdit = (ClearEditText) findViewById(R.id.edt_invoice_num);
        contentEdit = (EditText) findViewById(R.id.edt_invoice_content);
        moneyEdit = (ClearEditText) findViewById(R.id.edt_invoice_money);
        moneyEdit.addTextChangedListener(new MoneyTextWatcher(this));
        recipientEdit = (ClearEditText) findViewById(R.id.edt_invoice_recipient);
        mobileEdit = (ClearEditText) findViewById(R.id.edt_invoice_mobile);
        // Switches mobileEdit to a phone keyboard.
        mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        addressEdit = (ClearEditText) findViewById(R.id.edt_invoice_detail_address);
        maxMoneyText = (TextView) findViewById(R.id.tv_max_invoice_money);


        provinceText = (TextView) findViewById(R.id.tv_locate_province);
        cityText = (TextView) findViewById(R.id.tv_locate_city);
        districtText = (TextView) findViewById(R.id.tv_locate_district);

        ruleLayout = (LinearLayout) findViewById(R.id.layout_invoice_rule);
        ruleLayout.setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        RelativeLayout locationLayout = (RelativeLayout) findViewById(R.id.layout_location);
        locationLayout.setOnClickListener(this);
        unitLayout = (LinearLayout) findViewById(R.id.layout_unit);
        personalCheckBox = (CheckBox) findViewById(R.id.cb_personal);
        unitCheckBox = (CheckBox) findViewById(R.id.cb_unit);
        personalCheckBox.setOnClickListener(this);
        unitCheckBox.setOnClickListener(this);

        invoiceTypeText = (TextView) findViewById(R.id.tv_invoice_type);
        // Only a click listener is kept for the content row; the chosen type's text goes into
        // invoiceTypeText and contentEdit.
        findViewById(R.id.layout_invoice_content).setOnClickListener(this);
        invoiceTypeLayout = (LinearLayout) findViewById(R.id.layout_invoice_type);
        invoiceMaterialLayout = (LinearLayout) findViewById(R.id.layout_invoice);
        invoiceMaterialLayout.setOnClickListener(this);
        invoiceMaterialText = (TextView) findViewById(R.id.invoice_type);
        materialHintText = (TextView) findViewById(R.id.invoice_type_hint);
        emailLayout = (LinearLayout) findViewById(R.id.email_layout);
        emailEdit = (ClearEditText) findViewById(R.id.edt_invoice_email_address);
        paperLayout = (LinearLayout) findViewById(R.id.paper_invoice_layout);
    }

    /**
     * 从本地缓存得到地区信息
     */
    private void loadLocations() {
        // Reads the region tree from the "level_linkage_three" preference; a blank value leaves
        // provinceList empty, so LocationParser gets an empty list rather than null.
        String jsonLocs = PreferenceUtils.getString(this, "level_linkage_three", "");
        ArrayList<LocationEntity> provinceList = new ArrayList<LocationEntity>();
        if (!StringUtils.isBlank(jsonLocs)) {
            provinceList.addAll(JSON.parseArray(jsonLocs, LocationEntity.class));
        }
        locationMap = LocationParser.toLocationMap(provinceList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back: // 返回
                closePage();
                break;
            case R.id.tv_title_bar_history_invoice://历史发票
                StatisticsUtils.onEvent("sponsor_income_invoice_history");
                startActivity(new Intent(InvoiceActivity.this, HistoryInvoiceActivity.class));
                break;
            case R.id.layout_invoice_rule: // 开票规则
                StatisticsUtils.onEvent("sponsor_income_invoice_why");
                // Shows billingText under the 发票须知 title with a single 我知道了 button.
                DialogUtils.showHint(this, billingText, "发票须知", "我知道了", 3, null);
                break;
            case R.id.btn_submit: // 提交
                StatisticsUtils.onEvent("sponsor_income_invoice_refer");
                // submit validates the form and, only if every check passes, goes on to the fee
                // and confirmation dialogs.
                submit();
                break;
            case R.id.layout_location: // 选择地点
                showLocationPicker();
                break;
            case R.id.layout_invoice_content: // 选择发票内容
                DialogUtils.hideSoftInput(this);
                // With no types from the Intent the tap does nothing, so submit keeps reporting
                // the missing type.
                if (invoiceTypes != null && invoiceTypes.size() > 0) {
                    CountPickerPopup<InvoiceTypeEntity> popup = new CountPickerPopup<InvoiceTypeEntity>(this, invoiceTypes, v -> onInvoiceContentSelected(v));
                    popup.setTitle("选择申请类型");
                    // Preselects the type chosen earlier in this session, if there is one.
                    if (invoice.selectInvoiceType != null) {
                        popup.setSelected(invoice.selectInvoiceType);
                    }
                    popup.show(rootView);
                }
                break;
            case R.id.cb_personal: // 个人
                // Both boxes are set by hand on each click, so they act as a radio pair: clicking
                // the checked box keeps it checked instead of clearing it.
                personalCheckBox.setChecked(true);
                unitCheckBox.setChecked(false);
                unitLayout.setVisibility(View.GONE);
                break;
            case R.id.cb_unit: // 单位
                personalCheckBox.setChecked(false);
                unitCheckBox.setChecked(true);
                unitLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_invoice:
                DialogUtils.hideSoftInput(InvoiceActivity.this);
                if (materialOptions != null && materialOptions.size() > 0) {
                    CountPickerPopup<BaseSingleEntity> popup = new CountPickerPopup<BaseSingleEntity>(InvoiceActivity.this, materialOptions, v -> onRightClick(v));
                    popup.setTitle("");
                    // Preselects by position: materialType "1" maps to index 0, and any other
                    // value maps to index 1.
                    if (materialType.equals("1")) {
                        popup.setSelected(materialOptions.get(0));
                    } else {
                        popup.setSelected(materialOptions.get(1));
                    }
                    clickCount++;
                    popup.show(rootView);
                }
                break;
            default:
                break;
        }
    }

    private void onInvoiceContentSelected(View v) {
        // The popup passes the view of the chosen row, whose tag holds the InvoiceTypeEntity.
        invoice.selectInvoiceType = (InvoiceTypeEntity) v.getTag();
        applyInvoiceType(invoice.selectInvoiceType);
    }

    private void onRightClick(View view) {
        BaseSingleEntity item = (BaseSingleEntity) view.getTag();
        // From here materialType drives which fields submit checks and which hint applyInvoiceType
        // sets.
        materialType = item.object_id;
        invoiceMaterialText.setText(item.object_desc);
        // Electronic shows the email field and hides the paper mailing fields; paper does the
        // reverse.
        if (item.object_id.equals("1")) {
            paperLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.VISIBLE);
            moneyEdit.setHint("请输入开票金额");
            materialHintText.setText("电子发票与纸质发票具有同等法律效力，可支持报销入账");
        } else {
            emailLayout.setVisibility(View.GONE);
            paperLayout.setVisibility(View.VISIBLE);
            moneyEdit.setHint(ConfigUtils.getString(ConfigUtils.INVOICE_MONEY_HINT));
            String str = "电子发票与纸质发票具有同等法律效力，可支持报销入账" + ",推荐使用" + "电子发票" + "  ";
            CommonUtils.setColorSpan(materialHintText, str, R.color.man_click, str.length() - "使用电子发票".length(), str.length());
            // The clickable 使用电子发票 text calls onLeftClick, which switches the form back to
            // electronic.
            CommonUtils.setClickSpan(this, materialHintText, str, "使用电子发票", v -> onLeftClick(v));
        }
    }

    /**
     * Reaches the same end state as choosing electronic in the picker, but from the link in the
     * paper hint; the picker's next selection follows, because it is rebuilt from materialType.
     */
    private void onLeftClick(View v) {
        invoiceMaterialText.setText("电子发票");
        materialType = "1";
        moneyEdit.setHint("请输入开票金额");
        paperLayout.setVisibility(View.GONE);
        emailLayout.setVisibility(View.VISIBLE);
        materialHintText.setText("电子发票与纸质发票具有同等法律效力，可支持报销入账");

    }

    /**
     * A null entity is ignored, which keeps the previous type, content and maximum amount on
     * screen.
     */
    private void applyInvoiceType(InvoiceTypeEntity entity) {
        if (entity == null) {
            return;
        }
        invoiceTypeId = entity.object_id;
        invoiceTypeLayout.setVisibility(View.VISIBLE);
        invoiceTypeText.setText(entity.object_desc);
        // Content and the maximum amount come from the chosen type, which replaces whatever was
        // typed before.
        contentEdit.setText(entity.invoiceContent);
        maxMoneyText.setText(entity.invoiceMoney);
        // The amount hint depends on the material, so it is reapplied whenever the type changes.
        if (materialType.equals("1")) {
            moneyEdit.setHint("请输入开票金额");
        } else {
            moneyEdit.setHint(ConfigUtils.getString(ConfigUtils.INVOICE_MONEY_HINT));
        }
    }

    /**
     * 表单验证，显示验证提示框
     */
    private void submit() {
        // Checks run in screen order and stop at the first failure, showing one hint; fields
        // copied into invoice before that point stay copied.
        if (invoice.selectInvoiceType == null) {
            showHintText("请选择申请类型");
            return;
        }

        invoice.invoiceType = invoiceTypeId;
        String invoiceLow = invoice.selectInvoiceType.invoiceLow;
        invoice.content = contentEdit.getText().toString();

        String money = moneyEdit.getText().toString().trim();
        String maxMoney = maxMoneyText.getText().toString().trim();

        if (StringUtils.isBlank(money)) {
            showHintText("请填写开票金额");
            return;
        }

        invoice.money = money;
        // A checked personal box gives "0", otherwise "1"; the confirmation title and the
        // tax-number checks depend on this value.
        invoice.invoicePerson = personalCheckBox.isChecked() ? "0" : "1";

        if (invoice.invoicePerson.equals("1")) {
            String title = titleEdit.getText().toString();
            if (StringUtils.isBlank(title)) {
                showHintText("请填写单位名称");
                return;
            }
            invoice.title = title;

            invoice.taxpayerNum = taxNumEdit.getText().toString();
            // A blank tax number is rejected only when the Intent flag is "1"; otherwise an empty
            // number passes.
            if ((StringUtils.isBlank(invoice.taxpayerNum)) && (taxpayerNumRequired.equals("1"))) {
                showHintText("请填写税号");
                return;
            }
            // 税号非必填且未填写时不校验长度
            if (!StringUtils.isBlank(invoice.taxpayerNum)) {
                // Length is taken from the untrimmed field text, so spaces count: a 15-character
                // number passes, and a 16-character one is refused.
                int length = taxNumEdit.length();
                if (length != 8 && length != 9 && length != 12 && length != 15 && length != 17 && length != 18 && length != 20) {
                    showHintText("请填写正确的税号");
                    return;
                }
            }
        }
        invoice.invoiceMaterial = materialType;
        // The electronic path checks only the email; the recipient, mobile, region and address are
        // not read or validated there.
        if (materialType.equals("1")) {
            String emailAddress = emailEdit.getText().toString().trim();
            // The email is stored before it is checked, so a rejected address still stays in
            // invoice.
            invoice.personEmail = emailAddress;
            if (!CommonUtils.isNotEmpty(emailAddress)) {
                showHintText("请填写收票人邮箱地址");
                return;
            }
            if (!CommonUtils.isEmail(emailAddress)) {
                showHintText("请填写正确的邮箱");
                return;
            }
        } else {
            String recipient = recipientEdit.getText().toString().trim();
            if (StringUtils.isBlank(recipient)) {
                showHintText("请填写收件人");
                return;
            }
            invoice.recipient = recipient;
            String mobile = mobileEdit.getText().toString();
            if (StringUtils.isBlank(mobile)) {
                showHintText("请填写联系方式");
                return;
            }
            invoice.mobile = mobile;
            selectedProvince = provinceText.getText().toString();
            selectedCity = cityText.getText().toString();
            selectedDistrict = districtText.getText().toString();
            // A region is refused only when all three texts are empty; one filled level is enough
            // to pass.
            if (CommonUtils.isEmpty(selectedProvince) && CommonUtils.isEmpty(selectedCity) && CommonUtils.isEmpty(selectedDistrict)) {
                showHintText("请选择所在地区");
                return;
            }
            String address = addressEdit.getText().toString().trim();
            if (StringUtils.isBlank(address)) {
                showHintText("请填写详细地址");
                return;
            }
            invoice.address = address;
        }
        // Reached only after every check for the current material has passed.
        showFeeDialogByAmount();
    }

    /**
     * 根据开票金额显示费用提示框
     */
    private void showFeeDialogByAmount() {
        String amountString = moneyEdit.getText().toString().trim();
        // Parses the field again rather than invoice.money; decimals work, for example 34.99 gives
        // only a hint, 120 opens the dialog with 顺丰到付, and 300 opens it with 免费.
        double amount = Double.parseDouble(amountString);
        String pay1 = "免费", pay2 = "顺丰到付";
        if (amount < 35.0) {
            DialogUtils.showHint(this, "开票金额不足35元，请联系客服开票！", "我知道了");
        } else if (amount >= 35.0 && amount < 300.0) {
            showSubmitDialog(pay2);
        } else if (amount >= 300) {
            showSubmitDialog(pay1);
        }
    }

    /**
     * 显示提交弹出框
     *
     * @param tip 运费说明
     */
    public void showSubmitDialog(String tip) {
        // The listener receives the dialog itself as well as the Activity, so it can act on both
        // once the user confirms.
        InvoiceSubmitDialog submitDialog = new InvoiceSubmitDialog(this, tip);
        submitDialog.setOnSubmitListener(new SubmitDialogListener(this, submitDialog));
        // Personal invoices show 个人 instead of invoice.title.
        submitDialog.setTitleText(invoice.invoicePerson.equals("0") ? "个人" : invoice.title);
        // In the electronic path submit does not refresh recipient, mobile, address or the
        // selected region, so these lines show values held from earlier.
        submitDialog.setRecipientText(invoice.recipient + "  " + invoice.mobile);
        submitDialog.setAreaText(selectedProvince + "  " + selectedCity + "  " + selectedDistrict);
        submitDialog.setAddressText(invoice.address);
        submitDialog.setTaxpayerInfo(invoice.invoicePerson, invoice.taxpayerNum);
        submitDialog.setMaterialInfo(invoice.invoiceMaterial, invoice.personEmail);
        submitDialog.show();
    }


    /**
     * 显示提交成功提示框
     */
    final void showSuccessDialog() {
        // Shown after a submission succeeds; it is dismissed, and the page closed, after the delay
        // set below.
        InvoiceSubmitSuccessDialog successDialog = new InvoiceSubmitSuccessDialog(this);
        successDialog.show();
        //定时3秒,提示弹框消失
        new Handler().postDelayed(() -> onSuccessDismissed(successDialog), 3000);
    }

    private void onSuccessDismissed(InvoiceSubmitSuccessDialog successDialog) {
        // Dismissed before closePage so the dialog does not stay attached to a finishing Activity.
        successDialog.dismiss();
        // 关闭当前开票页面
        closePage();
    }

    /**
     * 显示提交失败提示框
     */
    final void showFailedDialog() {
        InvoiceSubmitFailedDialog failedDialog = new InvoiceSubmitFailedDialog(this);
        failedDialog.show();
        //定时3秒,提示弹框消失
        new Handler().postDelayed(new FailedDialogDismissTask(this, failedDialog), 3000);
    }


    /**
     * 显示所在地区选择器
     */
    private void showLocationPicker() {
        DialogUtils.hideSoftInput(this);
        // Joins the current names with spaces to preselect the picker; before any choice this is
        // built from whatever invoice holds.
        locationText = invoice.provinceName + " " + invoice.cityName + " " + invoice.districtName;
        DialogUtils.showAreaPicker(this, rootView, locationText, locationMap, v -> applyLocation(v));
    }

    /**
     * Requires three space-separated parts, each "id,name": for example "11,A 1101,B 110101,C"
     * gives province A with id 11, city B with id 1101, and district C with id 110101.
     */
    private void applyLocation(String locationText) {
        //地址
        this.locationText = locationText;
        selectedProvince = this.locationText.split(" ")[0].split(",")[1];
        invoice.provinceName = selectedProvince;
        String province = this.locationText.split(" ")[0].split(",")[0];
        invoice.areaLev1Id = province;
        provinceText.setText(selectedProvince);
        selectedCity = this.locationText.split(" ")[1].split(",")[1];
        invoice.cityName = selectedCity;
        String city = this.locationText.split(" ")[1].split(",")[0];
        invoice.areaLev2Id = city;
        cityText.setText(selectedCity);
        selectedDistrict = this.locationText.split(" ")[2].split(",")[1];
        invoice.districtName = selectedDistrict;
        String district = this.locationText.split(" ")[2].split(",")[0];
        invoice.areaLev3Id = district;
        districtText.setText(selectedDistrict);
    }

    /**
     * 关闭当前Activity
     */
    private void closePage() {
        // overridePendingTransition has to follow finish() to replace the default exit animation.
        finish();
        // 结束Activity时的切换动画
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);

    }

    @Override
    public void onBackPressed() {
        // Sends the back key through closePage so it uses the same exit animation as the title-bar
        // back button.
        closePage();
    }
}
