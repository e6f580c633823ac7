/*
 * Runs a poster-sharing screen for an event: it reads the event's id, date, location, QR data,
 * title and poster image from the launching intent, tidies the location text, shows a loading
 * animation and builds a non-swipable pager of poster templates plus a horizontal template strip
 * whose taps switch the pager page. The three layout methods size each template's views from fixed
 * design measurements multiplied by `scale` (pager width / 1242), so `scale` must be measured
 * before they run. The title-bar skip button saves the current page as an image on a background
 * task, gated by sponsor/VIP state and storage permission, and stays disabled while saving. After
 * an upload succeeds, shareToApp opens the share popup. onDestroy clears the handler and deletes
 * the generated poster file.
 */
package com.belnevex.hdb.activity.manage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.api.service.InvitationApi;
import app.api.service.InvitationInfoApi;
import app.api.service.result.entity.TemplatesEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.TemplateImageAdapter;
import com.belnevex.hdb.base.BaseShareActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.CircleImageView;
import com.belnevex.hdb.view.ControlScrollViewPager;
import com.belnevex.hdb.view.SavePopupWindow;
import com.belnevex.hdb.view.ShareDialog;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * app新海报页面
 */

public class InvitationNewActivity extends BaseShareActivity implements View.OnClickListener {

    /**
     * Event id from the "infoId" extra; it is sent to InvitationApi, to the share parameters and
     * to the template library screen.
     */
    private String infoId;
    LinearLayout errorPageLayout;
    LinearLayout loadPageLayout;
    private View rootView;
    View peopleInfoLayout;
    RelativeLayout contentLayout;
    /**
     * Defaults to "" here and in readIntentExtras, so it is not null whether or not the extra is
     * present.
     */
    private String partyType = "";
    String qrCode;
    String qrUrl;
    String pageTitle;
    private String posterImage;
    String shopName;
    String startDate;
    String location;
    String shopImageUrl;
    private String itemPrice;


    CircleImageView avatarImage;
    ImageView qrCodeImage;
    TextView titleText;
    TextView timeText;
    TextView locationText;
    TextView footerText;
    ScrollView scrollView;

    private FrameLayout skipLayout;

    ImageView upscaleImage;
    //海报图view
    View captureView;
    TextView subtitleText;
    private TextView dottedLineText;
    private TextView inviteBgText;
    private ImageView posterView;
    ControlScrollViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Compile-time constant, which lets checkPermissionAndSave use it as a switch case label.
     */
    private final int requestCodeSave = 100;
    private final int requestCodeShare = 200;
    private final int requestCodeCamera = 300;
    private RecyclerView recyclerView;
    TemplateImageAdapter templateAdapter;
    /**
     * Indexed by pager position in onClick and onActivityResult, so it needs one entry per pager
     * page at those points.
     */
    List<TemplatesEntity.TemplateListBean> templates = null;
    private ImageView templateKuImage;
    String sponsorState = "0";//是否绑定
    String sponsorVipState = "0";//是否vip
    public boolean isSharing = false;
    //生成海报返回的最终海报地址
    String posterFilePath;
    private String shareType = "party";
    /**
     * Reset to the same text before every save, then passed to the share dialog.
     */
    String shareTitle = "分享到";//传递给shareUtils分享文字

    /**
     * Holds the activity only through a weak reference; see InvitationHandler.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new InvitationHandler(this);

    /**
     * 0 means "not measured yet"; the pre-draw listener sets it once the pager has a width.
     */
    float scale = 0F;

    /**
     * True when the template picked from the template library is VIP-only; onClick uses it to
     * choose between saving and opening the VIP page.
     */
    boolean isVip = false;

    static final String TAG = "InvitationNewActivity";

    /**
     * The parameter shadows the field: the field (local file) goes first as the zoom path and the
     * uploaded path goes second.
     */
    @Override
    public void onUploadSuccess(String posterFilePath) {
        dismissUploadLoading();
        shareToApp(this.posterFilePath, posterFilePath);
    }

    @Override
    protected void shareToApp(String zoomFilePath, String posterFilePath) {
        // Without a local file no dialog opens, and the skip button is not re-enabled here.
        if (StringUtils.isBlank(zoomFilePath)) {
            return;
        }
        // Re-enables the skip button that captureAndSave disabled.
        skipLayout.setClickable(true);
        skipLayout.setEnabled(true);
        ShareDialog shareDialog = shareUtils.showSimplePopup(rootView, zoomFilePath, "app_invitation");
        shareUtils.setShareParams(infoId, shareType, "app_invitation");
        //设置分享标题
        shareDialog.setShareTitle(shareTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The inflated root is kept because the share and save popups are anchored to it.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_invitation_new, null);
        setContentView(rootView);
        // Extras are read before the views are set up, so the event fields already hold values
        // when later code lays out a template.
        readIntentExtras();
        initLoadingPage();
        initViews();
    }

    private void initLoadingPage() {
        // The loading page starts visible and the error page hidden; only ErrorPageClickListener
        // is attached to the error page here.
        loadPageLayout = (LinearLayout) findViewById(R.id.loadPage);
        loadPageLayout.setVisibility(View.VISIBLE);
        errorPageLayout = (LinearLayout) findViewById(R.id.errorPage);
        errorPageLayout.setVisibility(View.GONE);
        errorPageLayout.setOnClickListener(new ErrorPageClickListener(this));

        //加载框
        ImageView ivLoading = (ImageView) findViewById(R.id.pb_vote_details_loading);
        // The cast requires the loading ImageView's drawable to be an AnimationDrawable; any other
        // drawable throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
        animationDrawable.start();
    }

    /**
     * Requests the invitation data for infoId; the response goes to InvitationInfoCallback, which
     * holds this activity.
     */
    final void loadInvitation() {

        InvitationApi invitationApi = new InvitationApi();
        invitationApi.request(infoId, new InvitationInfoCallback(this));

    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("分享海报");


        LinearLayout backLayout = (LinearLayout) findViewById(R.id.layout_title_bar_back);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);

        TextView backText = (TextView) findViewById(R.id.tv_title_bar_back_text);
        backText.setText(R.string.back);

        skipLayout = (FrameLayout) findViewById(R.id.layout_title_bar_skip);
        skipLayout.setOnClickListener(this);

        upscaleImage = (ImageView) findViewById(R.id.iv_upscale);

        scrollView = (ScrollView) findViewById(R.id.scroll);
        viewPager = (ControlScrollViewPager) findViewById(R.id.viewPager);
        // Swiping is switched off here; the code changes pages through setCurrentItem from the
        // template strip and from the template library result.
        viewPager.setScrollable(false);
        //跳去模板库
        templateKuImage = (ImageView) findViewById(R.id.go_to_template_ku);
        templateKuImage.setOnClickListener(this);


        recyclerView = (RecyclerView) findViewById(R.id.recyler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        templates = new ArrayList<>();
        templateAdapter = new TemplateImageAdapter(InvitationNewActivity.this);
        recyclerView.setAdapter(templateAdapter);
        templateAdapter.setOnItemClickListener(new TemplateImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View View, int position) {
                // Passing false jumps straight to the page with no smooth-scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        });

        // The listener is never removed, so it runs before every frame but only does work while
        // scale is still 0.
        viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                if (scale == 0.0f) {
                    // Example: a 1080 px wide pager gives 1080 / 1242 ≈ 0.87, so a design text
                    // size of 38 becomes 38 × 0.87 ≈ 33. If the width is still 0, scale stays 0
                    // and is measured again on the next frame.
                    scale = viewPager.getWidth() / 1242f;
                }
                // Returning true lets the frame draw normally.
                return true;
            }
        });
    }

    /**
     * If the intent has no extras, every field keeps its default and location stays null. The
     * layout methods call location.trim(), so they would then throw.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            infoId = extras.getString("infoId");
            startDate = extras.getString("startDate");
            location = extras.getString("locationArea");
            if (!StringUtils.isBlank(location)) {
                // Any location that mentions the online-event marker is replaced by that marker
                // alone.
                if (location.contains("线上活动")) {
                    location = "线上活动";
                } else if (location.contains("|")) {
                    //地区以"|"分隔，重复的部分只保留一次
                    String[] parts = location.split("\\|");
                    // Three parts: "A|A|A" → "A", "A|A|B" → "AB", "A|B|B" → "AB". A pattern like
                    // "A|B|A" matches no branch and keeps its pipes until the step below, giving
                    // "ABA".
                    if (parts.length == 3) {
                        if (parts[0].equals(parts[1]) && parts[1].equals(parts[2])) {
                            location = parts[0];
                        } else if (parts[0].equals(parts[1])) {
                            location = parts[1] + parts[2];
                        } else if (parts[1].equals(parts[2])) {
                            location = parts[0] + parts[1];
                        }
                    } else if (parts.length == 2 && parts[0].equals(parts[1])) {
                        location = parts[0];
                    }
                }
                // Removes any pipes still left, e.g. "A|B" → "AB".
                if (location.contains("|")) {
                    location = location.replace("|", "");
                }
                // This administrative suffix is removed wherever it appears in the text.
                if (location.contains("直辖市")) {
                    location = location.replace("直辖市", "");
                }
            }
            qrCode = extras.getString("qrCode");
            qrUrl = extras.getString("qrUrl");
            pageTitle = extras.getString("mPageTitle");
            shopImageUrl = extras.getString("shop_image_url");
            itemPrice = extras.getString("item_price");
            shopName = extras.getString("shop_name");
            posterImage = extras.getString("posterImage");
            // The default argument makes a missing key yield "" instead of null.
            partyType = extras.getString("partyType", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so the handler does not dismiss a dialog after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        // The saved poster lives only as long as this screen. The result of delete() is ignored.
        if (!StringUtils.isBlank(posterFilePath)) {
            File file = new File(posterFilePath);
            if (file.exists())
                //判断文件是否存在，存在就删除
                file.delete();
        }
        viewPager.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the template library or the VIP page. The
        // response goes to InvitationResumeCallback.
        InvitationInfoApi invitationInfoApi = new InvitationInfoApi();
        invitationInfoApi.request(new InvitationResumeCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without an intent changes nothing.
        if (data == null) {
            return;
        }
        // Only result code 1011 is handled; the request code is not checked, so any screen
        // returning 1011 with data triggers this.
        if (resultCode == 1011) {
            // A missing "position" extra selects page 0.
            int position = data.getIntExtra("position", 0);
            viewPager.setCurrentItem(position, false);
            if (templates.size() != 0) {
                // Clears the select flag on every entry currently marked "1" and refreshes those
                // items, so at most the new position stays selected.
                for (int i = 0; i < templates.size(); i++) {
                    if (templates.get(i).getIsSelect().equals("1")) {
                        templateAdapter.notifyChangedItem(i);
                        templates.get(i).setIsSelect("0");
                    }
                }
                // Assumes position is a valid index into templates.
                templates.get(position).setIsSelect("1");
                templateAdapter.notifyChangedItem(position);
                recyclerView.scrollToPosition(position);
                // "1".equals(...) tolerates a null VIP flag and treats it as non-VIP. A VIP
                // template shows the upscale badge and sets isVip for the skip button check.
                if("1".equals(templates.get(position).getIsVip())){
                    upscaleImage.setVisibility(View.VISIBLE);
                    isVip = true;
                }else {
                    upscaleImage.setVisibility(View.GONE);
                    isVip = false;
                }
                // Reports the exposure of the chosen template by its template code.
                CommonUtils.reportTemplateEvent("app_invite_baoguang","1", templates.get(position).getTemplateCode());
            }
        }
    }

    /**
     * 展示分页加载的模板海报
     * 依赖ViewPager
     */
    void showTemplates(TemplatesEntity templatesEntity) {
        // A new adapter is built each time, replacing all pages the pager had before.
        pagerAdapter = new TemplatePagerAdapter(this, templatesEntity);
        viewPager.setAdapter(pagerAdapter);


    }

    /**
     * 填充海报第一套模板
     *
     * @param sponsorView 海报模板view
     */
    void layoutPosterLayoutOne(View sponsorView) {

        inviteBgText = (TextView) sponsorView.findViewById(R.id.tv_invite_bg);
        dottedLineText = (TextView) sponsorView.findViewById(R.id.dotted_line);
        posterView = (ImageView) sponsorView.findViewById(R.id.iv_poster);

        timeText.setText("时间：" + startDate);
        locationText.setText("地点：" + location.trim());
        GlideImageLoader2.loadImage(InvitationNewActivity.this, posterImage, posterView);

        // Design sizes in 1242-wide units: background 618 × 1066, poster image 618 × 360, both
        // placed 94 down.
        CommonUtils.applyLayout(0, CommonUtils.scaleSize(InvitationNewActivity.this, 94, scale), 0, 0, inviteBgText, InvitationNewActivity.this, 618, 1066, scale);
        CommonUtils.applyLayout(0, CommonUtils.scaleSize(InvitationNewActivity.this, 94, scale), 0, 0, posterView, InvitationNewActivity.this, 618, 360, scale);
        CommonUtils.applyLayout(CommonUtils.scaleSize(InvitationNewActivity.this, 86, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 22, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 86, scale), 0, titleText, InvitationNewActivity.this, 0, 0, scale);
        // Text size is the design size times scale; setTextSize(float) interprets it in sp.
        titleText.setTextSize(scale * 38);
        CommonUtils.applyLayout(CommonUtils.scaleSize(InvitationNewActivity.this, 86, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 26, scale), 0, 0, timeText, InvitationNewActivity.this, 0, 0, scale);
        timeText.setTextSize(scale * 26);
        CommonUtils.applyLayout(CommonUtils.scaleSize(InvitationNewActivity.this, 86, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 20, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 86, scale), 0, locationText, InvitationNewActivity.this, 0, 0, scale);
        locationText.setTextSize(scale * 26);
        CommonUtils.applyLayout(0, CommonUtils.scaleSize(InvitationNewActivity.this, 32, scale), 0, 0, dottedLineText, InvitationNewActivity.this, 618, 5, scale);

        // In this layout the QR code is a 288-unit square, against 230 in layout two and 200 in
        // layout three.
        CommonUtils.applyLayout(0, CommonUtils.scaleSize(InvitationNewActivity.this, 32, scale), 0, 0, qrCodeImage, InvitationNewActivity.this, 288, 288, scale);

        CommonUtils.applyLayout(0, CommonUtils.scaleSize(InvitationNewActivity.this, 14, scale), 0, 0, footerText, InvitationNewActivity.this, 0, 0, scale);
        footerText.setTextSize(scale * 28);

    }

    /**
     * 填充海报第二套模板
     *
     * @param sponsorView 海报模板view
     */
    final void layoutPosterLayoutTwo(View sponsorView) {

        // Layout two has no dotted line. The background view is looked up here but not resized.
        inviteBgText = (TextView) sponsorView.findViewById(R.id.tv_invite_bg);
        posterView = (ImageView) sponsorView.findViewById(R.id.iv_poster);


        timeText.setText("时间：" + startDate);
        locationText.setText("地点：" + location.trim());
        GlideImageLoader2.loadImage(InvitationNewActivity.this, posterImage, posterView);

        CommonUtils.applyLayout(0, CommonUtils.scaleSize(InvitationNewActivity.this, 102, scale), 0, 0, posterView, InvitationNewActivity.this, 618, 360, scale);
        CommonUtils.applyLayout(CommonUtils.scaleSize(InvitationNewActivity.this, 52, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 38, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 52, scale), 0, titleText, InvitationNewActivity.this, 0, 0, scale);
        titleText.setTextSize(scale * 46);
        CommonUtils.applyLayout(CommonUtils.scaleSize(InvitationNewActivity.this, 52, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 48, scale), 0, 0, timeText, InvitationNewActivity.this, 0, 0, scale);
        timeText.setTextSize(scale * 26);
        CommonUtils.applyLayout(CommonUtils.scaleSize(InvitationNewActivity.this, 52, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 20, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 52, scale), 0, locationText, InvitationNewActivity.this, 0, 0, scale);
        locationText.setTextSize(scale * 26);

        // Here the QR offsets go in the third and fourth positions (44 and 190) rather than the
        // second, unlike layout one.
        CommonUtils.applyLayout(0, 0, CommonUtils.scaleSize(InvitationNewActivity.this, 44, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 190, scale), qrCodeImage, InvitationNewActivity.this, 230, 230, scale);
    }

    /**
     * 填充海报第三套模板
     *
     * @param sponsorView 海报模板view
     */
    final void layoutPosterLayoutThree(View sponsorView) {
        // Layout three only looks up the poster image. The title sits 300 units down with 82-unit
        // side offsets.
        posterView = (ImageView) sponsorView.findViewById(R.id.iv_poster);

        timeText.setText("时间：" + startDate);
        locationText.setText("地点：" + location.trim());
        GlideImageLoader2.loadImage(InvitationNewActivity.this, posterImage, posterView);

        CommonUtils.applyLayout(CommonUtils.scaleSize(InvitationNewActivity.this, 82, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 300, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 82, scale), 0, titleText, InvitationNewActivity.this, 0, 0, scale);
        titleText.setTextSize(scale * 38);


        CommonUtils.applyLayout(0, CommonUtils.scaleSize(InvitationNewActivity.this, 36, scale), 0, 0, posterView, InvitationNewActivity.this, 556, 324, scale);
        CommonUtils.applyLayout(CommonUtils.scaleSize(InvitationNewActivity.this, 82, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 24, scale), 0, 0, timeText, InvitationNewActivity.this, 0, 0, scale);
        timeText.setTextSize(scale * 24);
        CommonUtils.applyLayout(CommonUtils.scaleSize(InvitationNewActivity.this, 82, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 14, scale), CommonUtils.scaleSize(InvitationNewActivity.this, 82, scale), 0, locationText, InvitationNewActivity.this, 0, 0, scale);
        locationText.setTextSize(scale * 24);


        CommonUtils.applyLayout(0, 0, 0, CommonUtils.scaleSize(InvitationNewActivity.this, 18, scale), qrCodeImage, InvitationNewActivity.this, 200, 200, scale);

        // The footer offset uses the fourth position (124), as the QR code does just above.
        CommonUtils.applyLayout(0, 0, 0, CommonUtils.scaleSize(InvitationNewActivity.this, 124, scale), footerText, InvitationNewActivity.this, 0, 0, scale);
        footerText.setTextSize(scale * 24);


    }

    //保存
    final void showSaveDialog() {

        // Button choices are handled by SavePopupCallback.
        SavePopupWindow savePopupWindow = new SavePopupWindow(this, new SavePopupCallback(this));
        savePopupWindow.setButtonText("保存图片", "取消");

        // Alpha 0 makes the popup's own background fully transparent. The popup is anchored at the
        // bottom centre of the root view.
        savePopupWindow.getBackground().setAlpha(0);
        savePopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_title_bar_back) {
            finish();

        } else if (id == R.id.layout_title_bar_skip) {
            // If both states are "0", a non-VIP template is saved and a VIP template opens the VIP
            // page instead. Any other state always saves and also reports the current template.
            if ("0".equals(sponsorState) && "0".equals(sponsorVipState)) {
                //未绑定
                if (!isVip) {
                    shareTitle = "分享到";
                    StatisticsUtils.onEvent("sponsor_management_party_invitation_share");
                    checkPermissionAndSave(requestCodeSave);
                } else {
                    trackSuccessDialog();
                }
            } else {
                shareTitle = "分享到";
                StatisticsUtils.onEvent("sponsor_management_party_invitation_share");
                checkPermissionAndSave(requestCodeSave);
                int position = viewPager.getCurrentItem();
                // Reads templates by the pager's current index, so the list must cover that page.
                CommonUtils.reportTemplateEvent("app_invite", "2", templates.get(position).getTemplateCode());
            }

        } else if (id == R.id.go_to_template_ku) {
            Intent intent = new Intent(InvitationNewActivity.this, TemplateListActivity.class);
            intent.putExtra("infoId", infoId);
            // The library is opened with request code 1010; onActivityResult matches its reply by
            // result code 1011.
            startActivityForResult(intent, 1010);
        }

    }

    final void trackSuccessDialog() {
        // Opens the VIP page with fixed source arguments and does not save anything.
        CommonUtils.openVipPage(this, "9", "", "2","successzqb", "android_invitation");
    }

    private void checkPermissionAndSave(int code) {
        // Cases 100 and 120 behave the same: save if storage write permission is held, otherwise
        // request it. In both cases the request is made under requestCodeSave.
        switch (code) {
            case requestCodeSave:
                if (CommonUtils.hasPermission(InvitationNewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    captureAndSave();
                } else {
                    CommonUtils.requestPermission(mAlertDialog, InvitationNewActivity.this, "需要使用读取文件权限", requestCodeSave, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                break;
            case 120:
                if (CommonUtils.hasPermission(InvitationNewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    captureAndSave();
                } else {
                    CommonUtils.requestPermission(mAlertDialog, InvitationNewActivity.this, "需要使用读取文件权限", requestCodeSave, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                break;

            default:
                break;
        }
    }

    private void captureAndSave() {
        // Blocks a second save until onPostExecute or shareToApp re-enables the button.
        skipLayout.setClickable(false);
        skipLayout.setEnabled(false);
        // Depends on each pager page carrying its position as its tag. If no view matches, null is
        // handed to the save task.
        saveImageAsync(viewPager.findViewWithTag(viewPager.getCurrentItem()));
    }

    /**
     * Bitmap height is the sum of the children's heights and its width is the scroll view's width.
     * Example: children of 800 and 600 px in a 1080 px view give a 1080 × 1400 ARGB_8888 bitmap of
     * about 6 MB. A zero width or height makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {

        int h = 0;

        Bitmap bitmap;

        for (int i = 0; i < scrollView.getChildCount(); i++) {

            h += scrollView.getChildAt(i).getHeight();

        }

        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        return bitmap;
    }

    @SuppressLint("StaticFieldLeak")
    final void saveImageAsync(View bitmap) {

        // Stored in a field so the background task can read it; despite its name, the parameter is
        // a View.
        captureView = bitmap;
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {

                File file = null;
                try {
                    // Writes the image off the main thread. Any exception leaves file null, which
                    // onPostExecute reports as failure.
                    file = shareUtils.saveImageWithOutCricle(InvitationNewActivity.this, captureView);

                } catch (Exception e) {
                    if (CommonUtils.isDebugMode) {
                        e.printStackTrace();
                    }
                    // Records the exception text along with a fixed tag for this screen.
                    CommonUtils.saveCrashData(e.toString(), "InvitationNewActivity - 执 禁");
                }

                return file;
            }

            @Override
            protected void onPostExecute(File file) {

                // A finishing activity gets no toast and no button re-enable.
                if (isFinishing()) {
                    return;
                }

                // Success requires both a returned file and its presence on disk.
                if (file != null && file.exists()) {
                    showToast("保存图片成功");
                } else {
                    showToast("保存失败");
                }

                skipLayout.setClickable(true);
                skipLayout.setEnabled(true);

            }
        }.execute(null, null);

    }

    //获取存储卡路径
    final String getStorageDir() {
        boolean available = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        File sdCardDir = null;
        if (available) {
            sdCardDir = Environment.getExternalStorageDirectory();
        }
        return (sdCardDir != null) ? sdCardDir.toString() : null;
    }

    /**
     * The weak reference keeps queued messages from holding the activity alive. Every message,
     * whatever its content, just dismisses the loading dialog.
     */
    private static class InvitationHandler extends Handler {
        private WeakReference<InvitationNewActivity> weakReference;

        private InvitationHandler(InvitationNewActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Skips the work if the activity was collected or is finishing.
            if (weakReference.get() == null || weakReference.get().isFinishing()) return;
            weakReference.get().dismissLoadingDialog();
        }
    }

}
