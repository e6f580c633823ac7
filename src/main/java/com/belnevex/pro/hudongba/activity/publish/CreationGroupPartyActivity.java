/*
 * Runs a form that creates or edits a group-buy activity: poster images, title, start and end
 * times, price and count fields, rich-text detail, sign-up fields and shop info. The launch extra
 * "type" picks how the form starts. Type "1" loads a privilege template, and every other type
 * loads an existing activity by promotionId. Both loaders replace the shared CreationPartyEntity
 * and post to the Handler, which fills the views on the main thread. Child screens return their
 * edits into that same entity through onActivityResult, and submit validates the fields in order,
 * writes them into it and saves through PartyRequest. Poster images sit in one list that the grid
 * adapter, the pager adapter and the dot indicators all read, and each image gets a server url
 * only after its upload succeeds.
 */
package com.belnevex.pro.hudongba.activity.publish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.config.ApiConfig;
import app.api.service.HttpResponseListener;
import app.api.service.InvitationInfoApi;
import app.api.service.RequestResult;

import com.google.gson.Gson;
import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.entity.InvitationInfoEntity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.utils.ToastUtils;
import com.belnevex.hdb.utils.WebUrls;
import com.belnevex.hdb.utils.photopicker.PhotoPickerHelper;
import com.belnevex.hdb.view.DateTimePickerPopup;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.ScrollGridView;
import com.belnevex.hdb.view.richeditor.RichEditor;
import com.belnevex.hdb.view.uiview.SwitchButton;
import com.belnevex.pro.hudongba.adapter.PartyPrivilegeAdapter;
import com.belnevex.pro.hudongba.adapter.PosterPagerAdapter;
import com.belnevex.pro.hudongba.click.ClickGuard;
import com.belnevex.pro.hudongba.entity.CreationPartyEntity;
import com.belnevex.pro.hudongba.entity.JinpaiEntity;
import com.belnevex.pro.hudongba.entity.JoinOptionEntity;
import com.belnevex.pro.hudongba.imagepicker.GlideImageLoader;
import com.belnevex.pro.hudongba.imagepicker.PosterImageAdapter;
import com.belnevex.pro.hudongba.imagepicker.SelectDialog;
import com.belnevex.pro.hudongba.request.ImageUploader;
import com.belnevex.pro.hudongba.request.PartyDetailRequest;
import com.belnevex.pro.hudongba.request.PartyRequest;
import com.belnevex.pro.hudongba.request.PrivilegeRequest;
import com.belnevex.pro.hudongba.utils.IntentUtils;
import com.belnevex.pro.hudongba.utils.MaxLengthEditText;
import com.belnevex.pro.hudongba.utils.PosterPageHelper;
import com.belnevex.pro.hudongba.utils.SignUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as the click listener for every form control and as the poster grid's item listener, so one
 * onClick switch and one onItemClick handle all taps.
 */
public class CreationGroupPartyActivity extends BaseActivity
        implements View.OnClickListener, PosterImageAdapter.OnPosterItemClickListener {

    private TextView startTimeTv;
    private TextView endTimeTv;
    EditText originalPriceEt;
    EditText groupPriceEt;
    EditText singlePriceEt;
    private LinearLayout originalPriceLayout;
    private LinearLayout singlePriceLayout;
    private LinearLayout groupPriceLayout;
    /**
     * Set to this in initViews before any adapter or dialog that needs a Context is built from it.
     */
    Activity activity;
    /**
     * Form state that is sent on save. The loaders and the shop-info result replace it as a whole,
     * so code must always read it through this field and never keep an older reference.
     */
    CreationPartyEntity entity;
    /**
     * Launch mode read from the "type" extra, defaulting to "1". It is compared as a string
     * everywhere, so callers must pass the digits as strings.
     */
    String type;
    /**
     * Id from the "promotionId36" extra. It is the activity to load for every type except "1",
     * becomes templateId for type "5", and is sent back as promotionId36 for type "4".
     */
    String promotionId;
    LoadingLayout loadingLayout;
    EditText goodsNumEt;
    EditText clusteringPeopleEt;
    private LinearLayout clusteringPeopleLayout;
    TextView businessInfo;
    private ScrollGridView jinpaiGridView;
    private RelativeLayout richEditorLayout;
    private RichEditor richEditor;
    private TextView richEditorTv;
    private LoginSuccessReceiver loginReceiver;
    private PhotoPickerHelper photoPicker;
    TextView titleNumTv;

    ViewPager posterVp;
    private ViewGroup posterPoint;
    /**
     * Poster list shared by posterAdapter, posterPagerAdapter and the dots. path holds the local
     * or display path, and url holds the uploaded path that submit sends.
     */
    ArrayList<ImageItem> imageItems;
    PosterImageAdapter posterAdapter;
    private LinearLayout addLayout;

    /**
     * Caps posters at five. Before each pick the picker's select limit is set to this minus the
     * current count, so two posters leave three picks.
     */
    int maxImageCount = 5;
    PosterPagerAdapter posterPagerAdapter;
    private PosterPageHelper posterPageHelper;
    private RecyclerView posterRecy;
    List<ImageView> dotViews;
    private ImageView addImage;
    private MaxLengthEditText titleEt;
    private RelativeLayout autoGroupLayout;
    private SwitchButton switchAutoGroup, switchAutoGroup2;
    LinearLayout autoGroupContent;
    ImagePicker imagePicker;
    private LinearLayout jinpaiBg;
    private TextView jinpaiTitle;
    private TextView jinpaiPay;
    private TextView issueTv;
    private TextView previewSaveTv;
    private View rootView;

    /**
     * Last accepted times in yyyy-MM-dd HH:mm. They are handed to the date picker so it opens on
     * the current choice, and they stay empty until a pick or a fill sets them.
     */
    private String startDateValue = "";
    private String endDateValue = "";

    /**
     * Passed to PartyDetailRequest: "2310" for type "5" and "2204" for every other type.
     */
    private String sourceId;

    /**
     * Moves view work after a load onto the main thread. Message 1 sets the title by type and
     * fills the form, and message 2 sets the create title and refreshes membership without filling
     * the form.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (type.equals("2") || type.equals("4")) {
                        initTitleBar("", "编辑拼团活动", "");
                    } else {
                        initTitleBar("", "创建拼团活动", "");
                    }
                    fillFromEntity();
                    break;
                case 2:
                    initTitleBar("", "创建拼团活动", "");
                    loadMembership();
                    break;
                case 3:
                    loadMembership();
                    break;
            }
        }
    };

    int startPosition = 0;
    int endPosition = 0;
    String status = "1";

    /**
     * Parsed from entity.join in fillFromEntity but kept above zero only for type "2". While it is
     * positive, both time pickers are blocked and the price fields are locked.
     */
    private int joinCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept because the date picker popup is anchored to it at the bottom
        // of the screen.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_creation_group, null);
        setContentView(rootView);
        // Picker settings must exist before initViews builds the poster grid, and photoPicker is
        // created last because nothing in initViews uses it.
        initImagePicker();
        initViews();
        photoPicker = new PhotoPickerHelper(this);
    }

    //初始化上传图片主件
    private void initImagePicker() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        // ImagePicker is a shared singleton, so these settings live on it. This screen resets the
        // select limit before each pick.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(5);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        // The crop frame is the full screen width by half of it, so a 1080 px wide screen gives
        // 1080 by 540. The saved crop is written out at 750 by 420.
        imagePicker.setFocusWidth(screenWidth);//宽
        imagePicker.setFocusHeight((int) (screenWidth / 2));//高
        imagePicker.setOutPutX(750);
        imagePicker.setOutPutY(420);
    }

    //初始化界面
    private void initViews() {
        // Registers the login-success receiver, which onDestroy unregisters. The action string
        // must match the one LoginSuccessReceiver checks.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnevex.hudongba.login.success");
        loginReceiver = new LoginSuccessReceiver();
        registerReceiver(loginReceiver, intentFilter);
        // activity must be set here, before initPosterPager and initJinpaiViews pass it to their
        // adapters.
        activity = this;

        initTitleBar("", "创建拼团活动", "");
        imageItems = new ArrayList<>();

        // These defaults last only until a load succeeds, because both loaders replace entity with
        // the server object.
        entity = new CreationPartyEntity();

        entity.isShowShopInfo = "0";
        entity.className = "pt000";

        // getExtras is used without a null check, so the launching intent must carry extras; a
        // missing "type" falls back to "1".
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type", "1");
        promotionId = bundle.getString("promotionId36", "");

        autoGroupLayout = (RelativeLayout) findViewById(R.id.auto_group_relatlayout);
        autoGroupLayout.setOnClickListener(this);
        switchAutoGroup = (SwitchButton) findViewById(R.id.switch_auto_group);
        switchAutoGroup2 = (SwitchButton) findViewById(R.id.switch_auto_group2);
        autoGroupContent = (LinearLayout) findViewById(R.id.auto_group_content);
        // The live switch writes isAutoGroup as "1" or "0" and shows or hides the auto-group
        // details to match.
        switchAutoGroup.setOnSwitchChangedListener(new SwitchButton.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(SwitchButton button, final boolean isChecked) {
                if (isChecked) {
                    autoGroupContent.setVisibility(View.VISIBLE);
                    entity.isAutoGroup = "1";
                } else {
                    autoGroupContent.setVisibility(View.GONE);
                    entity.isAutoGroup = "0";
                }
            }
        });

        issueTv = (TextView) findViewById(R.id.issue);
        issueTv.setOnClickListener(this);
        previewSaveTv = (TextView) findViewById(R.id.preview_save);
        richEditorLayout = (RelativeLayout) findViewById(R.id.rich_editor_layout);
        richEditorLayout.setOnClickListener(this);
        richEditor = (RichEditor) findViewById(R.id.rich_editor);
        richEditor.setPlaceholder("请输入活动详情");
        // The embedded editor only previews HTML. Taps on its layout and label open the full
        // editor screen instead.
        richEditor.setEnabled(false);
        richEditorTv = (TextView) findViewById(R.id.rich_editor_tv);
        richEditor.setPadding(0, 10, 0, 20);
        richEditorTv.setOnClickListener(this);

        previewSaveTv.setOnClickListener(this);

        // Type "5" treats promotionId as a template: it is stored as templateId here and again in
        // submit, and the detail request uses source "2310".
        if (type.equals("5")) {
            entity.templateId = promotionId;
            sourceId = "2310";
        } else {
            sourceId = "2204";
        }

        // Type "1" starts from the privilege template. Type "2" loads an activity for editing,
        // hides preview-and-save and relabels publish as save. Types "3", "4" and "5" load an
        // activity as their starting content.
        if (type.equals("1")) {
            loadPrivilegeTemplate();
        } else if (type.equals("2")) {
            loadPartyDetail(promotionId);
            previewSaveTv.setVisibility(View.GONE);
            issueTv.setText("保存");
        } else if (type.equals("3") || type.equals("4") || type.equals("5")) {
            loadPartyDetail(promotionId);
        }

        // Types "1", "3" and "5" read as create and the rest as edit. The handler sets the title
        // again after a load finishes.
        if (type.equals("1") || type.equals("3") || type.equals("5")) {
            initTitleBar("", "创建拼团活动", "");
        } else {
            initTitleBar("", "编辑拼团活动", "");
        }

        posterRecy = (RecyclerView) findViewById(R.id.poster_recy);
        titleEt = (MaxLengthEditText) findViewById(R.id.title_et);
        MaxLengthEditText.setMaxLengthHint("活动标题最多30个字");

        titleNumTv = (TextView) findViewById(R.id.title_num);
        addLayout = (LinearLayout) findViewById(R.id.add_layout);
        posterVp = (ViewPager) findViewById(R.id.poster_vp);
        posterPageHelper = new PosterPageHelper(posterVp);
        posterPoint = (ViewGroup) findViewById(R.id.poster_point);

        addImage = (ImageView) findViewById(R.id.add_image);
        addImage.setOnClickListener(this);
        endTimeTv = (TextView) findViewById(R.id.end_time_tv);

        startTimeTv = (TextView) findViewById(R.id.start_time_tv);
        startTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);
        originalPriceEt = (EditText) findViewById(R.id.original_price_et);
        singlePriceEt = (EditText) findViewById(R.id.alonebuy_price_et);

        originalPriceLayout = (LinearLayout) findViewById(R.id.original_price_layout);
        originalPriceLayout.setOnClickListener(this);
        singlePriceLayout = (LinearLayout) findViewById(R.id.alonebuy_price_layout);
        singlePriceLayout.setOnClickListener(this);
        groupPriceLayout = (LinearLayout) findViewById(R.id.group_price_layout);
        groupPriceLayout.setOnClickListener(this);
        clusteringPeopleLayout = (LinearLayout) findViewById(R.id.clustering_people_layout);
        loadingLayout = (LoadingLayout) findViewById(R.id.layout_loading);
        clusteringPeopleLayout.setOnClickListener(this);

        // The four layouts start disabled so they take no taps. fillFromEntity enables them only
        // when it locks the inputs inside them, and a tap then reaches onClick and shows the
        // cannot-modify toast.
        originalPriceLayout.setEnabled(false);
        singlePriceLayout.setEnabled(false);
        groupPriceLayout.setEnabled(false);
        clusteringPeopleLayout.setEnabled(false);
        groupPriceEt = (EditText) findViewById(R.id.group_price_et);

        goodsNumEt = (EditText) findViewById(R.id.goods_num_et);

        clusteringPeopleEt = (EditText) findViewById(R.id.clustering_people_et);

        findViewById(R.id.apply_info_layout).setOnClickListener(this);
        findViewById(R.id.business_info_layout).setOnClickListener(this);
        businessInfo = (TextView) findViewById(R.id.business_info);
        // Must be assigned before bindTextWatchers runs, because that method builds the agreement
        // link from this view's text.
        agreementHint = (TextView) findViewById(R.id.agreement_hint);

        // The grid shows up to maxImageCount posters in three columns and reads imageItems
        // directly.
        posterAdapter = new PosterImageAdapter(this, imageItems, maxImageCount);
        posterAdapter.setOnItemClickListener(this);
        posterRecy.setLayoutManager(new GridLayoutManager(CreationGroupPartyActivity.this, 3));
        posterRecy.setHasFixedSize(true);
        posterRecy.setAdapter(posterAdapter);

        CommonUtils.attachItemDrag(posterRecy, imageItems, posterAdapter, posterPagerAdapter);
        posterAdapter.notifyDataSetChanged();
        // After a drag reorders posters, the pager is refreshed and the dots are rebuilt so the
        // indicator follows the new order.
        posterAdapter.setOnItemMovedListener(new PosterImageAdapter.OnItemMovedListener() {

            @Override
            public void onMoved() {
                posterPagerAdapter.notifyDataSetChanged();
                refreshDots();
            }
        });

        // Retry repeats whichever load the type chose at start: the template for "1" and the
        // activity detail for every other type.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (type.equals("1")) {
                    loadPrivilegeTemplate();
                } else {
                    loadPartyDetail(promotionId);
                }
            }
        });

        // The pager, the watchers and the banner are set up last, once every view they touch has
        // been found.
        initPosterPager();

        bindTextWatchers();

        initJinpaiViews();
    }

    /**
     * 金牌创建拼团 专享特权
     */
    private void initJinpaiViews() {
        // Shows the membership banner. Its visibility is decided later by updateJinpaiVisibility
        // after the membership request returns.
        jinpaiBg = (LinearLayout) findViewById(R.id.ll_jinpai_bg);
        jinpaiTitle = (TextView) findViewById(R.id.tv_jinpai_title);
        jinpaiPay = (TextView) findViewById(R.id.tv_jinpai_pay);

        jinpaiBg.setOnClickListener(this);
        jinpaiPay.setOnClickListener(this);

        jinpaiGridView = (ScrollGridView) findViewById(R.id.jinpai_gridView);
        // Banner text comes from a config value parsed as JSON. When the value is empty, the
        // method returns before the adapter, labels and goodsId are set, so the pay link then
        // carries no goods id.
        String jinpai = ConfigUtils.getString("pintuan_huiyuan_privilege");
        if (CommonUtils.isEmpty(jinpai)) return;
        // This local entity shadows the form field and holds only banner data.
        JinpaiEntity entity = new Gson().fromJson(jinpai, JinpaiEntity.class);
        PartyPrivilegeAdapter jinpaiAdapter = new PartyPrivilegeAdapter(activity, entity.getDescList());
        jinpaiGridView.setAdapter(jinpaiAdapter);

        jinpaiPay.setText(entity.getButton());
        jinpaiTitle.setText(entity.getTitle());

        // goodsId is later placed into the membership purchase page URL that the pay button opens.
        goodsId = entity.getGoodsId();
    }

    /**
     * 1.拼团名称输入框监听
     * 2.成团人数键盘问题监听
     * 3.商品库存输入框键盘问题监听
     * 4.商品原价格输入框键盘问题监听
     * 5.商品拼团价输入框键盘问题监听
     * 6.单独购买价格输入框键盘问题监听
     */
    private void bindTextWatchers() {
        // The agreement title is turned into a tappable span on the hint text, with
        // onAgreementClick as its tap handler.
        CommonUtils.setClickableSpan(this, agreementHint, agreementHint.getText().toString() + " ", "《互动吧用户服务协议》", this::onAgreementClick);
        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length out of 30, so 12 characters reads 12/30.
                titleNumTv.setText(editable.length() + "/30");
            }
        });
        clusteringPeopleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Two-digit input that starts with 0, such as 05, is replaced by 2. Editing the
                // Editable inside afterTextChanged fires this watcher again, and the re-entry sees
                // a value in range, so the recursion ends after one extra pass.
                if (editable.toString().startsWith("0") && editable.toString().length() == 2) {
                    editable.clear();
                    editable.insert(0, "2");
                } else if (clusteringPeopleEt.getText().toString().trim().length() > 0) {

                    // A value above 10 or equal to 0 becomes 10 with a toast, so typing 12 yields
                    // 10. This check parses with Double, while the stock comparison below uses
                    // Integer.
                    if (Double.valueOf(clusteringPeopleEt.getText().toString()) > 10 || Double.valueOf(clusteringPeopleEt.getText().toString()) == 0) {
                        editable.clear();
                        editable.insert(0, "10");
                        showToast("成团人数不可超过10人", 1000);
                    }
                    if (goodsNumEt.getText().toString().trim().length() > 0) {
                        // When a stock is entered, the group size is capped at it. For example,
                        // size 8 with stock 5 is rewritten to 5.
                        if (Integer.valueOf(clusteringPeopleEt.getText().toString()) > Integer.valueOf(goodsNumEt.getText().toString())) {
                            editable.clear();
                            editable.insert(0, goodsNumEt.getText().toString());
                            showToast("成团人数不可超过商品数量", 1000);
                        }
                    }
                }
            }
        });
        goodsNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Input 05 becomes 2, and any other value under 2, such as 1, also becomes 2 with
                // a toast.
                if (editable.toString().startsWith("0") && editable.toString().length() == 2) {
                    editable.clear();
                    editable.insert(0, "2");
                } else if (goodsNumEt.getText().toString().trim().length() > 0 && Double.valueOf(goodsNumEt.getText().toString()) < 2) {
                    editable.clear();
                    editable.insert(0, "2");
                    showToast("商品库存不可小于2", 1000);
                    // After a stock change, the group size is pulled down to the stock when it is
                    // larger, so stock 3 with size 6 sets size to 3. The setText call runs the
                    // group-size watcher as well.
                    if (clusteringPeopleEt.getText().toString().length() > 0) {
                        if (Integer.valueOf(clusteringPeopleEt.getText().toString()) > Integer.valueOf(goodsNumEt.getText().toString())) {
                            clusteringPeopleEt.setText(goodsNumEt.getText().toString());
                            showToast("成团人数不可超过商品数量", 1000);
                        }
                    }
                } else if (goodsNumEt.getText().toString().trim().length() > 0 && Double.valueOf(goodsNumEt.getText().toString()) >= 2) {
                    if (clusteringPeopleEt.getText().toString().length() > 0) {
                        if (Integer.valueOf(clusteringPeopleEt.getText().toString()) > Integer.valueOf(goodsNumEt.getText().toString())) {
                            clusteringPeopleEt.setText(goodsNumEt.getText().toString());
                            showToast("成团人数不可超过商品数量", 1000);
                        }
                    }
                }
            }
        });
        // Decimal keypad. A leading dot clears the field, and empty input skips the checks.
        originalPriceEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        originalPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String original = editable.toString().trim();
                if (original.startsWith(".")) {
                    editable.clear();
                    return;
                }
                if (!CommonUtils.isNotEmpty(original)) {
                    return;
                }
                try {
                    Double Originals = Double.valueOf(original);
                    // The cross-price checks run only once the original price is at least 1. They
                    // only warn with a toast and never change the text, because submit does the
                    // blocking checks.
                    if (Originals >= 1) {
                        if (groupPriceEt.getText().toString().trim().length() > 0) {
                            Double g2 = Double.valueOf(groupPriceEt.getText().toString());
                            if (g2 >= Originals) {
                                showToast("商品拼团价不可大于等于商品原价", 1000);
                            }
                        }
                        if (singlePriceEt.getText().toString().trim().length() > 0) {
                            Double SinglePrice = Double.valueOf(singlePriceEt.getText().toString());
                            if (SinglePrice >= Originals) {
                                showToast("单独购买价不能大于等于商品原价", 1000);
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        groupPriceEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        groupPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String group = editable.toString().trim();
                if (group.startsWith(".")) {
                    editable.clear();
                    return;
                }
                if (!CommonUtils.isNotEmpty(group)) {
                    return;
                }
                try {
                    // Warns when the group price reaches the original or the single price. For
                    // example, group 50 against original 50 warns.
                    Double GroupPrice = Double.valueOf(group);
                    if (originalPriceEt.getText().toString().trim().length() > 0) {
                        Double g1 = Double.valueOf(originalPriceEt.getText().toString());
                        if (GroupPrice >= g1) {
                            showToast("商品拼团价不可大于等于商品原价", 1000);
                        }
                    }
                    if (singlePriceEt.getText().toString().trim().length() > 0) {
                        Double SinglePrice = Double.valueOf(singlePriceEt.getText().toString());
                        if (GroupPrice >= SinglePrice) {
                            showToast("商品拼团价不可大于等于单独购买价", 1000);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        singlePriceEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        singlePriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String single = editable.toString().trim();
                if (single.startsWith(".")) {
                    editable.clear();
                    return;
                }
                if (!CommonUtils.isNotEmpty(single)) {
                    return;
                }
                try {
                    // Warns when the single price reaches the original price or does not exceed
                    // the group price. For example, single 30 with group 30 warns.
                    Double SinglePrice = Double.valueOf(single);
                    if (originalPriceEt.getText().toString().trim().length() > 0) {
                        Double Originals = Double.valueOf(originalPriceEt.getText().toString());
                        if (SinglePrice >= Originals) {
                            showToast("单独购买价不能大于等于商品原价", 1000);
                        }
                    }
                    if (groupPriceEt.getText().toString().trim().length() > 0) {
                        Double Groups = Double.valueOf(groupPriceEt.getText().toString());
                        if (Groups >= SinglePrice) {
                            showToast("单独购买价不可小于等于拼团价", 1000);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private TextView agreementHint;
    private String goodsId;

    private void onAgreementClick(View v) {
        // Opens the service agreement page and plays the slide-in transition.
        CommonUtils.openUrl(CreationGroupPartyActivity.this, WebUrls.serviceDutyUrl, "");
        startAnimLeftIn();
    }

    //初始化viewPager
    public void initPosterPager() {
        // The pager shares imageItems with the grid, so both show the same posters in the same
        // order.
        posterPagerAdapter = new PosterPagerAdapter(activity, imageItems);
        posterVp.setAdapter(posterPagerAdapter);
        // Called from initViews while imageItems is still empty, so both the offscreen limit and
        // the starting page are computed from a count of 0 at that point.
        posterVp.setOffscreenPageLimit(imageItems.size());
        posterVp.setCurrentItem(imageItems.size() * 1000);
        dotViews = new ArrayList<>();
        refreshDots();
        posterVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Folds the page index into the image range so the matching dot lights up. With 3
                // images, page 3001 maps to dot 1.
                position = position % imageItems.size();
                for (int i = 0; i < dotViews.size(); i++) {
                    if (position == i) {
                        dotViews.get(i).setBackgroundResource(R.drawable.home_dot_blue);
                    } else {
                        dotViews.get(i).setBackgroundResource(R.drawable.home_dot_trans_10);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps on the same view id are dropped, and the keyboard is closed before
        // any action runs.
        if (ClickGuard.isFastClick(v.getId())) {
            return;
        }
        DialogUtils.hideSoftInput(activity);

        switch (v.getId()) {
            // These layouts are enabled only after fillFromEntity locks their inputs, so reaching
            // this case means the values can no longer change.
            case R.id.alonebuy_price_layout:
            case R.id.original_price_layout:
            case R.id.clustering_people_layout:
            case R.id.group_price_layout:
                ToastUtils.show(activity, " 已有人发起拼团，不可修改");
                break;
            case R.id.add_image:
                showPhotoSourceDialog();
                break;
            case R.id.auto_group_relatlayout:
                // This case only shows a notice; the switch itself handles toggling.
                if ("1".equals(entity.hasGroup) && !type.equals("3")) {
                    ToastUtils.show(activity, "已有人发起拼团,不可修改");
                }
                break;
            case R.id.start_time_tv:
                // Once joinCount is positive the times are frozen. Otherwise the picker opens on
                // the last accepted value.
                if (joinCount > 0) {
                    ToastUtils.show(activity, " 已有人发起拼团，不可修改");
                } else {
                    showDatePicker(R.id.start_time_tv, false, startDateValue);
                }
                break;
            case R.id.end_time_tv:
                if (joinCount > 0) {
                    ToastUtils.show(activity, " 已有人发起拼团，不可修改");
                } else {
                    // The end picker needs a start first, because onDatePicked measures the end
                    // against entity.startDate.
                    if (CommonUtils.isEmpty(startTimeTv.getText().toString().trim())) {
                        showToast("请先设置开始时间", 1000);
                    } else {
                        showDatePicker(R.id.end_time_tv, false, endDateValue);
                    }
                }
                break;
            case R.id.apply_info_layout: {
                // The sign-up field screen receives the whole entity, but the 2020 result copies
                // back only propertyList.
                Intent intent = new Intent(activity, CollectApplyInfoActivity.class);
                intent.putExtra("CreationPartyEntity", entity);
                startActivityForResult(intent, 2020);
                startAnimLeftIn();
                break;
            }
            case R.id.business_info_layout: {
                // The shop screen receives the entity, and its 2021 result replaces entity as a
                // whole.
                Intent intent = new Intent(activity, ShopInfoActivity.class);
                intent.putExtra("CreationPartyEntity", entity);
                startActivityForResult(intent, 2021);
                startAnimLeftIn();
                break;
            }
            case R.id.rich_editor_layout:
                //富文本编辑
            case R.id.rich_editor_tv: {
                // The editor screen receives the current HTML and returns the edited content under
                // the same key for request 10201.
                Intent intentRich = new Intent(activity, EditRichTextFormActivity.class);
                intentRich.putExtra("party_content", entity.proContent);
                intentRich.putExtra("rich_from", "3");
                startActivityForResult(intentRich, 10201);
                startAnimLeftIn();
                break;
            }

            case R.id.issue:
                //提交数据
            case R.id.preview_save:
                // Both buttons run the same submit. Only isPreview differs: "0" for publish and
                // "1" for preview-and-save.
                if (v.getId() == R.id.issue) {
                    CommonUtils.trackEvent("创建拼团活动-【立即发布】点击量");
                    entity.isPreview = "0";
                } else {
                    entity.isPreview = "1";
                    CommonUtils.trackEvent("创建拼团活动-【预览并保存】点击量");
                }
                submit();
                break;
            case R.id.tv_jinpai_pay:
                CommonUtils.trackEvent("创建拼团活动-会员引导弹窗【立即开通】点击量");
                // Opens the membership purchase page with the goodsId taken from the banner
                // config.
                CommonUtils.openUrl(activity, ApiConfig.webBaseUrl + "/pages/vipPayConfirm?sales=" +
                        "pintuan_fabu_opennow&goodsId=" + goodsId, "successzqb");
                break;
            default:
                break;
        }

    }

    //提交数据
    public void submit() {

        //活动海报
        if (imageItems.size() <= 0) {
            // Checks run top to bottom and stop at the first failure with a hint or toast. Each
            // passing step writes into entity first, so fields validated before a failure are
            // already stored.
            showHintText("活动海报不能为空");
            return;
        } else {
            // Posters are sent as a JSON array built from each item's url in list order, so a
            // reorder changes the saved order.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < imageItems.size(); i++) {
                list.add(imageItems.get(i).url);
            }
            Gson gson = new Gson();

            entity.carouselImages = gson.toJson(list);
        }
        // The trimmed title must not be empty; it is stored only when it passes.
        String newsdes = titleEt.getText().toString().trim();
        if (CommonUtils.isNotEmpty(newsdes)) {
            entity.title = newsdes;
        } else {
            showHintText("活动标题不能为空");
            return;
        }

        if (CommonUtils.isEmpty(entity.startDate)) {
            showHintText("活动开始时间不能为空");
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Now is formatted in the same pattern as the picker values so isBefore compares like with
        // like. Type "2" skips the not-before-now checks, so an edited activity can keep times
        // that have already passed.
        String nowDataString = format.format(new Date(System.currentTimeMillis()));

        //时间不能小于当前时间
        if (!type.equals("2") && CommonUtils.isBefore(entity.startDate, nowDataString, "yyyy-MM-dd HH:mm")) {
            showHintText("开始时间不能小于当前时间");
            return;
        }

        if (!type.equals("2") && CommonUtils.isBefore(entity.endDate, nowDataString, "yyyy-MM-dd HH:mm")) {
            showHintText("结束时间不能小于当前时间");
            return;
        }

        if (!type.equals("2") && CommonUtils.isBefore(entity.endDate, nowDataString, "yyyy-MM-dd HH:mm")) {
            showHintText("结束时间不能小于当前时间");
            return;
        }

        if (CommonUtils.isEmpty(entity.endDate)) {
            showHintText("活动结束时间不能为空");
            return;
        }
        // Rejects an end that comes before the start, after both times have been confirmed
        // present.
        boolean timeCheck = CommonUtils.isBefore(entity.endDate, entity.startDate, "yyyy-MM-dd HH:mm");
        if (timeCheck) {
            showToast("开始时间不能大于结束时间", 0);
            return;
        }

        //商品原价
        String price = originalPriceEt.getText().toString().trim();
        if (CommonUtils.isNotEmpty(price)) {
            // The original price must exceed 1, so "1" is refused while "1.5" passes.
            double productPrice = Double.valueOf(price);
            if (productPrice <= 1) {
                ToastUtils.show(activity, "商品原价必须大于1");
                return;
            } else {
                entity.priceOriginal = price;
            }
        } else {
            ToastUtils.show(activity, "商品原价必须大于1");
            return;
        }

        //拼团价
        String dollarGroupPrice1 = groupPriceEt.getText().toString().trim();

        if (CommonUtils.isNotEmpty(dollarGroupPrice1)) {
            if (dollarGroupPrice1.length() > 0 && CommonUtils.isNotEmpty(originalPriceEt.getText().toString())) {
                // The group price must be below both the original and the single price. With
                // original 100 and single 80, group 60 passes and group 80 fails.
                Double g1 = Double.valueOf(originalPriceEt.getText().toString());
                Double g2 = Double.valueOf(groupPriceEt.getText().toString());
                if (g2 >= g1) {
                    ToastUtils.show(activity, "商品拼团价不可大于等于商品原价");
                    return;
                }
            }
            if (dollarGroupPrice1.length() > 0 && CommonUtils.isNotEmpty(singlePriceEt.getText().toString())) {
                Double g2 = Double.valueOf(singlePriceEt.getText().toString());
                Double g3 = Double.valueOf(groupPriceEt.getText().toString());
                if (g3 >= g2) {
                    ToastUtils.show(activity, "商品拼团价不可大于等于单独购买价");
                    return;
                }
            }
            entity.priceGroup = dollarGroupPrice1;
        } else {
            ToastUtils.show(activity, "商品拼团价必须大于0");
            return;
        }

        //单独购买价
        String dollarSinglePrice = singlePriceEt.getText().toString().trim();
        if (CommonUtils.isNotEmpty(dollarSinglePrice)) {
            // The single price must be below the original price, above the group price and nonzero
            // before it is stored.
            double SinglePrice = Double.valueOf(dollarSinglePrice);
            if (CommonUtils.isNotEmpty(originalPriceEt.getText().toString())) {
                double Originals = Double.valueOf(originalPriceEt.getText().toString());
                if (SinglePrice >= Originals) {
                    ToastUtils.show(activity, "单独购买价不能大于等于商品原价");
                    return;
                }
            } else if (SinglePrice > 0) {
                ToastUtils.show(activity, "单独购买价不能大于等于商品原价");
                return;
            }
            if (CommonUtils.isNotEmpty(groupPriceEt.getText().toString())) {
                double Groups = Double.valueOf(groupPriceEt.getText().toString());
                if (dollarSinglePrice.length() > 0 && SinglePrice <= Groups) {
                    ToastUtils.show(activity, "单独购买价不可小于等于拼团价");
                    return;
                }
            }
            if (SinglePrice == 0) {
                ToastUtils.show(activity, "单独购买价必须大于0");
                return;

            }
            entity.priceSingle = dollarSinglePrice;
        } else {
            ToastUtils.show(activity, "单独购买价不能为空");
            return;
        }


        //商品库存
        String priceNum = goodsNumEt.getText().toString().trim();

        if (CommonUtils.isNotEmpty(priceNum)) {
            // Stock must be at least 2 and not below the group size; stock 4 with size 5 is
            // refused. A passing value is stored as personLimit.
            double num = Double.valueOf(priceNum);
            if (num < 2) {
                ToastUtils.show(activity, "商品库存不可小于2");
                return;
            } else {
                if (CommonUtils.isNotEmpty(clusteringPeopleEt.getText().toString())) {
                    int clustering = Integer.parseInt(clusteringPeopleEt.getText().toString());
                    if (num < clustering) {
                        ToastUtils.show(activity, "商品数量不可少于成团人数");
                        return;
                    }
                }
                if (num < 2) {
                    ToastUtils.show(activity, "商品库存不可少于2");
                    return;
                } else {
                    entity.personLimit = priceNum;
                }
            }
        } else {
            ToastUtils.show(activity, "商品库存不能为空");
            return;
        }


        //成团人数
        String clusteringPeople = clusteringPeopleEt.getText().toString().trim();

        if (CommonUtils.isNotEmpty(clusteringPeople)) {
            // Group size must be between 2 and 10 and not above the stock. A value over 10 is also
            // reset to 10 in the field before submit returns.
            double clustering = Double.valueOf(clusteringPeople);
            if (clustering > 10) {
                clusteringPeopleEt.setText("10");
                ToastUtils.show(activity, "成团人数不可超过10人");
                return;
            } else {
                if (clustering < 2) {
                    ToastUtils.show(activity, "成团人数不可小于2人");
                    return;
                } else {
                    if (CommonUtils.isNotEmpty(goodsNumEt.getText().toString())) {
                        int num = Integer.parseInt(goodsNumEt.getText().toString());
                        if (clustering > num) {
                            ToastUtils.show(activity, "成团人数不可超过商品数量");
                            return;
                        }
                    }
                    if (clustering < 2) {
                        ToastUtils.show(activity, "成团人数至少为2人");
                        return;
                    } else {
                        entity.groupSize = clusteringPeople;
                    }
                }
            }
        } else {
            ToastUtils.show(activity, "请输入成团人数");
            return;
        }

        // Type "5" sends the template id. Types "1" and "3" send an empty promotionId36, type "4"
        // sends the loaded id, and type "2" keeps whatever the loaded entity carried.
        if (type.equals("5")) {
            entity.templateId = promotionId;
        }

        if (type.equals("1") || type.equals("3")) {
            entity.promotionId36 = "";
        }
        if (type.equals("4")) {
            entity.promotionId36 = promotionId;
        }
        if (CommonUtils.isEmpty(entity.proContent)) {
            // Detail content, shop name and shop phone are required and are checked only after all
            // the field values above have been written.
            ToastUtils.show(activity, "活动内容不能为空");
            return;
        }


        if (CommonUtils.isEmpty(entity.shopName)) {
            ToastUtils.show(activity, "商家名称不能为空");
            return;
        }
        if (CommonUtils.isEmpty(entity.shopMobile)) {
            ToastUtils.show(activity, "商家联系电话不能为空");
            return;
        }

        //如果商家信息不显示，将shopWechat， shopDesc， shopImages， shopQrcode，shopAddress，lng，lat都置为空字符串
        if (entity.isShowShopInfo.equals("0")) {
            // With shop info hidden, its optional fields are blanked so none of them are sent.
            // Name and mobile are kept because they were required above.
            entity.shopWechat = "";
            entity.shopDesc = "";
            entity.shopImages = "";
            entity.shopQrCode = "";
            entity.shopAddress = "";
            entity.shopLng = "";
            entity.shopLat = "";
        }


        if (!CommonUtils.isLoggedIn()) {
            // Without a login the user is sent to the login screen. The login broadcast later
            // reruns submit through LoginSuccessReceiver, so every check runs again on the same
            // form.
            IntentUtils.start(this, LoginByWechatActivity.class);
            return;
        } else {
            saveParty(entity);
        }
    }

    private void saveParty(CreationPartyEntity entity) {
        // On success the screen closes with the slide-out transition. On failure it stays open
        // with the form as filled.
        new PartyRequest().save(entity, new HttpResponseListener<CreationPartyEntity>() {
            @Override
            public void onSuccess(RequestResult result, CreationPartyEntity bean) {
                finishAnimRightOut();
            }

            @Override
            public void onFailure(RequestResult result) {
            }
        });
    }

    //开始时间和结束时间点击弹窗
    private void showDatePicker(int num, boolean isAgedAction, String oldValue) {
        // The popup callback forwards every button press to onDatePicked, which acts only on the
        // confirm button.
        DialogUtils.hideSoftInput(CreationGroupPartyActivity.this);
        //日期选择popWindow
        DateTimePickerPopup popUpDateTimePicker = new DateTimePickerPopup(this, v -> {
            onDatePicked(num, v);
        }, oldValue);
        //如果是开始时间
        if (num == R.id.start_time_tv) {
            popUpDateTimePicker.setTitle("活动开始时间");
        } else {
            popUpDateTimePicker.setTitle("活动结束时间");
        }
        popUpDateTimePicker.setAgedAction(isAgedAction);
        //去掉遮罩层（背景的透明度）
        popUpDateTimePicker.getBackground().setAlpha(0);
        popUpDateTimePicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void onDatePicked(int num, View v) {
        // Only the confirm button counts. The chosen time is read from its tag as a yyyy-MM-dd
        // HH:mm string.
        if (v.getId() != R.id.btn_datetime_sure) {
            return;
        }
        String value = (String) v.getTag();

        //结束时间
        if (num == R.id.end_time_tv) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String nowDataString = format.format(new Date(System.currentTimeMillis()));

                // The end may be at most 30 days after the start. A first element above 30 is
                // rejected, and exactly 30 is rejected when either of the next two elements is
                // positive, so only a difference with zeros after the 30 passes.
                long[] time = CommonUtils.getTimeDiff(entity.startDate, value);
                if (time[0] > 30) {
                    showHintText("活动结束时间不可超过开始时间30天");
                    return;
                }
                if (time[0] == 30) {
                    if (time[1] > 0) {
                        showHintText("活动结束时间不可超过开始时间30天");
                        return;
                    } else if (time[2] > 0) {
                        showHintText("活动结束时间不可超过开始时间30天");
                        return;
                    }
                }

                //如果结束时间早于当前时间
                if (CommonUtils.isBefore(value, nowDataString, "yyyy-MM-dd HH:mm")) {
                    showToast("结束时间不能小于当前时间", 0);
                } else if (!CommonUtils.isEmpty(value) && CommonUtils.isBefore(
                        entity.startDate, value, "yyyy-MM-dd HH:mm")) {
                    // The end is stored in the label, the entity and the picker default together,
                    // and only when it is not before now and comes after the start.
                    endTimeTv.setText(value);
                    entity.endDate = value;
                    endDateValue = value;
                } else {
                    //如果结束时间小于开始时间
                    showToast("结束时间不能小于开始时间", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //开始时间
        } else if (num == R.id.start_time_tv) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String nowDataString = format.format(new Date(System.currentTimeMillis()));

            if (!CommonUtils.isEmpty(value)) {

                // The start may be at most 30 days after now, measured with the same difference
                // helper.
                long[] time = CommonUtils.getTimeDiff(nowDataString, value);
                if (time[0] > 30) {
                    showHintText("活动开始时间不可超过当前时间30天");
                    return;
                }
                if (time[0] == 30) {
                    if (time[1] > 0) {
                        showHintText("活动开始时间不可超过当前时间30天");
                        return;
                    }
                    // With the first two elements at 30 and 0, the method returns here in every
                    // case. It shows the hint only when the third element is positive, so such a
                    // start is not stored.
                    if (time[1] == 0) {
                        if (time[2] > 0) {
                            showHintText("活动开始时间不可超过当前时间30天");
                        }
                        return;
                    }
                }

                //如果开始时间早于当前时间
                if (CommonUtils.isBefore(value, nowDataString, "yyyy-MM-dd HH:mm")) {
                    showToast("开始时间不能小于当前时间", 0);
                } else {

                    try {
                        // A start earlier than now is refused; otherwise the label, entity and
                        // picker default are updated together. The existing end is not rechecked
                        // against the new start here; submit does that.
                        startTimeTv.setText(value);
                        entity.startDate = value;
                        startDateValue = value;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 按海报数量重建指示点
     */
    public void refreshDots() {
        // Rebuilds one 15 by 15 px dot per poster with 10 px side margins and highlights the
        // first. The pager's page listener moves the highlight afterwards.
        dotViews.clear();
        posterPoint.removeAllViews();

        for (int i = 0; i < imageItems.size(); i++) {
            ImageView iv = new ImageView(activity);
            android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.setMargins(10, 0, 10, 0);
            iv.setLayoutParams(layoutParams);
            if (i == 0) {
                iv.setBackgroundResource(R.drawable.home_dot_blue);
            } else {
                iv.setBackgroundResource(R.drawable.home_dot_trans_10);
            }
            posterPoint.addView(iv, layoutParams);
            dotViews.add(iv);
        }
    }

    /**
     * 添加图片时刷新加号按钮对应的显示状态
     */
    public void refreshAddImageVisibility() {
        // With any poster the large add image hides and the grid row shows; an empty list reverses
        // both.
        if (imageItems.size() > 0) {
            addImage.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
        } else {
            addImage.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
        }
    }

    public void refreshDotsVisibility() {
        // Auto paging and the dots run only with two or more posters and are stopped and hidden
        // otherwise.
        if (imageItems.size() > 1) {
            posterPageHelper.start();
            posterPoint.setVisibility(View.VISIBLE);
        } else {
            posterPageHelper.stop();
            posterPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 opens the photo-source dialog. Any other position opens the
        // preview-and-delete screen with the full list, whose result returns under request 101.
        if (position != -1) {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", imageItems);
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 101);
        } else {
            showPhotoSourceDialog();
        }
    }

    /**
     * 检测拍照权限
     */
    final void checkCameraPermission() {
        // Camera and storage are both required. When both are granted, the grid picker opens in
        // take mode with the remaining slots as its limit; otherwise the permissions are requested
        // under code 101.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (CommonUtils.hasPermissions(this, permissions)) {
            ImagePicker picker = ImagePicker.getInstance();
            picker.setSelectLimit(maxImageCount - imageItems.size());
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("TAKE", true);
            startActivityForResult(intent, 100);
        } else {
            CommonUtils.requestPermissions(activity, 101, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 is this screen's camera request, and only the first result, the camera grant,
        // is read. Every other code goes to photoPicker.
        if (requestCode == 101 && grantResults.length > 0) {
            // 拍照
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(activity, "权限被禁止，无法打开相机");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(activity, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 100);
            }
        } else {
            if (photoPicker != null) {
                photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void showPhotoSourceDialog() {
        // Option 0 opens the gallery with the remaining slots as its limit, and option 1 goes
        // through the camera permission check.
        List<String> textItems = new ArrayList<>();
        textItems.add("从手机相册选择");
        textItems.add("拍照");
        showSelectDialog(new SelectDialog.OnSelectListener() {
            @Override
            public void onSelect(int which) {
                if (which == 0) {
                    imagePicker.setSelectLimit(maxImageCount - imageItems.size());
                    Intent intent = new Intent(activity, ImageGridActivity.class);
                    startActivityForResult(intent, 100);
                } else if (which == 1) {
                    checkCameraPermission();
                }
            }
        }, textItems);
    }

    private SelectDialog showSelectDialog(SelectDialog.OnSelectListener listener,
                                          List<String> names) {
        SelectDialog dialog = new SelectDialog(CreationGroupPartyActivity.this,
                R.style.transparentFrameWindowStyle, listener,
                names);
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // photoPicker sees every result first, and the checks below then handle this screen's
            // own request codes.
            photoPicker.onActivityResult(requestCode, resultCode, data);
            // Picked images are appended and shown at once, but only the first is uploaded.
            // Multi-select is off in initImagePicker, so one image is expected.
            if (resultCode == 1004 && data != null && requestCode == 100) {
                //添加图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
                        "extra_result_items");
                if (images != null) {
                    addImage.setVisibility(View.GONE);
                    addLayout.setVisibility(View.VISIBLE);
                    imageItems.addAll(images);
                    refreshDots();
                    uploadImage(images.get(0).path, 1);
                }
            }
            // The preview screen returns the surviving list, which replaces the contents of
            // imageItems in place so both adapters keep sharing the same object.
            if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == 101) {
                //预览删除图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
                        "extra_image_items");
                if (images != null) {
                    imageItems.clear();
                    imageItems.addAll(images);
                    posterAdapter.notifyDataSetChanged();
                    posterPagerAdapter.notifyDataSetChanged();
                    refreshDots();
                    refreshAddImageVisibility();
                    refreshDotsVisibility();
                }
            }
            switch (requestCode) {

                case 2020: {
                    //收集信息标签返回
                    if (data == null) return;
                    // Only the sign-up fields are taken from the returned copy; the rest of entity
                    // stays as this screen holds it.
                    CreationPartyEntity entityInfo = data.getParcelableExtra("CreationPartyEntity");
                    entity.propertyList.clear();
                    entity.propertyList.addAll(entityInfo.propertyList);
                    break;
                }
                case 2021: {
                    //商家信息返回
                    if (data == null) return;
                    // The returned copy replaces entity as a whole, and its shop name is shown in
                    // the form.
                    entity = data.getParcelableExtra(
                            "CreationPartyEntity");
                    businessInfo.setText(entity.shopName);
                    break;
                }
                case 10201: {
                    if (data == null) return;
                    // The returned HTML becomes the detail content, and the label is shown only
                    // when that content is non-empty.
                    String content = data.getStringExtra("party_content");
                    entity.proContent = content;
                    if (CommonUtils.isNotEmpty(content)) {
                        richEditorTv.setVisibility(View.VISIBLE);
                    } else {
                        richEditorTv.setVisibility(View.GONE);
                    }

                    richEditor.setHtml(content);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception while handling a result is printed and that result is dropped.
            e.printStackTrace();
        }
    }

    public void uploadImage(final String imagePath, final int num) {

        // The signed value from SignUtils goes to the uploader along with the local path.
        final String path = SignUtils.sign(imagePath);
        new ImageUploader().upload(imagePath, path, new HttpResponseListener<ArrayList<ImageItem>>() {
            @Override
            public void onSuccess(RequestResult result, ArrayList<ImageItem> uploadedItems) {
                // Only the first returned item is used. Its path becomes the url of every poster
                // with the same local path, and that url is what submit later sends.
                ImageItem postImageItem = uploadedItems.get(0);
                for (ImageItem item : imageItems) {
                    if (imagePath.equals(item.path)) {
                        item.url = postImageItem.path;
                    }
                }
                posterAdapter.notifyDataSetChanged();
                posterPagerAdapter.notifyDataSetChanged();
                refreshAddImageVisibility();
                refreshDotsVisibility();
            }

            @Override
            public void onFailure(RequestResult result) {
                // Walks backwards so removals do not shift the indices still to be visited. It
                // drops only posters with this path that never received a url.
                for (int i = imageItems.size() - 1; i >= 0; i--) {
                    if (imagePath.equals(imageItems.get(i).path) && imageItems.get(i).url == null) {
                        imageItems.remove(i);
                    }
                }
                posterAdapter.notifyDataSetChanged();
                posterPagerAdapter.notifyDataSetChanged();
                refreshDots();
                refreshAddImageVisibility();
                refreshDotsVisibility();
                ToastUtils.show(activity, "图片上传失败");
            }

        });
    }

    /**
     * 有默认的两个参数：姓名和手机
     */
    final void addDefaultProperties() {
        // Appends name and phone as text options with the flag "1". Each call adds them again, so
        // calling it twice gives duplicates.
        JoinOptionEntity entityName = new JoinOptionEntity(
                "1", "姓名",
                "text");
        JoinOptionEntity entityPhone = new JoinOptionEntity(
                "1", "手机",
                "text");
        entity.propertyList.add(entityName);
        entity.propertyList.add(entityPhone);
    }

    /**
     * 加载活动详情
     */
    public void loadPartyDetail(String id) {

        // On success the server object replaces entity and the fill is posted to the handler. On
        // failure the loading layout is shown so its reload can retry.
        new PartyDetailRequest(sourceId).request(id, new HttpResponseListener<CreationPartyEntity>() {
            @Override
            public void onSuccess(RequestResult result, CreationPartyEntity bean) {
                entity = bean;
                loadingLayout.setVisibility(View.GONE);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(RequestResult result) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 加载免费权益模板详情
     */
    public void loadPrivilegeTemplate() {

        // Same pattern for the template, except that message 2 sets the create title and refreshes
        // membership without calling fillFromEntity.
        new PrivilegeRequest().request(new HttpResponseListener<CreationPartyEntity>() {
            @Override
            public void onSuccess(RequestResult result, CreationPartyEntity bean) {
                entity = bean;
                loadingLayout.setVisibility(View.GONE);
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onFailure(RequestResult result) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 填充数据
     */
    public void fillFromEntity() {
        try {
            //海报图片数据
            if (CommonUtils.isNotEmpty(entity.carouselImages)) {
                // carouselImages is a JSON array of stored paths. Each entry is kept as url for
                // saving and gets the image base URL prefixed as path for display. Items are
                // appended, so a second fill would duplicate the posters.
                JSONArray jsonArray = new JSONArray(entity.carouselImages);
                for (int i = 0; i < jsonArray.length(); i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.url = jsonArray.getString(i);
                    imageItem.path = ApiConfig.imageBaseUrl + jsonArray.getString(i);
                    imageItems.add(imageItem);
                }
            }

            if (imageItems.size() > 0) {
                addImage.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
                posterAdapter.setImages(imageItems);
                posterPagerAdapter.notifyDataSetChanged();
                refreshDots();
                posterAdapter.notifyDataSetChanged();
            }
            refreshDotsVisibility();

            //活动标题
            titleEt.setText(entity.title);

            // Types "3" and "5" reuse the content but clear both times, so new times must be
            // picked before submit will pass.
            if (type.equals("3") || type.equals("5")) {
                entity.startDate = "";
                entity.endDate = "";
            } else {
                startTimeTv.setText(entity.startDate);
                endTimeTv.setText(entity.endDate);
                startDateValue = entity.startDate;
                endDateValue = entity.endDate;
            }

            // Setting these texts runs the field watchers, so the stock and group-size clamps also
            // apply to the loaded values.
            originalPriceEt.setText(entity.priceOriginal);

            groupPriceEt.setText(entity.priceGroup);

            singlePriceEt.setText(entity.priceSingle);

            goodsNumEt.setText(entity.personLimit);

            clusteringPeopleEt.setText(entity.groupSize);

            if (CommonUtils.isNotEmpty(entity.proContent)) {
                richEditorTv.setVisibility(View.VISIBLE);
                richEditor.setHtml(entity.proContent);
            } else {
                richEditorTv.setVisibility(View.GONE);
            }

            if (!type.equals("5")) {
                // entity.join is parsed for every type except "5" and then forced to 0 unless the
                // type is "2". A positive count greys the times and prices, disables the inputs
                // and enables their layouts, so taps show the cannot-modify toast.
                joinCount = Integer.parseInt(entity.join);
                if (!type.equals("2")) {
                    joinCount = 0;
                }

                if (joinCount > 0) {
                    originalPriceEt.setEnabled(false);
                    groupPriceEt.setEnabled(false);
                    singlePriceEt.setEnabled(false);
                    clusteringPeopleEt.setEnabled(false);

                    originalPriceLayout.setEnabled(true);
                    singlePriceLayout.setEnabled(true);
                    groupPriceLayout.setEnabled(true);
                    clusteringPeopleLayout.setEnabled(true);

                    startTimeTv.setTextColor(Color.parseColor("#9a9a9a"));
                    endTimeTv.setTextColor(Color.parseColor("#9a9a9a"));

                    originalPriceEt.setTextColor(Color.parseColor("#9a9a9a"));
                    groupPriceEt.setTextColor(Color.parseColor("#9a9a9a"));
                    singlePriceEt.setTextColor(Color.parseColor("#9a9a9a"));
                    clusteringPeopleEt.setTextColor(Color.parseColor("#9a9a9a"));
                }
            } else {
                // Type "5" drops all shop data from the template and hides shop info, so the user
                // must enter their own shop details.
                entity.shopName = "";
                entity.shopMobile = "";
                entity.shopLat = "";
                entity.shopLng = "";
                entity.shopAddress = "";
                entity.shopQrCode = "";
                entity.shopImages = "";
                entity.shopDistrictCode = "";
                entity.shopDesc = "";
                entity.isShowContent = "";
                entity.isShowShopInfo = "0";
            }

            if (!type.equals("5") && CommonUtils.isNotEmpty(entity.shopName)) {
                businessInfo.setText(entity.shopName);
            }

            // Both switches mirror isAutoGroup, and any value other than "0" counts as on.
            if (entity.isAutoGroup.equals("0")) {
                switchAutoGroup.setChecked(false);
                switchAutoGroup2.setChecked(false);
                autoGroupContent.setVisibility(View.GONE);
            } else {
                switchAutoGroup.setChecked(true);
                switchAutoGroup2.setChecked(true);
                autoGroupContent.setVisibility(View.VISIBLE);
            }

            //自动成团如果拼团已有人参加则不可编辑
            if ("1".equals(entity.hasGroup) && !type.equals("3")) {
                // The second switch is disabled in both branches and serves as a read-only
                // display. It replaces the live switch when a group exists and the type is not
                // "3".
                switchAutoGroup2.setEnabled(false);
                switchAutoGroup2.setVisibility(View.VISIBLE);
                switchAutoGroup.setVisibility(View.GONE);
            } else {
                switchAutoGroup2.setEnabled(false);
                switchAutoGroup2.setVisibility(View.GONE);
                switchAutoGroup.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back and the title bar back both go through handleBack.
        handleBack();
    }

    //NavigationBar 返回键点击
    @Override
    protected void leftClick() {
        handleBack();
    }

    //返回时如有未保存的内容则提示保存
    public void handleBack() {

        // Edit types "2" and "4" always ask whether to save. Choosing save runs submit, which
        // closes the screen only when the save succeeds.
        if (type.equals("2") || type.equals("4")) {
            DialogUtils.showConfirmDialog(this, "活动内容已修改，是否保存？", "保存", "不了", view -> {
                submit();
            }, this::onExitConfirmClick);
        } else {

            //封面图片 title startTime获取， 查询是否为空，地址
            String title = titleEt.getText().toString().trim();
            String priceOriginal = originalPriceEt.getText().toString().trim();
            String priceGroup = groupPriceEt.getText().toString().trim();
            // The local named proAddress reads the group-size field.
            String proAddress = clusteringPeopleEt.getText().toString().trim();
            String priceSingle = singlePriceEt.getText().toString().trim();
            String personLimit = goodsNumEt.getText().toString().trim();

            // Any poster, typed value, stored start, address, shop name or mobile counts as
            // unsaved work and brings up the save prompt. An empty form closes directly.
            if (imageItems.size() > 0 || CommonUtils.isNotEmpty(title) || CommonUtils.isNotEmpty(entity.startDate) || CommonUtils.isNotEmpty(
                    entity.proAddress) || CommonUtils.isNotEmpty(entity.shopName)
                || CommonUtils.isNotEmpty(entity.shopMobile)
                || CommonUtils.isNotEmpty(priceOriginal) || CommonUtils.isNotEmpty(personLimit) || CommonUtils.isNotEmpty(
                    priceGroup) || CommonUtils.isNotEmpty(proAddress)
                    || CommonUtils.isNotEmpty(priceSingle)

                    ) {
                DialogUtils.showConfirmDialog(CreationGroupPartyActivity.this, "活动还没保存，是否进行保存？", "保存", "不了",
                        view -> {
                            submit();
                        },
                        this::onDiscardClick
                        );
            } else {
                finishAnimRightOut();
            }
        }
    }

    private void onExitConfirmClick(View view) {
        finishAnimRightOut();
    }

    private void onDiscardClick(View view) {
        finishAnimRightOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in initViews is removed, and then the rich editor is hidden,
        // emptied and destroyed.
        unregisterReceiver(loginReceiver);
        if (richEditor != null) {
            richEditor.setVisibility(View.GONE);
            richEditor.removeAllViews();
            richEditor.destroy();
        }
    }

    /**
     * An inner receiver, so it holds the activity and can call submit directly.
     */
    class LoginSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A login success reruns submit so publishing resumes after the login screen returns.
            if (intent.getAction().equals("com.belnevex.hudongba.login.success")) {
                submit();
            }
        }
    }

    @Override
    protected void onResume() {
        // Membership is reloaded each time the screen resumes, such as after returning from the
        // purchase page, so the banner reflects the latest state.
        super.onResume();
        //金牌创建活动
        loadMembership();
    }

    /**
     * 更新金牌引导视图显示隐藏
     */
    private void updateJinpaiVisibility(int partyCount, String partyLaunch_isShowJinpai) {
        //若已经是金牌会员则，不显示金牌创建活动片段
        if (partyCount > 0 || Integer.valueOf(partyLaunch_isShowJinpai) > 1
                || "2".equals(type)) {
            // The banner hides when the user has launched any activity, when isGold parses above
            // 1, or when the type is "2". isGold must be numeric text for the parse to succeed.
            jinpaiBg.setVisibility(View.GONE);
        } else {
            jinpaiBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 调用接口查询用户会员信息
     */
    public void loadMembership() {
        // Only success updates the banner; a failure leaves it as it was.
        new InvitationInfoApi().request(new HttpResponseListener<InvitationInfoEntity>() {
            @Override
            public void onSuccess(RequestResult result, InvitationInfoEntity bean) {
                //更新金牌弹窗状态
                updateJinpaiVisibility(bean.partyCount.totalPartyCount, bean.partyLaunch.isGold);
            }

            @Override
            public void onFailure(RequestResult result) {
            }
        });
    }

}
