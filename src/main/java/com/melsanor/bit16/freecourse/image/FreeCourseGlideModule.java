/*
 * Extends Glide's AppGlideModule without overriding any of its configuration.
 */
package com.melsanor.bit16.freecourse.image;

public final class FreeCourseGlideModule extends com.bumptech.glide.module.AppGlideModule {}
