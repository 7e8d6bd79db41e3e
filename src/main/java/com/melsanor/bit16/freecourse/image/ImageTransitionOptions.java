package com.melsanor.bit16.freecourse.image;

/**
 * Adds no members. It only provides a named type in this package.
 */
public final class ImageTransitionOptions extends com.bumptech.glide.module.AppGlideModule {}
