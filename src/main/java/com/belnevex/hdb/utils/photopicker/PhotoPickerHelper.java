/*
 * Drives the add-photo flow for a host activity. A bottom popup offers camera or gallery; each
 * choice first checks runtime permissions, then starts the camera with a file Uri or the image
 * picker with request code 233. The host must forward onActivityResult and
 * onRequestPermissionsResult here. Picked or captured paths are optionally compressed with Tiny,
 * and the outcome goes to the PhotoPickerCallback: onStart first, then onSingleResult for the
 * camera or onMultiResult for the gallery. photoFile, remainingCount and allowVideo are stored by
 * whichever show or prepare method ran last, and the later permission and launch steps read them.
 */
package com.belnevex.hdb.utils.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.FileDownloadUtils;
import com.belnevex.hdb.view.ExportPopupWindow;
import com.belnevex.hdb.view.SharePopupWindow;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片选择辅助类
 */
public class PhotoPickerHelper {

    /**
     * onStart fires only when there is something to process. A compressed multi result can be
     * shorter than its input, because empty output paths are dropped.
     */
    public interface PhotoPickerCallback {
        /**
         * 处理开始
         */
        void onStart();

        /**
         * 单张图片, 拍照或压缩
         */
        void onSingleResult(String filePath, String errorMessage);

        /**
         * 多张图片, 文件路径组成的ArrayList, 仅代表成功或失败的文件, 可能长度不一样
         */
        void onMultiResult(ArrayList<String> filePathArray, String errorMessage);
    }

    //拍照权限
    public final int requestCodeCamera = 101;
    //文件读取权限
    public final int requestCodeStorage = 102;
    //拍照
    private final int requestCodeCapture = 1010;

    /**
     * Starts the camera and the picker, so results arrive at this activity and must be passed back
     * through this class.
     */
    private Activity activity;

    /**
     * Assigned only when a positive count is passed; otherwise the previous value stays.
     * openGallery uses it as the multi-select limit.
     */
    private int remainingCount;
    /**
     * Selects multi-select with a limit (true) or single select (false) in openGallery.
     */
    private boolean allowVideo;

    //是否压缩
    private boolean compress = true;

    /**
     * May be null; every call site checks it before use.
     */
    private PhotoPickerCallback callback;
    /**
     * Target file for the camera. launchCamera creates it, and a capture result reads the image
     * back from it.
     */
    private File photoFile;

    public PhotoPickerHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示拍照和读取相册
     *
     * @param view              显示在哪个view下
     * @param remainingCount    还能上传多少张
     * @param allowVideo        是否可以上传视频
     * @param selectedPhotoList 已经选择的图片List
     */
    public void showPopup(View view, File photoTempFile, ArrayList<String> selectedPhotoList, int remainingCount,
                          boolean allowVideo) {
        // Subtracts the photos already chosen. For example, 9 remaining with 3 selected gives 6; a
        // null list leaves 9. A result of zero or less shows a toast instead of the popup.
        int remainingFileCount = selectedPhotoList != null ? remainingCount - selectedPhotoList.size() : remainingCount;

        showPopupWindow(view, photoTempFile, remainingFileCount, allowVideo);
    }

    public void showPopupWindow(View view, File photoFile, int remainingCount, boolean allowVideo) {
        this.photoFile = photoFile;
        this.allowVideo = allowVideo;

        // A count of zero or less leaves the stored remainingCount unchanged and opens no popup.
        if (remainingCount > 0) {
            this.remainingCount = remainingCount;
            SharePopupWindow popWindow = new SharePopupWindow(activity, new PhotoPopupClickListener(this));

            popWindow.getBackground().setAlpha(0);
            popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        else {
            CommonUtils.showToast(activity, "图片和视频不能超过30个", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 显示拍照和读取相册的popup
     *
     * @param view              显示在哪个view下
     * @param photoFile         拍照的图片文件
     * @param remainingCount    还能上传多少张
     * @param allowVideo        是否能上传视频
     * @param topButtonVisible  置顶按钮是否显示
     * @param topButtonListener 置顶点击事件
     */
    public void showPopupWithListener(View view, File photoFile, int remainingCount, boolean allowVideo,
                                      boolean topButtonVisible, final View.OnClickListener topButtonListener) {
        this.photoFile = photoFile;
        this.allowVideo = allowVideo;

        if (remainingCount > 0) {
            this.remainingCount = remainingCount;
            // The top button goes to the caller's listener; the camera and gallery buttons go
            // through checkPermissions.
            final ExportPopupWindow popWindow = new ExportPopupWindow(activity, v -> onPopupClick(topButtonListener, v));
            popWindow.setTopButtonVisible(topButtonVisible);
            popWindow.getBackground().setAlpha(0);
            popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        else {
            CommonUtils.showToast(activity, "图片和视频不能超过30个", Toast.LENGTH_SHORT);
        }
    }

    private void onPopupClick(View.OnClickListener topButtonListener, View view) {
        switch (view.getId()) {
            case R.id.btn_export_top:
                // With a null listener the top button does nothing.
                if (topButtonListener != null) {
                    topButtonListener.onClick(view);
                }
                break;
            case R.id.btn_export_phone:
                checkPermissions(requestCodeCamera);
                break;
            case R.id.btn_export_email:
                checkPermissions(requestCodeStorage);
                break;
        }
    }

    /**
     * 准备拍照
     *
     * @param photoFile      拍照的文件
     * @param remainingCount 还能上传多少张
     * @param allowVideo     是否能上传视频
     * @param permissionCode 权限
     */
    public void prepareCapture(File photoFile, int remainingCount, boolean allowVideo, int permissionCode) {
        this.photoFile = photoFile;
        this.allowVideo = allowVideo;

        if (remainingCount > 0) {
            this.remainingCount = remainingCount;
        }
        // Runs whatever the count is; the count only matters later, inside openGallery.
        checkPermissions(permissionCode);
    }

    //对外接口 onActivityResult
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns without any callback, so onStart never fires.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 233 is the request code that openGallery passes to the image picker.
            case 233:
                if (data != null) {
                    onPhotosPicked(data);
                }
                break;
            case requestCodeCapture:
                // The image is read from the file given to launchCamera, not from data, because
                // the camera writes to the EXTRA_OUTPUT Uri.
                onPhotoCaptured(photoFile);
                break;
        }
    }

    public void setCallback(PhotoPickerCallback callback) {
        this.callback = callback;
    }

    /**
     * 打开预览图片
     */
    public void openPicker(ArrayList<String> picUrls, int position) {
        // Opens PhotoPagerActivity with delete enabled and the launcher's default request code.
        PhotoPagerLauncher.newBuilder().setCurrentItem(position).setPhotos(picUrls).setShowDelete(true).start(activity);
    }

    /**
     * 设置是否压缩
     */
    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    /**
     * 拍照回调
     */
    protected void onPhotoCaptured(File file) {
        ArrayList<String> result = new ArrayList<>();
        if (file != null) {
            result.add(file.getAbsolutePath());
            if (result.size() > 0) {
                if (callback != null) {
                    callback.onStart();
                }

                // Output goes to the tiny folder under the app cache path, and overrideSource
                // false leaves the captured file in place. Compression finishes asynchronously in
                // onCompressed.
                if (compress) {
                    final Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    options.config = Bitmap.Config.ARGB_8888;
                    options.overrideSource = false;
                    options.outfile = AppConfig.cachePath + "/tiny";

                    Tiny.getInstance().source(file).asFile().withOptions(options).compress((isSuccess, outfile, t) -> {
                        onCompressed(isSuccess, outfile, t);
                    });
                }
                else {
                    if (callback != null) {
                        // Without compression, the original absolute path is returned.
                        callback.onSingleResult(result.get(0), null);
                    }
                }
            }
        }
        else {
            if (callback != null) {
                // A null file is reported with the same error text as a compression failure.
                callback.onSingleResult(null, "拍照图片压缩失败");
            }
        }
    }

    /**
     * Tiny's success flag decides the outcome: either the output path with no error, or a null
     * path with the error text.
     */
    private void onCompressed(boolean isSuccess, String outPath, Throwable t) {
        if (!isSuccess) {
            if (callback != null) {
                callback.onSingleResult(null, "拍照图片压缩失败");
            }
        }
        else {
            if (callback != null) {
                callback.onSingleResult(outPath, null);
            }
        }
    }

    /**
     * 选择图片回调
     */
    protected void onPhotosPicked(Intent data) {

        ArrayList<String> result = data.getStringArrayListExtra("SELECTED_PHOTOS");

        // A missing or empty list reports onMultiResult(null, null) without calling onStart.
        if (result != null && result.size() > 0) {
            if (callback != null) {
                callback.onStart();
            }

            if (compress) {
                final Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.config = Bitmap.Config.ARGB_8888;
                options.overrideSource = false;
                options.isKeepSampling = true;
                options.outfile = AppConfig.cachePath + "/tiny";
                // The array is sized to the list, so toArray fills it instead of allocating a new
                // one.
                String[] str = new String[result.size()];

                // Compresses all paths in one batch; onBatchCompressed receives the output array.
                Tiny.getInstance().source(result.toArray(str)).batchAsFile().withOptions(options).batchCompress((isSuccess, outfile, t) -> {
                    onBatchCompressed(isSuccess, outfile, t);
                });
            }
            else {
                if (callback != null) {
                    callback.onMultiResult(result, null);
                }
            }
        }
        else {
            if (callback != null) {
                callback.onMultiResult(null, null);
            }
        }
    }

    /**
     * Drops empty outputs. For example, three inputs with one empty output give a two-item list.
     * On failure the partial list is still delivered, with the error text. The try also covers
     * exceptions thrown by the callback, which are only printed.
     */
    private void onBatchCompressed(boolean isSuccess, String[] outfile, Throwable t) {

        try {
            ArrayList<String> filePaths = new ArrayList<>();
        if (outfile != null && outfile.length > 0)
        {
            for (String s : outfile) {
                if (!CommonUtils.isEmpty(s))
                {
                    filePaths.add(s);
                }
            }
        }

        // On success with no callback, the else branch checks for null again, so nothing is sent.
        if (callback != null && isSuccess) {
            callback.onMultiResult(filePaths, null);
        }
        else {
            if (callback != null) {
                callback.onMultiResult(filePaths, "有压缩失败的图片");
            }
        }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开相册选择去拍照页面
    private void openGallery() {
        // With allowVideo the picker allows several picks, limited to remainingCount; otherwise it
        // allows a single pick with no count.
        if (allowVideo) {
            ImagePickerLauncher.builder().setShowCamera(false).setPhotoCount(remainingCount).setMultiSelect(true).setShowGif(false).start(activity, 233);
        }
        else {
            ImagePickerLauncher.builder().setShowCamera(false).setMultiSelect(false).setShowGif(false).start(activity, 233);
        }
    }

    //调端拍照
    private void launchCamera(File photoFile) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file is created before its Uri is built, so the camera writes into an existing
            // file.
            FileDownloadUtils.createFile(photoFile);
            Uri uri = CommonUtils.getUriForFile(activity, photoFile);

            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The result returns with requestCodeCapture, which onActivityResult sends to
            // onPhotoCaptured.
            activity.startActivityForResult(intent, requestCodeCapture);
        } catch (Exception e) {
            // Failures are only printed, so no callback fires and the flow stops here.
            e.printStackTrace();
        }
    }

    /**
     * The host activity must forward its permission results here. The request codes match those
     * passed to requestPermissions in checkPermissions.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case requestCodeCamera:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera(photoFile);
                }
                else {
                    CommonUtils.showToast(activity, String.format(activity.getString(R.string.premissions), "拍照"), Toast
                            .LENGTH_LONG);
                }
                break;

            // 文件读取权限
            case requestCodeStorage:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                else {
                    CommonUtils.showToast(activity, String.format(activity.getString(R.string
                            .premissions), "拍照或者读取文件"), Toast
                            .LENGTH_LONG);
                }
                break;
        }
    }

    /**
     * Acts at once when the permissions are already granted. Otherwise it requests them, and the
     * same code resumes the flow in onRequestPermissionsResult. It is package-private so
     * PhotoPopupClickListener can call it.
     */
    void checkPermissions(int permissionCode) {
        switch (permissionCode) {
            case requestCodeCamera:
                // The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE; the gallery needs only
                // the storage permission.
                if (CommonUtils.hasPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE})) {
                    launchCamera(photoFile);
                }
                else {
                    CommonUtils.requestPermissions(activity, "需要使用拍照权限和读取文件权限", requestCodeCamera, new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                break;

            case requestCodeStorage:
                if (CommonUtils.hasPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    openGallery();
                }
                else {
                    CommonUtils.requestPermissions(activity, "需要使用读取文件权限", requestCodeStorage,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                break;
        }
    }
}
