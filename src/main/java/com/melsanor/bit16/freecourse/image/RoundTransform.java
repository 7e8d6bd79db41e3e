/*
 * Glide bitmap transform that center-crops to the requested size and then redraws the result with
 * rounded corners of a fixed radius onto a pooled ARGB_8888 bitmap. The ID and radius feed the
 * disk cache key, so outputs with different radii are cached apart.
 */
package com.melsanor.bit16.freecourse.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundTransform extends BitmapTransformation {
	private static final String ID = "com.ichiyun.college.utils.image.GlideRoundTransform";
	private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
	
	private final int radius;
	
	public RoundTransform() {
		// The default radius is 4 pixels.
		this(4);
	}
	
	public RoundTransform(int radius) {
		this.radius = radius;
	}
	
	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// The result of TransformationUtils.centerCrop may be null, and roundBitmap then returns null.
		return roundBitmap(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
	}
	
	private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		
		// The output has the cropped bitmap's size; pixels outside the rounded rectangle are not
		// drawn.
		Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		// The rectangle equals the bitmap bounds, so the shader paints each source pixel at its
		// own position.
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		
		canvas.drawRoundRect(
				new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
				radius,
				radius,
				paint
		);
		
		return result;
	}
	
	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(ID_BYTES);
		// The radius is written as four big-endian bytes; radius 4 adds 00 00 00 04.
		messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
	}
}
