package com.melsanor.bit16.freecourse.image;

import android.content.Context;

import com.a.a.e_2;

public final class GlideHelper {
	
	/**
	 * The cast assumes e_2.b returns an ImageRequestManager. Any other type throws
	 * ClassCastException.
	 */
	public static ImageRequestManager with(Context context) {
		return (ImageRequestManager) e_2.b(context);
	}
}
