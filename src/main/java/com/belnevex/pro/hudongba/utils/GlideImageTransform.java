/*
 * A Glide BitmapTransformation that centre-crops the source to the target size and redraws it with
 * rounded corners into a new ARGB_8888 bitmap. The corner radius is fixed once in the constructor
 * from the display density.
 */
package com.belnevex.pro.hudongba.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 列表海报：居中裁剪后切 4dp 圆角
 */
public class GlideImageTransform extends BitmapTransformation {

    private final float radius;

    public GlideImageTransform(Context context) {
        super(context);
        // 4dp in pixels: at density 3.0 the corners get a 12px radius.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
        Bitmap result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The cropped bitmap is painted through a clamped shader, so drawRoundRect fills the
        // rounded shape with the image and leaves the cut corners transparent.
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id to tell transformations apart when caching, so every instance counts
        // as the same transformation.
        return "GlideImageTransform";
    }
}
