package com.melsanor.bit16.freecourse.image;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideHelper {
	
	/**
	 * The cast assumes Glide.with returns an ImageRequestManager. Any other type throws
	 * ClassCastException.
	 */
	public static ImageRequestManager with(Context context) {
		return (ImageRequestManager) Glide.with(context);
	}
}
