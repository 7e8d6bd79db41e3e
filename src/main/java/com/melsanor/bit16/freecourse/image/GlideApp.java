package com.melsanor.bit16.freecourse.image;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideApp {
	
	/**
	 * The cast assumes Glide.with returns a GlideRequests. Any other type throws
	 * ClassCastException.
	 */
	public static GlideRequests with(Context context) {
		return (GlideRequests) Glide.with(context);
	}
}
