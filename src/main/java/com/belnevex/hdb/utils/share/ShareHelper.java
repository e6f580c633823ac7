/*
 * Drives third-party sharing from one Activity. It opens a ShareDialog panel, maps each tapped
 * item to a per-platform method, and each method logs a statistics event through trackShareEvent
 * before handing off to a QQ, Weibo, WeChat, Facebook, Twitter, SMS or clipboard path. SDK results
 * come back only if the host activity forwards onActivityResult here; QQ outcomes and Weibo
 * authorization are then routed through ShareResultHandler and WeiboAuthHandler. A successful QQ
 * share posts to RxBus under shareKey, and the subscription made in the constructor answers by
 * reporting infoId, shareType and shareUrl, so setShareParams belongs before a share and
 * unregisterRx at the end of the activity's life.
 */
package com.belnevex.hdb.utils.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;

import app.api.service.ShareInfoApi;
import app.api.service.ShortLinkApi;
import app.api.service.result.entity.ShareEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.manage.InvitationNewActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.RxBus;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.WeiboTokenStore;
import com.belnevex.hdb.view.CustomLoadingDialog;
import com.belnevex.hdb.view.ShareDialog;
import com.facebook.CallbackManager;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Random;

import rx.Observable;

/**
 * @Description: 第三方分享
 */
public class ShareHelper {

    /**
     * Host activity; package-visible because ShareResultHandler and ShortLinkCallback read it to
     * show toasts and dialogs.
     */
    Activity activity;
    //Rx
    public String           shareKey  = "";
    /**
     * Stream of values posted to RxBus under shareKey; kept so unregisterRx can detach the same
     * stream it registered.
     */
    private Observable<String> subscription;
    /**
     * These three stay empty until setShareParams; infoId also goes to the panels, the invitation
     * screen and the short-link request.
     */
    private String          infoId    = "";
    private String          shareType = "";
    private String          shareUrl  = "";
    /**
     * Only the most recently created loading dialog is held here, so hideLoading can dismiss just
     * that one.
     */
    private CustomLoadingDialog loadingDialog;
    //sina
    public final int        requestCodeWeibo = 6006;
    /**
     * Created once in the constructor; each Weibo send calls registerApp on it again before
     * sending.
     */
    public  IWeiboShareAPI  weiboApi;
    private AuthInfo        authInfo;
    /**
     * Stays null until a Weibo authorization starts; onActivityResult forwards results to it only
     * from then on.
     */
    private SsoHandler      ssoHandler;
    /**
     * Re-read from WeiboTokenStore on every Weibo share and replaced by the parsed token after
     * authorization.
     */
    private Oauth2AccessToken
                            weiboToken;

    //qq
    private QqShareListener
                            qqListener;
    private QqShareClient   qqClient;
    private Tencent         tencent;

    //微信
    public WechatShareClient
                            wechatClient;

    //FaceBook
    private ShareDialog     shareDialog;
    /**
     * The entity of the panel opened last.
     */
    public ShareEntity      shareEntity;

    /**
     * Replaced by a new manager on each Facebook share, so onActivityResult forwards to the one
     * created last.
     */
    private CallbackManager facebookCallbackManager;

    /**
     * Weibo share arguments saved by WeiboAuthCallback before authorization and read back by
     * WeiboAuthHandler once authorization succeeds.
     */
    String pendingTitle, pendingText, pendingUrl, pendingImageUrl;

    /**
     * Builds the Weibo AuthInfo, used later by SsoHandler, and the Weibo share API from the same
     * app key.
     */
    public ShareHelper(Activity activity) {

        // The activity is passed in because this.activity is not assigned until the next line.
        subscribeRxBus(activity);

        this.activity = activity;
        authInfo = new AuthInfo(this.activity, "YOUR_WEIBO_APP_KEY", "http://share-redirect.example/",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        weiboApi = WeiboShareSDK.createWeiboAPI(this.activity, "YOUR_WEIBO_APP_KEY");
    }

    /**
     * rxbus订阅事件
     */
    private void subscribeRxBus(Activity activity) {
        // The key is the activity class name plus a random number from 0 to 99999, e.g. the name
        // followed by 4821, so two helpers in one activity class usually get different keys,
        // though a clash remains possible.
        shareKey = activity.getClass().getName() + new Random().nextInt(100000);
        subscription = RxBus.getInstance().register(shareKey, String.class);
        // Every value posted under shareKey triggers one share report; the posted string itself
        // plays no part in the report.
        subscription.subscribe((rx.functions.Action1<String>) this::handleShareEvent);
    }

    /**
     * When either infoId or shareType is empty, both are sent as empty strings; e.g. infoId "42"
     * with an empty shareType reports "" and "". shareUrl is sent as set in both branches.
     */
    private void handleShareEvent(String mShareKey) {

        ShareInfoApi shareInfoApi = new ShareInfoApi();
        if (!CommonUtils.isEmpty(infoId) && !CommonUtils.isEmpty(shareType)) {
            shareInfoApi.postShareInfo(infoId, shareType, AppConfig.shareReportParam, shareUrl);
        } else {
            shareInfoApi.postShareInfo("", "", AppConfig.shareReportParam, shareUrl);
        }
    }

    /**
     * The panels hand the current infoId and shareType to their ShareDialog when created, so these
     * must be set before a panel is shown.
     */
    public void setShareParams(String infoId, String shareType, String shareUrl) {
        this.infoId = infoId;
        this.shareType = shareType;
        this.shareUrl = shareUrl;
    }

    /**
     * Pairs with the register call in subscribeRxBus, using the same key and stream.
     */
    public void unregisterRx() {
        RxBus.getInstance().unregister(shareKey, subscription);
    }

    /**
     * 关闭分享面板
     */
    public void dismissPopup() {
        // Only the last dialog opened is tracked, because every show method overwrites
        // shareDialog.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * 弹出简易分享面板
     */
    public ShareDialog showSimplePopup(View parentView, final String shareRootUrl, String header) {
        // Nothing is shown for an empty path and callers get null, so they must check the return
        // value.
        if (CommonUtils.isEmpty(shareRootUrl)) {
            return null;
        }
        // The listener captures shareRootUrl, which the click handler treats as a local image path
        // for most platforms and as a link for Facebook and Twitter.
        shareDialog = new ShareDialog(activity, "", header, v -> onSimpleShareClick(shareRootUrl, v));
        shareDialog.setShareInfo(infoId, shareType);
        // Alpha 0 makes the popup background fully transparent.
        shareDialog.getBackground().setAlpha(0);
        shareDialog.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return shareDialog;
    }

    /**
     * Ids outside the listed seven do nothing.
     */
    private void onSimpleShareClick(String shareRootUrl, View v) {
        switch (v.getId()) {
            case R.id.layout_share_wechat:
                shareWechatImage(shareRootUrl);
                break;
            case R.id.layout_share_wechat_timeline:
                shareMomentsImage(shareRootUrl);
                break;
            case R.id.layout_share_qq:
                shareQqImage(shareRootUrl);
                break;
            case R.id.layout_share_qzone:
                shareQzoneImage(shareRootUrl);
                break;
            case R.id.layout_share_weibo:
                // Title, summary and image URL are empty; with a valid Weibo token only the
                // saved-file path is used.
                shareWeiboWithImage("", "", "", shareRootUrl);
                break;
            case R.id.layout_share_facebook:
                shareFacebookLink(shareRootUrl);
                break;
            case R.id.layout_share_twitter:
                shareTwitterLink(shareRootUrl);
                break;
        }
    }

    /**
     * 弹出分享面板
     *
     * @param parentView
     * @param packageBeans 分享数据
     */
    public ShareDialog showSharePopup(View parentView, ShareEntity packageBeans, String imgUrl, String shareFrom) {
        // Returns null when there is no entity or the activity can no longer host a dialog;
        // shareEntity is left unchanged in both cases.
        if (packageBeans == null) {
            return null;
        }

        if (DialogUtils.isContextInvalid(activity)) {
            return null;
        }
        shareEntity = packageBeans;
        // The listener captures packageBeans, so clicks keep using this entity even if a later
        // panel replaces shareEntity.
        shareDialog = new ShareDialog(activity, shareFrom, v -> onSharePopupClick(packageBeans, v));
        shareDialog.setShareInfo(infoId, shareType);
        shareDialog.getBackground().setAlpha(0);
        shareDialog.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return shareDialog;
    }

    /**
     * Each platform has two view ids with the same action, and the cancel id has no action in this
     * handler. WeChat, Moments, Twitter and Facebook share shareWechatUrl, while QQ, Qzone, Weibo
     * and copy use shareWapUrl.
     */
    private void onSharePopupClick(ShareEntity packageBeans, View v) {
        switch (v.getId()) {
            case R.id.layout_share_wechat://朋友
            case R.id.layout_share_wechat1://朋友
                shareWechatLink(packageBeans.shareTitle, packageBeans.shareSummary, packageBeans.shareWechatUrl, packageBeans.wechatIconUrl);
                break;
            case R.id.layout_share_wechat_timeline://朋友圈
            case R.id.layout_share_wechat_timeline1://朋友圈
                shareMoments(packageBeans.shareTitle, packageBeans.shareSummary, packageBeans.shareWechatUrl, packageBeans.timelineIconUrl);
                break;
            case R.id.layout_share_qq://QQ
            case R.id.layout_share_qq1://QQ
                shareQq(packageBeans.shareTitle, packageBeans.shareSummary, packageBeans.shareWapUrl, packageBeans.qqIconUrl);
                break;
            case R.id.layout_share_qzone://QQ空间
            case R.id.layout_share_qzone1://QQ空间
                shareQzone(packageBeans.shareTitle, packageBeans.shareSummary, packageBeans.shareWapUrl, packageBeans.qqIconUrl);
                break;
            case R.id.layout_share_weibo://微博
            case R.id.layout_share_weibo1://微博
                shareWeibo(packageBeans.shareTitle, packageBeans.shareSummary, packageBeans.shareWapUrl, packageBeans.weiboIconUrl);
                break;
            case R.id.btn_share_pop_cancel:
                break;
            case R.id.layout_share_sms://短信
                shareSms(packageBeans.sendToSMS);
                break;
            case R.id.layout_share_twitter://twitter
                shareTwitter(packageBeans.shareTitle, packageBeans.info_image, packageBeans.shareSummary, packageBeans.shareWechatUrl);
                break;
            case R.id.layout_share_twitter1://邀请函
                // Hands the event data to InvitationNewActivity; qrCode and item_price go out
                // empty and the QR content is the WeChat URL.
                Intent intentTwitter = new Intent(activity, InvitationNewActivity.class);
                intentTwitter.putExtra("infoId", infoId);
                intentTwitter.putExtra("mPageTitle", packageBeans.shareTitle);
                intentTwitter.putExtra("startDate", packageBeans.startDate);
                //把地点中的空格换成竖线
                String locationArea = packageBeans.location;
                // Every space becomes a vertical bar, e.g. "A B C" becomes "A|B|C"; location must
                // be non-null here because contains is called on it directly.
                if (packageBeans.location.contains(" ")) {
                    locationArea = packageBeans.location.replace(" ", "|");
                }
                intentTwitter.putExtra("locationArea", locationArea);
                intentTwitter.putExtra("qrCode", "");
                intentTwitter.putExtra("qrUrl", packageBeans.shareWechatUrl);
                intentTwitter.putExtra("shop_image_url", packageBeans.shopImg);
                intentTwitter.putExtra("item_price", "");
                intentTwitter.putExtra("shop_name", packageBeans.shopName);
                intentTwitter.putExtra("posterImage", packageBeans.posterImage);
                activity.startActivity(intentTwitter);
                break;
            case R.id.layout_share_facebook://Facebook
            case R.id.layout_share_facebook1://Facebook
                // Facebook reuses the WeChat icon as its image.
                shareFacebook(packageBeans.shareTitle, packageBeans.wechatIconUrl, packageBeans.shareSummary, packageBeans.shareWechatUrl);
                break;
            case R.id.layout_copy_url: //复制链接
            case R.id.layout_copy_url1: //复制链接
            case R.id.layout_copy_url2: //复制链接
                copyLink(packageBeans.shareWapUrl);
                break;
        }
    }


    /**
     * @param mParentView
     * @param mPackageBean 分享数据
     */
    public ShareDialog showSharePopupAt(View mParentView, ShareEntity mPackageBean, String entryType, String businessVip, int
            shopIntroductLineValue) {
        // Same null and invalid-context checks as showSharePopup; businessVip and
        // shopIntroductLineValue select the ShareDialog constructor that takes them.
        if (mPackageBean == null) {
            return null;
        }
        if (DialogUtils.isContextInvalid(activity)) {
            return null;
        }
        shareEntity = mPackageBean;
        shareDialog = new ShareDialog(activity, businessVip, shopIntroductLineValue, v -> onSharePopupClickSimple(mPackageBean, v));
        shareDialog.setShareInfo(infoId, shareType);
        shareDialog.getBackground().setAlpha(0);
        shareDialog.showAtLocation(mParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return shareDialog;
    }

    /**
     * Unlike onSharePopupClick there is one id per platform and no invitation entry; WeChat
     * friends and QQ go through the variants that show no loading dialog.
     */
    private void onSharePopupClickSimple(ShareEntity mPackageBean, View v) {
        switch (v.getId()) {

            case R.id.layout_share_wechat://朋友
                shareWechatLinkAlt(mPackageBean.shareTitle, mPackageBean.shareSummary, mPackageBean.shareWechatUrl, mPackageBean.wechatIconUrl);
                break;
            case R.id.layout_share_wechat_timeline://朋友圈
                shareMoments(mPackageBean.shareTitle, mPackageBean.shareSummary, mPackageBean.shareWechatUrl, mPackageBean.timelineIconUrl);
                break;
            case R.id.layout_share_qq://QQ
                shareQqWithoutLoading(mPackageBean.shareTitle, mPackageBean.shareSummary, mPackageBean.shareWapUrl, mPackageBean.qqIconUrl);
                break;
            case R.id.layout_share_qzone://QQ空间
                shareQzone(mPackageBean.shareTitle, mPackageBean.shareSummary, mPackageBean.shareWapUrl, mPackageBean.qqIconUrl);
                break;
            case R.id.layout_share_weibo://微博
                shareWeibo(mPackageBean.shareTitle, mPackageBean.shareSummary, mPackageBean.shareWapUrl, mPackageBean.weiboIconUrl);
                break;
            case R.id.layout_share_sms://短信
                shareSms(mPackageBean.sendToSMS);
                break;
            case R.id.layout_share_twitter://twitter
                shareTwitter(mPackageBean.shareTitle, mPackageBean.info_image, mPackageBean.shareSummary, mPackageBean.shareWechatUrl);
                break;
            case R.id.layout_share_facebook://Facebook
                shareFacebook(mPackageBean.shareTitle, mPackageBean.wechatIconUrl, mPackageBean.shareSummary, mPackageBean.shareWechatUrl);
                break;
            case R.id.layout_copy_url: //复制链接
            case R.id.layout_copy_url1: //复制链接
                copyLink(mPackageBean.shareWapUrl);
                break;
        }
    }

    /**
     * 复制链接
     *
     * @param url
     */
    public void copyLink(final String url) {
        // url must be non-null, since copyToClipboard trims it.
        trackShareEvent("share_url");
        copyToClipboard(url);
        CommonUtils.showToast(activity, "链接已复制", 0);
    }

    /**
     * Uses the deprecated android.text.ClipboardManager, hence the suppression; leading and
     * trailing whitespace is removed before copying.
     */
    @SuppressWarnings("deprecation")
    final void copyToClipboard(String url) {
        ClipboardManager mClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboard.setText(url.trim());
    }

    /**
     * 复制链接，会员获取短链接
     */
    public void shareShortLink(String mShareUrl, boolean isUpdateVip) {
        // Three outcomes: with isUpdateVip false the long link is copied with a toast; with a
        // stored organizerVipType of 0 the long link is copied and a dialog offers an upgrade;
        // otherwise the server is asked for a short link for infoId and ShortLinkCallback copies
        // whichever link results.
        trackShareEvent("share_url");
        if (!isUpdateVip) {
            copyToClipboard(mShareUrl);
            CommonUtils.showToast(activity, "链接已复制", 0);
            return;
        }

        // The default of 0 means an unset preference is treated like the non-member case.
        if (PreferenceUtils.getInt(activity, "organizerVipType", 0) == 0) {//未开通
            StatisticsUtils.onEvent("shortlink_novip");
            copyToClipboard(mShareUrl);
            DialogUtils.showCopiedLinkDialog(activity, mShareUrl, "升级为短链接", "活动链接已复制", "我知道了", Gravity.CENTER, null, this::onUpgradeClick);
        } else {
            StatisticsUtils.onEvent("shortlink_vip");
            new ShortLinkApi().requestShortLink(infoId, new ShortLinkCallback(this, mShareUrl));
        }
    }

    private void onUpgradeClick(View v) {
        DialogUtils.openUpgradePage(activity, 6);
    }


    /**
     * A new dialog is created and stored on each call, replacing the earlier reference; nothing is
     * shown once the activity is finishing. The flag decides whether the user can cancel it.
     */
    private void showLoading(boolean isLoading) {
        if (!activity.isFinishing()) {
            loadingDialog = new CustomLoadingDialog(activity);
            loadingDialog.setLoadingCancelable(isLoading);
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was created or it is already hidden; called by the WeChat finish
     * listeners and ShareResultHandler.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * QQ分享内容
     *
     * @param title   大标题
     * @param summary 正文摘要
     * @param url     第三方跳转地址
     * @param imgUrl  分享图片地址
     */
    public void shareQq(final String title, final String summary, final String url, final String imgUrl) {
        // Returns silently when CommonUtils reports QQ sharing unavailable. A new client and
        // listener are made per share, and the listener stays referenced until a QQ callback
        // clears it so onActivityResult can forward QQ results to it.
        if (!CommonUtils.isQqShareAvailable()) {
            return;
        }
        // This dialog is hidden by ShareResultHandler after onComplete or onError.
        showLoading(true);

        trackShareEvent("share_qq");
        qqClient = new QqShareClient();
        tencent = qqClient.createTencent(activity);
        qqListener = new QqShareListener();
        qqClient.shareToQq(activity, title, summary, url, imgUrl, qqListener);
    }

    /**
     * QQ分享内容
     *
     * @param title   大标题
     * @param summary 正文摘要
     * @param url     第三方跳转地址
     * @param imgUrl  分享图片地址
     */
    public void shareQqWithoutLoading(final String title, final String summary, final String url, final String imgUrl) {
        // Same flow as shareQq minus the loading dialog; used by the panel from showSharePopupAt.
        if (!CommonUtils.isQqShareAvailable()) {
            return;
        }
        trackShareEvent("share_qq");
        qqClient = new QqShareClient();
        tencent = qqClient.createTencent(activity);
        qqListener = new QqShareListener();
        qqClient.shareToQq(activity, title, summary, url, imgUrl, qqListener);
    }

    /**
     * QQ空间分享内容
     *
     * @param tittle 大标题
     * @param s      正文摘要
     * @param s2     第三方跳转地址
     * @param s3     分享图片地址
     */
    public void shareQzone(final String tittle, final String s, final String s2, final String s3) {
        // Arguments follow shareQq's order: title, summary, link, image; the outcome returns
        // through the same QqShareListener path.
        if (!CommonUtils.isQqShareAvailable()) {
            return;
        }
        showLoading(true);
        trackShareEvent("share_qzone");
        qqClient = new QqShareClient();
        tencent = qqClient.createTencent(activity);
        qqListener = new QqShareListener();
        qqClient.shareToQzone(activity, tittle, s, s2, s3, qqListener);
    }

    /**
     * Shares a local image path instead of a link; otherwise the flow matches shareQzone.
     */
    public void shareQzoneImage(final String shareImgPath) {
        if (!CommonUtils.isQqShareAvailable()) {
            return;
        }
        showLoading(true);
        trackShareEvent("share_qzone");
        qqClient = new QqShareClient();
        tencent = qqClient.createTencent(activity);
        qqListener = new QqShareListener();
        qqClient.shareImageToQzone(activity, shareImgPath, qqListener);
    }

    /**
     * Image counterpart of shareQq, sending a local image path to a QQ chat.
     */
    public void shareQqImage(final String shareImgPath) {
        if (!CommonUtils.isQqShareAvailable()) {
            return;
        }
        showLoading(true);
        trackShareEvent("share_qq");
        qqClient = new QqShareClient();
        tencent = qqClient.createTencent(activity);
        qqListener = new QqShareListener();
        qqClient.shareImageToQq(activity, shareImgPath, qqListener);
    }

    /**
     * Turns QQ SDK callbacks into messages for resultHandler, so the toast and dialog work run on
     * that Handler's thread; what 0 means success and leads to the RxBus post, what 1 means
     * failure. Each callback clears qqListener, after which onActivityResult stops forwarding QQ
     * results.
     */
    public class QqShareListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            qqListener = null;
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = "分享成功";
            resultHandler.sendMessage(msg);
        }

        @Override
        public void onError(UiError uiError) {
            qqListener = null;
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = "分享失败";
            resultHandler.sendMessage(msg);
        }

        @Override
        public void onCancel() {
            // Cancel sends no message, so neither a toast nor hideLoading follows from here.
            qqListener = null;
        }
    }

    /**
     * 点击微博进行分享
     *
     * @param shareTittle    大标题
     * @param shareSummary   摘要
     * @param shareShortUrl  WAP地址
     * @param shareImgUrl    图片地址
     */
    public void shareWeibo(final String shareTittle, final String shareSummary, final String shareShortUrl, final String
            shareImgUrl) {

        // A stored valid token shares at once; otherwise SSO authorization starts and, on success,
        // WeiboAuthHandler replays the share with the saved arguments. The SSO result only arrives
        // if the host forwards onActivityResult.
        showLoading(true);
        trackShareEvent("share_weibo");
        weiboToken = WeiboTokenStore.readToken(activity);

        if (weiboToken.isSessionValid()) {
            doWeiboShare(shareTittle, shareSummary, shareShortUrl, shareImgUrl);
        } else {
            ssoHandler = new SsoHandler(activity, authInfo);
            ssoHandler.authorize(new WeiboAuthCallback(shareTittle, shareSummary, shareShortUrl, shareImgUrl));
        }
    }

    /**
     * The constructor writes the arguments into the helper's pending fields, not its own, so a
     * second authorization started before the first finishes overwrites them.
     */
    private class WeiboAuthCallback implements WeiboAuthListener {
        public WeiboAuthCallback(String shareTittle, String shareSummary, String shareShortUrl, String
                shareImgUrl) {
            pendingTitle = shareTittle;
            pendingText = shareSummary;
            pendingUrl = shareShortUrl;
            pendingImageUrl = shareImgUrl;
        }

        @Override
        public void onComplete(Bundle bundle) {
            // Only a valid parsed token is saved and leads to the share; an invalid one ends here
            // with no toast.
            weiboToken = Oauth2AccessToken.parseAccessToken(bundle);
            if (weiboToken.isSessionValid()) {
                // 保存 Token
                WeiboTokenStore.writeToken(activity, weiboToken);
                CommonUtils.showToast(activity, "授权成功", 0);
                // requestCodeWeibo is used as the message code, and WeiboAuthHandler checks that
                // same value before calling doWeiboShare.
                weiboAuthHandler.sendEmptyMessage(requestCodeWeibo);
            }
        }

        @Override
        public void onCancel() {
            CommonUtils.showToast(activity, "取消授权", 1);
        }

        @Override
        public void onWeiboException(WeiboException e) {
            CommonUtils.showToast(activity, "未授权成功", 1);
        }
    }
    /**
     * Field initializers run before the constructor body, so this handler, like resultHandler,
     * exists before any share can start; it uses the looper of the thread that built the helper.
     */
    @SuppressLint("HandlerLeak")
    private Handler weiboAuthHandler = new WeiboAuthHandler(this);

    /**
     * sendWeiboText runs on a new thread because it may download the image, and Android forbids
     * network access on the main thread.
     */
    final void doWeiboShare(String shareTittle, String shareSummary, String shareShortUrl, String shareImgUrl) {
        trackShareEvent("share_weibo");
        weiboApi.registerApp();
        new Thread(() -> sendWeiboText(shareTittle, shareSummary, shareShortUrl, shareImgUrl)).start();
    }

    /**
     * Text is title, space, CRLF, summary, newline, link and a trailing space; e.g. "Party",
     * "Fri", "/e" gives "Party \r\nFri\n/e ". An image is attached only for a non-empty
     * shareImgUrl, decoded straight from the URL stream. Any exception is printed and the request
     * is not sent.
     */
    private void sendWeiboText(String shareTittle, String shareSummary, String shareShortUrl, String shareImgUrl) {
        try {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

            TextObject textObject = new TextObject();
            textObject.title = shareTittle;
            textObject.text = shareTittle + " \r\n" + shareSummary + "\n" + shareShortUrl + " ";
            weiboMessage.textObject = textObject;

            if (!CommonUtils.isEmpty(shareImgUrl)) {
                Bitmap bitmap = BitmapFactory.decodeStream(new URL(shareImgUrl).openStream());

                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(bitmap);
                weiboMessage.imageObject = imageObject;
            }

            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // The current time in milliseconds serves as the request's transaction id.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            weiboApi.sendRequest(activity, request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * shareWay is passed unchanged to shareWebpage; no loading dialog is shown first on this path.
     */
    public void shareMomentsWithScene(String shareTittle, String shareSummary, String shareShortUrl, String
            shareImgUrl, int shareWay) {
        //朋友圈
        trackShareEvent("share_moments");
        // wechatClient and its finish listener are set up only on the first WeChat share of any
        // kind; later calls reuse it, keeping the listener from whichever method ran first. Every
        // such listener just calls hideLoading, so the outcome is the same.
        if (wechatClient == null) {
            wechatClient = new WechatShareClient();
            wechatClient.init(activity);
            wechatClient.setOnShareFinishListener(this::onMomentsShareDone);
        }
        wechatClient.shareWebpage(activity, shareTittle, shareSummary, shareShortUrl, shareImgUrl, shareWay);
    }
    private void onMomentsShareDone() {
        hideLoading();
    }

    /**
     * 分享到Twitter
     *
     * @param shareTittle   大标题
     * @param shareImgUrl   图片地址
     * @param shareSummary  摘要
     * @param shareShortUrl 分享地址
     */
    public void shareTwitter(String shareTittle, String shareImgUrl, String shareSummary, String shareShortUrl) {
        showLoading(true);
        trackShareEvent("share_twitter");
        // Only the title plus a newline, the link and the image reach tweetText; the loading
        // dialog shown above is not hidden here.
        new TwitterShareClient(activity).tweetText(shareTittle + "\n", shareShortUrl, shareImgUrl);
    }

    /**
     * 点击facebook进行分享
     *
     * @param shareTittle    大标题
     * @param shareImgUrl    图片地址
     * @param shareSummary   摘要
     * @param shareShortUrl  分享地址
     */
    public void shareFacebook(final String shareTittle, final String shareImgUrl, final String shareSummary, final
    String shareShortUrl) {

        trackShareEvent("share_facebook");

        // A new CallbackManager is stored on each call so onActivityResult can forward the
        // Facebook dialog's result; FacebookShareListener receives the outcome.
        facebookCallbackManager = CallbackManager.Factory.create();

        FacebookShareClient facebookShareClient = new FacebookShareClient(activity, facebookCallbackManager, new
                FacebookShareListener(this));
        facebookShareClient.shareContent(shareTittle, shareImgUrl, shareSummary, shareShortUrl);

    }

    /**
     * Parameter order differs from shareMomentsWithScene: the image comes before the link here,
     * and both are passed to shareWebpage as link then image.
     */
    public void shareWechatWithScene(String shareTittle, String shareSummary, String shareImgUrl,
                        String shareShortUrl, int shareWay) {
        //微信好友
        showLoading(true);
        trackShareEvent("share_wechat");
        if (wechatClient == null) {
            wechatClient = new WechatShareClient();
            wechatClient.init(activity);
            wechatClient.setOnShareFinishListener(this::onWechatShareDone);
        }
        wechatClient.shareWebpage(activity, shareTittle, shareSummary, shareShortUrl, shareImgUrl, shareWay);
    }
    private void onWechatShareDone() {
        hideLoading();
    }

    /**
     * The parameter shadows the shareType field, which this method never touches. It writes keys 1
     * and 2 into the shared AppConfig.statisticsParams map and passes the whole map with event id
     * 3, so entries left by other callers go along too.
     */
    private void trackShareEvent(String shareType) {
        AppConfig.statisticsParams.put(1, "share");
        AppConfig.statisticsParams.put(2, shareType);
        com.belnevex.hdb.utils.StatisticsUtils.onEventParams(3, AppConfig.statisticsParams);
    }

    /**
     * 分享朋友圈内容
     *
     * @param shareTittle    大标题
     * @param shareSummary   摘要
     * @param shareShortUrl  分享地址
     * @param shareImgUrl    图片地址
     */
    public void shareMoments(String shareTittle, String shareSummary, String shareShortUrl, String shareImgUrl) {
        //朋友圈
        showLoading(true);
        trackShareEvent("share_moments");
        if (wechatClient == null) {
            wechatClient = new WechatShareClient();
            wechatClient.init(activity);
            wechatClient.setOnShareFinishListener(this::onMomentsTextDone);
        }
        // Unlike shareMomentsWithScene, this sends a plain link to the timeline with no scene
        // argument.
        wechatClient.shareLinkToTimeline(activity, shareTittle, shareSummary, shareShortUrl, shareImgUrl);
    }
    private void onMomentsTextDone() {
        hideLoading();
    }

    /**
     * The shareKey parameter shadows the RxBus key field and only reaches sendMiniProgram.
     */
    public void shareMiniProgram(String url, String shareTitle, String shareSummary, String minProgramPath, String
            shareKey, String shareImage) {
        showLoading(true);
        trackShareEvent("share_mini");
        if (wechatClient == null) {
            wechatClient = new WechatShareClient();
            wechatClient.init(activity);
            wechatClient.setOnShareFinishListener(this::onMiniProgramDone);
        }
        wechatClient.sendMiniProgram(activity, url, shareTitle, shareSummary, minProgramPath, shareKey, shareImage);
    }
    private void onMiniProgramDone() {
        hideLoading();
    }

    /**
     * 分享朋友圈图片
     *
     * @param shareImgPath 截图存储地址
     */
    public void shareMomentsImage(final String shareImgPath) {
        // Takes a local image path, as the simple panel passes, and sends it to the timeline.
        showLoading(true);
        trackShareEvent("share_moments");
        if (wechatClient == null) {
            wechatClient = new WechatShareClient();
            wechatClient.init(activity);
            wechatClient.setOnShareFinishListener(this::onMomentsImageDone);
        }
        wechatClient.shareImageToTimeline(activity, shareImgPath);
    }
    private void onMomentsImageDone() {
        hideLoading();
    }

    /**
     * 分享微信图片
     *
     * @param shareImgPath 截图存储地址
     */
    public void shareWechatImage(final String shareImgPath) {
        // Friend-chat counterpart of shareMomentsImage, with the same one-time client setup.
        showLoading(true);
        trackShareEvent("share_wechat");
        if (wechatClient == null) {
            wechatClient = new WechatShareClient();
            wechatClient.init(activity);
            wechatClient.setOnShareFinishListener(this::onWechatImageDone);
        }
        wechatClient.shareImageToFriend(activity, shareImgPath);
    }
    private void onWechatImageDone() {
        hideLoading();
    }

    /**
     * 微博图片分享
     *
     * @param shareTittle    大标题
     * @param shareSummary   摘要
     * @param shareImgUrl    分享地址
     * @param imgSavePathUrl 图片保存路径
     */
    public void shareWeiboWithImage(String shareTittle, String shareSummary, String shareImgUrl, String
            imgSavePathUrl) {

        // With a valid token the saved file is read and sent as an image. Without one, the
        // callback stores a file URI built from the path as the pending image, and after
        // authorization WeiboAuthHandler sends it through doWeiboShare, the text-and-image path,
        // not doWeiboImageShare; imgSavePathUrl must be non-null for the File constructor.
        showLoading(true);
        trackShareEvent("share_weibo");
        weiboToken = WeiboTokenStore.readToken(activity);

        if (weiboToken.isSessionValid()) {
            doWeiboImageShare(activity, imgSavePathUrl);
        } else {
            ssoHandler = new SsoHandler(activity, authInfo);
            ssoHandler.authorize(new WeiboAuthCallback(shareTittle, shareSummary, shareImgUrl, Uri.fromFile(new File(imgSavePathUrl)).toString()));
        }
    }

    /**
     * Reading and decoding the file happen on a new thread, away from the caller's thread.
     */
    private void doWeiboImageShare(Activity context, String imgSavePathUrl) {
        trackShareEvent("share_weibo");
        weiboApi.registerApp();
        new Thread(() -> sendWeiboImage(imgSavePathUrl)).start();
    }

    private void sendWeiboImage(String imgSavePathUrl) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        try {
            Bitmap bitmap = null;
            // The whole file is read into a buffer of its size. Only the bytes actually read are decoded.
            byte[] imgByte = new byte[(int) new File(imgSavePathUrl).length()];

            FileInputStream inputStream = new FileInputStream(imgSavePathUrl);
            int len = 0;
            int n;
            // read may return fewer bytes than requested, so the loop continues until the buffer
            // is full or read returns 0 or -1; e.g. a 10000-byte file read as 4096, 4096 and 1808
            // bytes ends with len 10000.
            while (len < imgByte.length && (n = inputStream.read(imgByte, len, imgByte.length - len)) > 0) {
                len += n;
            }
            // decodeByteArray returns null when the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeByteArray(imgByte, 0, len);

            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);
            weiboMessage.imageObject = imageObject;

            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            weiboApi.sendRequest(activity, request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Package-visible and final so QqShareListener can post to it; messages run on the looper of
     * the thread that built the helper.
     */
    @SuppressLint("HandlerLeak")
    final Handler resultHandler = new ShareResultHandler(this);


    /**
     * 分享到Facebook
     *
     * @param mShareUrl 分享的URL
     */
    protected void shareFacebookLink(String mShareUrl) {

        // The event is logged before the installation check, so it is recorded even when only the
        // missing-app toast appears.
        trackShareEvent("share_facebook");
        if (isAppInstalled(activity, "com.facebook.katana")) {
            facebookCallbackManager = CallbackManager.Factory.create();
            FacebookShareClient facebookShareClient = new FacebookShareClient(activity, facebookCallbackManager, new
                    FacebookShareListener
                            (this));
            facebookShareClient.shareLink(mShareUrl);
        } else {
            CommonUtils.showToast(activity, "未检测到Facebook客户端", 0);
        }
    }

    /**
     * 根据包名判断apk是否安装。
     *
     * @param context
     * @param packageName
     * @return true 已经安装，false 未安装
     */
    private boolean isAppInstalled(Context context, String packageName) {
        // An app counts as installed only if it has a launch intent, so an installed package
        // without a launcher activity reports false.
        final PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 分享到到Twitter
     *
     * @param mShareUrl 分享的URL
     */
    protected void shareTwitterLink(String mShareUrl) {
        // Unlike shareFacebookLink, the event is logged only when the Twitter app is found.
        if (isAppInstalled(activity, "com.twitter.android")) {
            trackShareEvent("share_twitter");
            TwitterShareClient twitterShareClient = new TwitterShareClient(activity);
            twitterShareClient.tweetLink(mShareUrl);
        } else {
            CommonUtils.showToast(activity, "未检测到Twitter客户端", 0);
        }
    }

    /**
     * 微信好友内容分享
     *
     * @param title   大标题
     * @param summary 正文摘要
     * @param url     第三方跳转地址
     * @param imgUrl  分享图片地址
     */
    public void shareWechatLink(final String title, final String summary, final String url, final String
            imgUrl) {
        showLoading(true);
        trackShareEvent("share_wechat");

        String realUrl = url;
        // The tag is added only when missing: "/e" becomes "/e?hdb_from=AContacts", "/e?x=1"
        // becomes "/e?x=1&hdb_from=AContacts", and a URL already holding hdb_from= is kept. A null
        // url is passed on as null.
        if (url != null && !url.contains("hdb_from=")) {
            if (url.contains("?")) {
                realUrl = url + "&hdb_from=AContacts";
            } else {
                realUrl = url + "?hdb_from=AContacts";
            }
        }
        if (wechatClient == null) {
            wechatClient = new WechatShareClient();
            wechatClient.init(activity);
            wechatClient.setOnShareFinishListener(this::onWechatLinkDone);
        }
        wechatClient.shareLinkToFriend(activity, title, summary, realUrl, imgUrl);
    }
    private void onWechatLinkDone() {
        hideLoading();
    }

    /**
     * 微信好友内容分享
     *
     * @param tittle  大标题
     * @param summary 正文摘要
     * @param url     第三方跳转地址
     * @param imgUrl  分享图片地址
     */
    public void shareWechatLinkAlt(final String tittle, final String summary, final String url, final String
            imgUrl) {
        // Same URL tagging as shareWechatLink but with no loading dialog.
        trackShareEvent("share_wechat");

        String realUrl = url;
        if (url != null && !url.contains("hdb_from=")) {
            if (url.contains("?")) {
                realUrl = url + "&hdb_from=AContacts";
            } else {
                realUrl = url + "?hdb_from=AContacts";
            }
        }

        if (wechatClient == null) {
            wechatClient = new WechatShareClient();
            wechatClient.init(activity);
            wechatClient.setOnShareFinishListener(this::onWechatTextDone);
        }
        wechatClient.shareLinkToFriend(activity, tittle, summary, realUrl, imgUrl);
    }
    private void onWechatTextDone() {
        hideLoading();
    }

    /**
     * 分享短信
     *
     * @param tittle 短信内容
     */
    public void shareSms(final String tittle) {
        trackShareEvent("share_sms");
        // The bare smsto: URI opens an SMS composer with no recipient and the text preset via
        // sms_body; startActivity throws ActivityNotFoundException if no app handles SENDTO.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", tittle);
        activity.startActivity(intent);

    }

    /**
     * 处理分享回调结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host must call this from its own onActivityResult; each SDK receives results only
        // once a share or login in this helper has created its receiver.
        if (qqListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 把View截成图片（不裁圆角）存入相册
     *
     * @return 图片文件
     */
    public File saveImageWithOutCricle(Activity context, View view) throws IOException {
        // Draws the view at its current size, so it must be laid out; zero width or height makes
        // createBitmap throw. The image is saved as a quality-100 JPEG named from the current
        // milliseconds in the public Pictures folder, and the media scanner is then asked to index
        // it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "hdb_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even if compress fails; an IOException from opening
        // the file propagates to the caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // 通知相册
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

}
