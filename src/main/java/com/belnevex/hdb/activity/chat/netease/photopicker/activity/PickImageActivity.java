/*
 * Lets the user take a photo (from 2) or pick images from the gallery (from 1), and returns the
 * image file paths. Camera output is written straight to outputPath. Gallery picks are copied from
 * their content URIs, and later picks get numbered names. When crop is set, every result is then
 * center-cropped in place to the requested size. Any IOException discards all paths, so the caller
 * sees RESULT_CANCELED; otherwise RESULT_OK carries "file_paths".
 */
package com.belnevex.hdb.activity.chat.netease.photopicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.belnevex.hdb.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 拍照（from 2，照片写入 outputPath）或从相册选图（from 1，选中的图片复制到 outputPath，多选时其后的
 * 加序号，最多 maxCount 张）；crop 时把图片居中裁成 outputX × outputY。选好后以 RESULT_OK 返回，
 * "file_paths" 为图片文件路径，取消时 RESULT_CANCELED
 */
public class PickImageActivity extends Activity {

    /**
     * All settings travel as Intent extras, which onCreate and onActivityResult read back from
     * getIntent().
     */
    public static void start(Activity activity, int requestCode, int from, String outputPath, boolean multiSelect,
                             int maxCount, boolean supportOriginal, boolean crop, int outputX, int outputY) {
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("outputPath", outputPath);
        intent.putExtra("multiSelect", multiSelect);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra("crop", crop);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        activity.startActivityForResult(intent, requestCode);
    }

    private String outputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputPath = getIntent().getStringExtra("outputPath");
        // After recreation the camera or gallery was already launched, so it is not launched a
        // second time; only outputPath needs restoring.
        if (savedInstanceState != null) {
            return;
        }
        // A missing "from" extra defaults to 1, the gallery.
        if (getIntent().getIntExtra("from", 1) == 2) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the photo through a content URI for outputPath; the write grant
            // lets the camera app use that URI.
            camera.putExtra(MediaStore.EXTRA_OUTPUT, CommonUtils.getUriForFile(this, new File(outputPath)));
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(camera, 2);
        } else {
            Intent album = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // Multiple selection is only requested when multiSelect was set; the gallery may still
            // return one item.
            album.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra("multiSelect", false));
            startActivityForResult(album, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        try {
            // For the camera the photo is already in outputPath, so only the path is recorded.
            if (resultCode == RESULT_OK && requestCode == 2) {
                paths.add(outputPath);
            } else if (resultCode == RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                // A single pick comes back in getData with no ClipData, so the count is 1 and
                // data.getData() is copied.
                int count = clip != null ? clip.getItemCount() : 1;
                // maxCount caps the number of copies and defaults to 1. For example, five picks
                // with maxCount 3 yield three files.
                for (int i = 0; i < count && i < getIntent().getIntExtra("maxCount", 1); i++) {
                    // The first pick keeps outputPath; later ones replace each ".jpg" with
                    // "_i.jpg", so "/x/a.jpg" becomes "/x/a_1.jpg", "/x/a_2.jpg".
                    String path = i == 0 ? outputPath : outputPath.replace(".jpg", "_" + i + ".jpg");
                    copy(clip != null ? clip.getItemAt(i).getUri() : data.getData(), path);
                    paths.add(path);
                }
            }
            // Cropping runs after all copies and overwrites each file in place.
            if (getIntent().getBooleanExtra("crop", false)) {
                for (String path : paths) {
                    crop(path);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // One failure drops every path, which turns the result into RESULT_CANCELED below.
            paths.clear();
        }
        // A cancelled camera or gallery leaves paths empty, which also gives RESULT_CANCELED.
        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putStringArrayListExtra("file_paths", paths));
        finish();
    }

    private void copy(Uri uri, String path) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; both streams are
            // closed by try-with-resources.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void crop(String path) throws IOException {
        Bitmap image = BitmapFactory.decodeFile(path);
        // A file that cannot be decoded becomes an IOException, which cancels the whole result.
        if (image == null) {
            throw new IOException("not an image: " + path);
        }
        // extractThumbnail scales and center-crops to exactly outputX × outputY, both 720 by
        // default.
        Bitmap cropped = ThumbnailUtils.extractThumbnail(image, getIntent().getIntExtra("outputX", 720),
                getIntent().getIntExtra("outputY", 720));
        try (OutputStream out = new FileOutputStream(path)) {
            // The cropped bitmap is written back as JPEG at quality 90, replacing the original
            // file.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
