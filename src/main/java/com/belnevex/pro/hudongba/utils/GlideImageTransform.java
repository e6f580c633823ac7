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

/**
 * Glide 图片变换：居中裁成正方形并圆角
 */
public class GlideImageTransform extends BitmapTransformation {

	public GlideImageTransform(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
				(source.getHeight() - size) / 2, size, size), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(result).drawRoundRect(new RectF(0, 0, size, size), size / 10f, size / 10f, paint);
		return result;
	}

	@Override
	public String getId() {
		return "GlideImageTransform";
	}
}
