/*
 * Sends web pages, mini programs and local images to WeChat through one IWXAPI, which init must
 * create before any share. Each share first checks that WeChat is installed; if it is not, a toast
 * is shown and the finish listener fires without sending. Web page and mini program shares build
 * the message on a worker thread, because the thumbnail is downloaded there. send() then hands the
 * request to WeChat and posts the finish callback to the UI thread.
 */
package com.belnevex.hdb.utils.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belnevex.hdb.utils.CommonUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URL;

/**
 * 微信好友、朋友圈、小程序分享
 */
public class WechatShareClient {

    /** 微信开放平台的应用 ID，发布前换成申请到的 */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /** 缩略图边长（微信限制缩略图不超过 32KB） */
    private static final int THUMB_SIZE = 150;

    private IWXAPI api;
    /**
     * The listener is optional, since finish() skips it when null. It fires once per share call,
     * whether the message is sent or stopped because WeChat is missing.
     */
    private OnShareFinishListener onShareFinishListener;

    /**
     * 分享交给微信之后（或没有微信时）回调
     */
    public interface OnShareFinishListener {
        void onShareFinish();
    }

    public void init(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public void setOnShareFinishListener(OnShareFinishListener listener) {
        onShareFinishListener = listener;
    }

    public void shareLinkToFriend(Activity activity, String title, String summary, String url, String imgUrl) {
        shareWebpage(activity, title, summary, url, imgUrl, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareLinkToTimeline(Activity activity, String title, String summary, String url, String imgUrl) {
        shareWebpage(activity, title, summary, url, imgUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 网页分享
     *
     * @param scene 微信场景：好友、朋友圈或收藏
     */
    public void shareWebpage(Activity activity, String title, String summary, String url, String imgUrl, int scene) {
        if (!checkInstalled(activity)) {
            return;
        }
        // 缩略图要下载，放到子线程
        new Thread(() -> {
            WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
            message.title = title;
            message.description = summary;
            setThumb(message, downloadImage(imgUrl));
            send(activity, message, scene);
        }).start();
    }

    /**
     * 小程序分享给好友，低版本微信打开 url
     */
    public void sendMiniProgram(Activity activity, String url, String title, String summary, String path,
                                String miniProgramId, String imgUrl) {
        if (!checkInstalled(activity)) {
            return;
        }
        new Thread(() -> {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = url;
            miniProgram.userName = miniProgramId;
            miniProgram.path = path;
            WXMediaMessage message = new WXMediaMessage(miniProgram);
            message.title = title;
            message.description = summary;
            setThumb(message, downloadImage(imgUrl));
            send(activity, message, SendMessageToWX.Req.WXSceneSession);
        }).start();
    }

    public void shareImageToFriend(Activity activity, String imagePath) {
        shareImage(activity, imagePath, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareImageToTimeline(Activity activity, String imagePath) {
        shareImage(activity, imagePath, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * This runs on the calling thread. decodeFile reads the whole image from disk to make the
     * thumbnail, and a file it cannot decode gives null, so the share goes out without a
     * thumbnail.
     */
    private void shareImage(Activity activity, String imagePath, int scene) {
        if (!checkInstalled(activity)) {
            return;
        }
        WXImageObject image = new WXImageObject();
        image.setImagePath(imagePath);
        WXMediaMessage message = new WXMediaMessage(image);
        setThumb(message, BitmapFactory.decodeFile(imagePath));
        send(activity, message, scene);
    }

    private boolean checkInstalled(Activity activity) {
        if (api.isWXAppInstalled()) {
            return true;
        }
        // The not-installed path still calls finish(), on the caller's thread, so the listener
        // sees an end for every share call.
        CommonUtils.showToast(activity, "未检测到微信客户端", 0);
        finish();
        return false;
    }

    private void send(Activity activity, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as this request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
        // sendReq may run on a worker thread here, so the listener is moved to the UI thread; it
        // fires once sendReq returns, before any reply from WeChat.
        activity.runOnUiThread(this::finish);
    }

    private void finish() {
        if (onShareFinishListener != null) {
            onShareFinishListener.onShareFinish();
        }
    }

    /**
     * 下载失败时返回 null，分享不带缩略图
     */
    private static Bitmap downloadImage(String imgUrl) {
        // An empty URL, as CommonUtils.isEmpty judges it, gives null without a network call; any
        // exception while opening or decoding the stream is logged and also gives null.
        if (CommonUtils.isEmpty(imgUrl)) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(new URL(imgUrl).openStream());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void setThumb(WXMediaMessage message, Bitmap bitmap) {
        if (bitmap != null) {
            // Every thumbnail is scaled with filtering to exactly THUMB_SIZE by THUMB_SIZE, so a
            // 600x400 image becomes 150x150.
            message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
    }
}
