/*
 * Builds the intent that opens PhotoPagerActivity, using the same extra keys the activity reads.
 * Any key left unset falls back to the activity's defaults: item 0, delete shown, save hidden.
 * start launches the activity for a result, so the remaining paths come back as SELECTED_PHOTOS.
 */
package com.belnevex.hdb.utils.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * 预览图片
 */
public class PhotoPagerLauncher {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private Bundle extras;
        private Intent intent;

        public Builder() {
            extras = new Bundle();
            intent = new Intent();
        }

        public void start(@NonNull Activity activity, int requestCode) {
            activity.startActivityForResult(buildIntent(activity), requestCode);
        }

        public void start(@NonNull Activity activity) {
            // Uses 666 as the default request code, so the caller's onActivityResult must match on
            // 666.
            start(activity, 666);
        }

        /**
         * The builder holds a single Intent, so every call returns that same object with the
         * current bundle merged in.
         */
        public Intent buildIntent(@NonNull Context context) {
            intent.setClass(context, PhotoPagerActivity.class);
            intent.putExtras(extras);
            return intent;
        }

        public Builder setPhotos(ArrayList<String> photos) {
            extras.putStringArrayList("photos", photos);
            return this;
        }

        public Builder setCurrentItem(int currentItem) {
            extras.putInt("current_item", currentItem);
            return this;
        }

        /**
         * 预览是显示删除按钮
         */
        public Builder setShowDelete(boolean flag) {
            extras.putBoolean("show_delete", flag);
            return this;
        }

        /**
         * 预览是显示保存按钮
         */
        public Builder setShowSave(boolean flag) {
            extras.putBoolean("show_save", flag);
            return this;
        }
    }
}
