/*
 * Shows an event invitation as ViewPager pages built from intent extras and turns the current page
 * into a shareable image. A share click first checks storage permission. Once it is granted,
 * prepareCapture disables the share controls, hides the title and style bars, and hands the
 * current page view to SaveViewTask. onImageSaved later passes imagePath to shareImage, which
 * re-enables the controls and opens the share dialog. A ScreenshotObserver runs between onStart
 * and onStop and forwards screenshot paths to imageHandler after two seconds. onDestroy drops
 * pending handler messages and deletes the file at imagePath.
 */
package com.belnevex.hdb.activity.manage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseShareActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ScreenshotObserver;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.StatusBarUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.CircleImageView;
import com.belnevex.hdb.view.SavePopupWindow;
import com.belnevex.hdb.view.ShareDialog;

import java.io.File;
import java.util.Date;

public class InvitationActivity extends BaseShareActivity implements View.OnClickListener {


    private FrameLayout skipLayout;
    private ImageView skipImage;

    private final int shareRequestCode = 100;
    private final int saveRequestCode = 200;
    /**
     * The message code on messages that carry a "path" bundle to imageHandler; the screenshot
     * listener and FileWatcher both use it.
     */
    private final int imageMessageCode = 300;

    /**
     * Stopped in onDestroy only when it is non-null.
     */
    private FileWatcher fileObserver;
    private ScreenshotObserver screenshotWatcher;

    /**
     * 表单ID
     */
    private String infoId;
    /**
     * Sent with infoId to setShareParams when the share dialog opens.
     */
    private String shareType = "party";

    String partyType = ""; //活动类型。
    private String subtitle = "";
    private String description = "";
    private String savedHint = "\u2014\u2014 已保存，请分享 \u2014\u2014";
    View contentView;
    RelativeLayout titleLayout;
    private Button changeStyleButton;
    LinearLayout styleLayout;

    /**
     * The page view that SaveViewTask renders; saveView sets it.
     */
    View captureView;//截屏的view

    private LayoutInflater inflater;
    ViewPager viewPager;//滚动img
    private PagerAdapter pagerAdapter;
    ImageView qrImageView;
    /**
     * Path of the generated image, which shareImage shares. onDestroy deletes the file when the
     * path is not blank.
     */
    String imagePath;
    /**
     * *****邀请函控件******
     */
    ImageView saveImageView, shareImageView, decorImage;
    String shopName, posterImage;
    String mPageTitle, startDate, locationArea, qrCode, shop_image_url;
    private String item_price;
    CircleImageView avatarImage;
    ImageView shopImageView;
    TextView shopNameText, priceText, dateText, locationText;
    int positionIndex;

    /**
     * Reset to the same label on each share click and used as the share dialog's title.
     */
    String shareToLabel = "分享到";
    public boolean isSharing = false;
    /**
     * Bound to this activity; onDestroy removes all of its callbacks and messages.
     */
    @SuppressLint("HandlerLeak")
    Handler imageHandler = new ImageHandler(this);
    /**
     * 布局view
     */
    private View rootView;

    /**
     * initViews must run before initPager, because initPager uses the viewPager that initViews
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_invitation, null);
        setContentView(rootView);
        readIntentExtras();
        initViews();
        getIntent();
        initPager();

        //截屏监听
        screenshotWatcher = new ScreenshotObserver(this);
        //设置监听回调;
        screenshotWatcher.setListener(path -> {
            sendPathMessage(path);
        });
    }

    /**
     * Wraps the path in a bundle under the key "path" and delivers it after two seconds rather
     * than at once.
     */
    private void sendPathMessage(String path) {
        Message msg = imageHandler.obtainMessage(imageMessageCode);
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        msg.setData(bundle);
        imageHandler.sendMessageDelayed(msg, 2000);
    }

    /**
     * The screenshot listener is active only while the activity is started, so screenshots taken
     * after onStop are not reported.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 启动监听
        screenshotWatcher.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 停止监听
        screenshotWatcher.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        imageHandler.removeCallbacksAndMessages(null);
        if (fileObserver != null) fileObserver.stopWatching();

        if (!StringUtils.isBlank(imagePath)) {
            File imageFile = new File(imagePath);
            if (imageFile.exists()) {
                imageFile.delete();
            }
        }
        viewPager.removeAllViews();
    }

    /**
     * Reads all display fields from the extras and normalizes two of them. The start time loses
     * its seconds: "yyyy-MM-dd HH:mm:ss" is reformatted to "yyyy-MM-dd HH:mm".
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            infoId = bundle.getString("infoId");
            startDate = bundle.getString("startDate");
            if (!CommonUtils.isEmpty(startDate.trim())) {
                Date startdate1 = CommonUtils.parseDate(startDate.trim(), "yyyy-MM-dd HH:mm:ss");
                startDate = CommonUtils.formatDate(startdate1, "yyyy-MM-dd HH:mm");
            }
            locationArea = bundle.getString("locationArea");
            if (!StringUtils.isBlank(locationArea)) {
                // Any location containing "线上活动" is shown as just that text.
                if (locationArea.contains("线上活动")) {
                    locationArea = "线上活动";
                } else {
                    if (locationArea.contains("|")) {
                        String[] locations = locationArea.split("\\|");
                        // Repeated parts are merged: "X|X|X" gives "X", "X|X|Y" gives "XY",
                        // "X|Y|Y" gives "XY", and "X|X" gives "X". Parts that all differ, such as
                        // "X|Y|Z", keep their separators here.
                        if (locations.length == 3) {
                            if (locations[0].equals(locations[1]) && locations[1].equals(locations[2])) {  //海淀区海淀区海淀区。
                                locationArea = locations[0];
                            } else if (locations[0].equals(locations[1])) {
                                locationArea = locations[1] + locations[2];
                            } else if (locations[1].equals(locations[2])) {
                                locationArea = locations[0] + locations[1];
                            }
                        } else if (locations.length == 2) {
                            if (locations[0].equals(locations[1])) {
                                locationArea = locations[0];
                            }
                        }
                    }
                }

                // Strips any separators still left, so "X|Y|Z" becomes "XYZ".
                if (locationArea.contains("|")) {
                    locationArea = locationArea.replace("|", "");
                }
                if (locationArea.contains("直辖市")) {
                    locationArea = locationArea.replace("直辖市", "");
                }
            }
            qrCode = bundle.getString("qrCode");
            mPageTitle = bundle.getString("mPageTitle");
            shop_image_url = bundle.getString("shop_image_url");
            item_price = bundle.getString("item_price");
            shopName = bundle.getString("shop_name");
            posterImage = bundle.getString("posterImage");
            // Unlike the other strings, partyType falls back to "" when the extra is absent.
            partyType = bundle.getString("partyType", "");


        }
    }

    /**
     * Shows the invitation's own title bar and style bar. The back button and its text both finish
     * the activity, and the share icon and its container both start sharing.
     */
    private void initViews() {
        inflater = LayoutInflater.from(this);

        titleLayout = findViewById(R.id.layout_title_invitation);
        titleLayout.setVisibility(View.VISIBLE);

        TextView titleText = findViewById(R.id.tv_title_bar_title);
        titleText.setText("邀请函");

        LinearLayout backLayout = findViewById(R.id.layout_title_bar_back);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        TextView backText = findViewById(R.id.tv_title_bar_back_text);
        backText.setText(R.string.back);
        backText.setOnClickListener(this);
        skipImage = findViewById(R.id.iv_title_bar_skip);
        skipImage.setBackgroundResource(R.drawable.bg_share_btn_selector);

        skipImage.setOnClickListener(this);
        skipLayout = findViewById(R.id.layout_title_bar_skip);
        skipLayout.setOnClickListener(this);

        viewPager = findViewById(R.id.viewPager);

        styleLayout = findViewById(R.id.layout_change_style);
        styleLayout.setVisibility(View.VISIBLE);
        changeStyleButton = findViewById(R.id.btn_change_style);
        changeStyleButton.setOnClickListener(this);
    }

    /**
     * Renders the window's decor view through the drawing cache and crops off the status bar. With
     * a 1080×1920 cache and a 72-pixel status bar, the result is 1080×1848 taken from y = 72.
     */
    public static Bitmap captureScreen(Activity context) {

        View rootView = context.getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap bmp = rootView.getDrawingCache();

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 去掉状态栏
        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, statusBarHeight, dm.widthPixels, bmp.getHeight() - statusBarHeight);
        // The cache is released after cropping; the returned bitmap is the cropped one.
        rootView.destroyDrawingCache();

        return bitmap;
    }

    /**
     * Stores the view for SaveViewTask. A null view, such as a page that has no matching tag,
     * returns without starting the task.
     */
    @SuppressLint("StaticFieldLeak")
    private void saveView(View view) {
        captureView = view;
        if (captureView == null) {
            return;
        }
        new SaveViewTask(this).execute(new Void[]{null, null});
    }

    /**
     * The pager opens on item 1, and each change-style click moves forward by one page.
     */
    private void initPager() {
        pagerAdapter = new CardPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_title_bar_back || id == R.id.tv_title_bar_back_text) {
            finish();
        } else if (id == R.id.iv_title_bar_skip || id == R.id.layout_title_bar_skip) {
            shareToLabel = "分享到";
            StatisticsUtils.onEvent("sponsor_management_party_invitation_share");
            // 100 equals shareRequestCode, the branch that checks permission and then captures.
            requestStoragePermission(100);
        } else if (id == R.id.btn_change_style) {
            StatisticsUtils.onEvent("sponsor_management_party_invitation_change");
            int currentItem = viewPager.getCurrentItem();
            viewPager.setCurrentItem(currentItem + 1);

        }
    }

    /**
     * The controls are disabled and the bars hidden before capture, so repeated taps are blocked
     * and the bars stay out of the image. The page is looked up by a tag equal to the current item
     * index.
     */
    private void prepareCapture() {
        // 截图期间禁用分享按钮，隐藏标题栏和切换样式栏
        skipImage.setClickable(false);
        skipImage.setEnabled(false);
        skipLayout.setClickable(false);
        skipLayout.setEnabled(false);
        // 截取当前页面
        titleLayout.setVisibility(View.GONE);
        styleLayout.setVisibility(View.GONE);
        saveView(viewPager.findViewWithTag(viewPager.getCurrentItem()));

    }

    /**
     * 保存图片弹窗
     */
    final void showSaveDialog() {
        SavePopupWindow mSavePopupWindow = new SavePopupWindow(this, new SaveDialogListener(this));
        mSavePopupWindow.setButtonText("保存图片", "取消");
        mSavePopupWindow.getBackground().setAlpha(0);
        mSavePopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 请求存储权限
     */
    private void requestStoragePermission(int requestCode) {
        switch (requestCode) {
            case shareRequestCode:
                if (CommonUtils.hasPermission(InvitationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    prepareCapture();
                } else {
                    CommonUtils.requestPermission(mAlertDialog, InvitationActivity.this, "需要使用读取文件权限", shareRequestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                break;
            case 120:
                if (CommonUtils.hasPermission(InvitationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    prepareCapture();
                } else {
                    CommonUtils.requestPermission(mAlertDialog, InvitationActivity.this, "需要使用读取文件权限", shareRequestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case shareRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    prepareCapture();
                } else {
                    skipImage.setClickable(true);
                    skipImage.setEnabled(true);
                    skipLayout.setClickable(true);
                    skipLayout.setEnabled(true);
                    showToast("读取文件权限被禁用\n你可以在(设置->应用管理->示例应用->权限管理)中配置权限", 1);
                }
                break;
            case 120:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    prepareCapture();
                } else {
                    skipImage.setClickable(true);
                    skipImage.setEnabled(true);
                    skipLayout.setClickable(true);
                    skipLayout.setEnabled(true);
                    showToast("读取文件权限被禁用\n你可以在(设置->应用管理->示例应用->权限管理)中配置权限", 1);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Closes the upload loading indicator, then shares the image at imagePath and passes result as
     * the message argument.
     */
    public void onImageSaved(String result) {

        dismissUploadLoading();
        shareImage(imagePath, result);
    }

    /**
     * Returns null when external storage is not mounted.
     */
    final String getStoragePath() {
        String storagePath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storagePath = Environment.getExternalStorageDirectory().toString();
        }
        return storagePath;
    }

    /**
     * 将邀请函的图片推送到分享页面进行分享
     */
    protected void shareImage(String imgPath, String alertMsg) {
        //不管是保存还是分享都弹窗
        if (StringUtils.isBlank(imgPath)) {
            return;
        }
        skipImage.setClickable(true);
        skipImage.setEnabled(true);
        skipLayout.setClickable(true);
        skipLayout.setEnabled(true);

        //生成分享窗口
        ShareDialog shareDialog = shareUtils.showSimplePopup(rootView,
                imgPath, "app_invitation");
        /** 根据表单ID统计分享量 */
        shareUtils.setShareParams(infoId, shareType, "app_invitation");
        shareDialog.setShareTitle(shareToLabel);
    }

    /**
     * 移动到屏幕内
     */
    final void slideInPanels() {
        titleLayout.setVisibility(View.VISIBLE);
        titleLayout.startAnimation(createTopInAnimation());
        styleLayout.setVisibility(View.VISIBLE);
        styleLayout.startAnimation(createBottomInAnimation());
    }

    /**
     * 移动到屏幕外
     */
    final void slideOutPanels() {

        titleLayout.startAnimation(createTopOutAnimation());
        titleLayout.setVisibility(View.GONE);
        styleLayout.startAnimation(createBottomOutAnimation());
        styleLayout.setVisibility(View.GONE);
    }

    /**
     * Moves from one own-height above to the resting position over 300 ms. The three similar
     * builders below change only the start and end offsets, ±1.0 of the view's own height.
     */
    private Animation createTopInAnimation() {
        Animation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0);
        inAnimation.setDuration(300);
        return inAnimation;
    }

    private Animation createBottomOutAnimation() {
        Animation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 1.0f);
        outAnimation.setDuration(300);
        return outAnimation;
    }

    private Animation createTopOutAnimation() {
        Animation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, -1.0f);
        outAnimation.setDuration(300);
        return outAnimation;
    }

    private Animation createBottomInAnimation() {
        Animation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0);
        inAnimation.setDuration(300);
        return inAnimation;
    }


    /**
     * Forwards only CREATE events to imageHandler, and does so without the two-second delay used
     * for screenshots. activity must be assigned before any event arrives, because onEvent reads
     * its handler.
     */
    public class FileWatcher extends FileObserver {
        InvitationActivity activity;

        protected FileWatcher() {
            super((File) null);
        }

        @Override
        public void onEvent(int event, String path) {    //回调的方法，path:文件夹下创建文件名
            if (event != FileObserver.CREATE) {
                return;
            }

            Message msg = activity.imageHandler.obtainMessage(imageMessageCode);
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            msg.setData(bundle);
            activity.imageHandler.sendMessage(msg);
        }
    }
}
