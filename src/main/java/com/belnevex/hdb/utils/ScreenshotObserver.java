/*
 * Detects likely screenshots by watching the external images table of MediaStore. start registers
 * this observer and stop unregisters it; the two calls should be paired. On each change it queries
 * every external image, newest modification first. If the row count grew, or no count has been
 * recorded yet, it checks the newest row. That row is reported only if it was added within the
 * last 1.5 s, its path contains "screenshot" in any case, and its pixel size fits within the
 * screen. A passing row is sent to the listener by file path.
 */
package com.belnevex.hdb.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.provider.MediaStore;

/**
 * 监听媒体库变化以检测截屏。
 */

public class ScreenshotObserver extends ContentObserver {

    private ScreenshotListener listener;
    private Context context;
    /**
     * The image count seen at the last accepted change. A value of 0 means no count has been
     * recorded yet.
     */
    private int lastCount;

    public ScreenshotObserver(Context context){
        // No Handler is passed, so onChange is not posted to a particular looper. It runs on
        // whichever thread delivers the notification.
        super(null);
        this.context = context;
    }

    public void start() {
        registerObserver();
    }

    public void stop() {
        unregisterObserver();
    }

    private void registerObserver(){
        this.context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this);
    }

    private void unregisterObserver(){
        this.context.getContentResolver().unregisterContentObserver(this);
    }

    public void setListener(ScreenshotListener listener){
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        Cursor cursor = null;
        try {
            String[] projection = {
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Images.ImageColumns.DATA,
            };
            cursor = this.context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc");
            if (cursor == null) {
                return;
            }

            int count = cursor.getCount();
            boolean mediaJustUpdated = false;

            // The first change is always checked. After that, a count that drops or stays the same
            // is ignored, and lastCount is left unchanged.
            if (this.lastCount == 0) {
                this.lastCount = count;
                mediaJustUpdated = true;
            } else if (this.lastCount < count) {
                this.lastCount = count;
                mediaJustUpdated = true;
            }

            if (mediaJustUpdated && cursor.moveToFirst()) {
                int fileColumn = cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA);
                int dateTakenColumn = cursor
                        .getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);

                // Retrieve data from Cursor
                String fileName = cursor.getString(fileColumn);
                // DATE_ADDED is in seconds, and isRecent multiplies it by 1000 before comparing it
                // with the current time in milliseconds. For example, a value of 1,000,000 s
                // checked at 1,000,001,200 ms gives a difference of 1200 ms, which is under 1500,
                // so the image counts as recent.
                long dateTaken = cursor.getLong(dateTakenColumn);

                // Check is image whether recently taken and is screenshot
                if (this.isRecent(dateTaken) && this.isScreenshotName(fileName) &&
                        this.isScreenshotSize(fileName) && listener != null) {
                    // All four conditions must hold, and a null listener suppresses the report
                    // even when the checks pass.
                    listener.doReport(fileName);
                }
            }
        } catch (Exception e) {
            // Any failure in the query or the checks is printed and swallowed, so one bad change
            // does not stop later notifications.
            e.printStackTrace();
        } finally {
            // Just to close cursor
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }
    /**
     * Check is screenshot size
     */
    private boolean isScreenshotSize(String filePath) {
        int[] size = CommonUtils.getScreenSize();
        Point screenSize = new Point(size[0], size[1]);// px
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the image bounds are read into opts.outWidth and opts.outHeight; no pixel memory is
        // allocated.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        // The image passes when it is no wider and no taller than the screen. For a 1080x2340
        // screen, a 1080x2340 image passes and a 1440x3120 image fails.
        return screenSize.x >= opts.outWidth && screenSize.y >= opts.outHeight;
    }
    /**
     * Check is screenshot name path
     */
    private boolean isScreenshotName(String filePath) {
        String lowerCasePath = filePath.toLowerCase();
        // The match is against the whole lower-cased path. A directory name such as
        // ".../Screenshots/x.png" therefore also matches.
        return lowerCasePath.contains("screenshot");
    }
    /**
     * 是否最新的
     *
     * @param dateTaken 时间戳
     * @return true false
     */
    private boolean isRecent(long dateTaken) {
        //代表 1.5 秒前
        return System.currentTimeMillis() - dateTaken * 1000 < 1500;
    }


    /**
     * Callback that receives the file path of an image that passed every screenshot check.
     */
    public interface ScreenshotListener {
        void doReport(String fileName);
    }
}
