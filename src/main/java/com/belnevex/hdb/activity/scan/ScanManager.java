/*
 * Opens the first back-facing camera when the preview surface appears and asks for one preview
 * frame at a time; each frame is decoded as a QR code, a hit goes to ScanActivity.onScanResult and
 * a miss requests the next frame. After a hit no frame is requested until reset is called again.
 * decode is shared with album image decoding.
 */
package com.belnevex.hdb.activity.scan;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 摄像头扫码：预览显示在 SurfaceView 上，每次取一帧解码，解出的内容交给 ScanActivity。
 * 没有摄像头时不扫，可输入票号或从相册选二维码
 */
class ScanManager implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final ScanActivity activity;
    private Camera camera;

    ScanManager(ScanActivity activity, SurfaceView preview) {
        this.activity = activity;
        preview.getHolder().addCallback(this);
    }

    /**
     * 取下一帧解码
     */
    void reset() {
        if (camera != null) {
            // A one-shot callback delivers a single frame and then clears itself.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // With no camera the surface stays blank and camera stays null, so reset does nothing.
        if (Camera.getNumberOfCameras() == 0) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            reset();
        } catch (Exception e) {
            e.printStackTrace();
            // Releases a camera that opened but failed to start its preview.
            surfaceDestroyed(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop covers the full preview size, with no horizontal flip.
        String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
        if (text != null) {
            activity.onScanResult(text);
        } else {
            reset();
        }
    }

    /**
     * 解一幅图中的二维码，没有时为 null
     */
    static String decode(LuminanceSource source) {
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
