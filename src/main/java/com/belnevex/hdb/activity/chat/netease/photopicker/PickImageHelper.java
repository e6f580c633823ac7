/*
 * Starts image picking from the camera or the album for a caller that passes a request code and a
 * PickImageOption. pickImage either shows a bottom popup with two buttons or picks the source
 * directly by type. Each path checks permissions and, when they are granted, starts
 * PickImageActivity with arguments drawn from the option. When permissions are missing, it
 * requests them under the helper's own codes 101 and 102, keeping context, option and the caller's
 * code in static fields. The caller must forward the permission result to
 * onRequestPermissionsResult, which reads those fields to resume the same pick.
 */
package com.belnevex.hdb.activity.chat.netease.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.chat.netease.photopicker.activity.PickImageActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.ClickCallback;
import com.belnevex.hdb.view.SharePopupWindow;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;

/**
 * 调用系统相册或者相机选择图片。
 */
public class PickImageHelper {

    /**
     * Permission request codes used in place of the caller's code; onRequestPermissionsResult
     * matches on these, not on the code passed to pickImage.
     */
    public static final int REQUEST_CAMER_ACCESS_PERMISSION = 101;
    public static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 102;

    /**
     * Written by each pickImage call with a non-null context and read after a permission prompt,
     * so a later call replaces what an earlier pending prompt would resume.
     */
    static Context context;
    static PickImageOption mOption;
    static int mRequestCode;

    /**
     * 弹出选择框，选择从相册选取或拍照。
     */
    public static void pickImage(final Context context, final int requestCode, final PickImageOption option) {
        // A null context returns before the shared fields are touched, leaving the previous call's
        // values in place.
        if (context == null) {
            return;
        }
        PickImageHelper.context = context;
        mOption = option;
        mRequestCode = requestCode;
        SharePopupWindow viewPopupWindow = new SharePopupWindow(context, new ClickCallback() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_export_phone:// 打开照相机
                        // The camera needs CAMERA and WRITE_EXTERNAL_STORAGE, the album only
                        // WRITE_EXTERNAL_STORAGE. The click uses the captured requestCode but the
                        // shared mOption and context, so a pickImage call made while the popup is
                        // open changes what this button opens.
                        if (CommonUtils.hasPermissions(PickImageHelper.context, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                            // Without crop, the camera takes one image and the album up to
                            // multiSelectMaxCount when multiSelect is on. With crop, multi-select
                            // is forced off, the count is 1, and the crop width and height are
                            // passed.
                            if (!mOption.crop) {
                                PickImageActivity.start((Activity) PickImageHelper.context, requestCode, 2, mOption.outputPath, mOption.multiSelect, 1, true, false, 0, 0);
                            } else {
                                PickImageActivity.start((Activity) PickImageHelper.context, requestCode, 2, mOption.outputPath, false, 1, false, true, mOption.cropOutputImageWidth, mOption.cropOutputImageHeight);
                            }
                        } else {
                            CommonUtils.requestPermissions((Activity) PickImageHelper.context, "需要使用拍照权限和读取文件权限", REQUEST_CAMER_ACCESS_PERMISSION, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        }
                        break;
                    case R.id.btn_export_email:// 打开本地相册
                        if (CommonUtils.hasPermissions(PickImageHelper.context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                            if (!mOption.crop) {
                                PickImageActivity.start((Activity) PickImageHelper.context, requestCode, 1, mOption.outputPath, mOption.multiSelect, mOption.multiSelectMaxCount, true, false, 0, 0);
                            } else {
                                PickImageActivity.start((Activity) PickImageHelper.context, requestCode, 1, mOption.outputPath, false, 1, false, true, mOption.cropOutputImageWidth, mOption.cropOutputImageHeight);
                            }
                        } else {
                            CommonUtils.requestPermissions((Activity) PickImageHelper.context, "需要使用读取文件权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        }
                        break;
                }
            }
        });
        //设置背景色
        viewPopupWindow.getBackground().setAlpha(0);
        //在底部显示
        viewPopupWindow.showAtLocation(option.view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 按指定类型直接选取图片：1 为拍照，2 为相册。
     */
    public static void pickImage(Context context, int requestCode, PickImageOption option, int mType) {
        if (context == null) {
            return;
        }
        PickImageHelper.context = context;
        mOption = option;
        mRequestCode = requestCode;
        // mType 1 reaches the branch that passes 2 to PickImageActivity and mType 2 the one that
        // passes 1, matching the popup's camera and album buttons. Any other value does nothing.
        switch (mType) {
            case 1:
                if (CommonUtils.hasPermissions(PickImageHelper.context, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    if (!mOption.crop) {
                        PickImageActivity.start((Activity) PickImageHelper.context, requestCode, 2, mOption.outputPath, mOption.multiSelect, 1, true, false, 0, 0);
                    } else {
                        PickImageActivity.start((Activity) PickImageHelper.context, requestCode, 2, mOption.outputPath, false, 1, false, true, mOption.cropOutputImageWidth, mOption.cropOutputImageHeight);
                    }
                } else {
                    CommonUtils.requestPermissions((Activity) PickImageHelper.context, "需要使用拍照权限和读取文件权限", REQUEST_CAMER_ACCESS_PERMISSION, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                break;
            case 2:
                if (CommonUtils.hasPermissions(PickImageHelper.context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    if (!mOption.crop) {
                        PickImageActivity.start((Activity) PickImageHelper.context, requestCode, 1, mOption.outputPath, mOption.multiSelect, mOption.multiSelectMaxCount, true, false, 0, 0);
                    } else {
                        PickImageActivity.start((Activity) PickImageHelper.context, requestCode, 1, mOption.outputPath, false, 1, false, true, mOption.cropOutputImageWidth, mOption.cropOutputImageHeight);
                    }
                } else {
                    CommonUtils.requestPermissions((Activity) PickImageHelper.context, "需要使用读取文件权限", REQUEST_STORAGE_READ_ACCESS_PERMISSION, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                break;
        }
    }

    /**
     * Depends on the context and option from the last pickImage call; mOption is null if none was
     * made. The requestCode handed to PickImageActivity here is the caller's code from the last
     * pickImage call.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMER_ACCESS_PERMISSION://拍照
                // Only the first grant result is checked; for the camera request that is CAMERA,
                // the first permission asked for. An empty array, as when the prompt is
                // interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!mOption.crop) {
                        PickImageActivity.start((Activity) context, mRequestCode, 2, mOption.outputPath, mOption.multiSelect, 1, true, false, 0, 0);
                    } else {
                        PickImageActivity.start((Activity) context, mRequestCode, 2, mOption.outputPath, false, 1, false, true, mOption.cropOutputImageWidth, mOption.cropOutputImageHeight);
                    }
                } else {
                    CommonUtils.showToast(context, String.format(context.getString(R.string.premissions), "拍照"), Toast.LENGTH_LONG);

                }
                break;
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION://读取
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!mOption.crop) {
                        PickImageActivity.start((Activity) context, mRequestCode, 1, mOption.outputPath, mOption.multiSelect, mOption.multiSelectMaxCount, true, false, 0, 0);
                    } else {
                        PickImageActivity.start((Activity) context, mRequestCode, 1, mOption.outputPath, false, 1, false, true, mOption.cropOutputImageWidth, mOption.cropOutputImageHeight);
                    }
                } else {
                    CommonUtils.showToast(context, String.format(context.getString(R.string.premissions), "拍照或者读取文件"), Toast.LENGTH_LONG);
                }
                break;
        }
    }

    /**
     * Defaults for a pick: multi-select up to 9 images, no crop, and 720 by 720 crop output.
     */
    public static class PickImageOption {

        public int titleResId = R.string.choose; // 标题
        public View view;
        public boolean multiSelect = true; // 多选
        public int multiSelectMaxCount = 9; // 多选最大支持数
        public boolean crop = false; //是否裁剪

        public int cropOutputImageWidth = 720;// 输出图片宽度
        public int cropOutputImageHeight = 720; // 输出图片高度
        /**
         * Evaluated once per instance, so each new option gets its own random .jpg under temp
         * storage, and reusing an instance reuses the same path.
         */
        public String outputPath = StorageUtil.getWritePath(StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP); // 输出图片文件路径

    }

}
