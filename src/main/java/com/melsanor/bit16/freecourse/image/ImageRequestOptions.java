package com.melsanor.bit16.freecourse.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.a.a.c.d.a.l;
import com.a.a.c.m;
import com.a.a.i_2;

/**
 * Gives named, typed methods for the base class's single-letter methods. Each override forwards to
 * a named method, and each named method calls the super version and casts the result. The named
 * methods must call super, not this. Otherwise the override and the named method call each other
 * forever.
 */
public final class ImageRequestOptions extends com.a.a.g.d {

    /**
     * Routes the base no-argument a() through copy(), so callers of either one get an
     * ImageRequestOptions.
     */
    @Override
    public com.a.a.g.d a() {
        return copy();
    }

    @Override
    public com.a.a.g.d a(float val) {
        return sizeMultiplier(val);
    }

    @Override
    public com.a.a.g.d a(int resourceId) {
        return placeholder(resourceId);
    }

    @Override
    public com.a.a.g.d a(int width, int height) {
        return override(width, height);
    }

    @Override
    public com.a.a.g.d a(Drawable placeholderDrawable) {
        return placeholder(placeholderDrawable);
    }

    @Override
    public com.a.a.g.d a(l encodeFormat) {
        return encodeFormat(encodeFormat);
    }

    @Override
    public com.a.a.g.d a(com.a.a.c.i option, Object value) {
        return set(option, value);
    }

    @Override
    public com.a.a.g.d a(m transformation) {
        return transforms(transformation);
    }

    @Override
    public com.a.a.g.d a(com.a.a.g.d options) {
        return apply(options);
    }

    @Override
    public com.a.a.g.d a(i_2 priority) {
        return priority(priority);
    }

    @Override
    public com.a.a.g.d a(Class resourceClass, m transformation) {
        return transform(resourceClass, transformation);
    }

    @Override
    public com.a.a.g.d a(boolean useAnimationPool) {
        return useAnimationPool(useAnimationPool);
    }

    @Override
    public com.a.a.g.d b(int resourceId) {
        return error(resourceId);
    }

    @Override
    public com.a.a.g.d b(com.a.a.c.b.h diskCacheStrategy) {
        return diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public com.a.a.g.d b(com.a.a.c.h key) {
        return signature(key);
    }

    @Override
    public com.a.a.g.d b(m transformation) {
        return optionalTransform(transformation);
    }

    @Override
    public com.a.a.g.d b(Class resourceClass) {
        return decode(resourceClass);
    }

    /**
     * Returns copy() instead of Object.clone(), so no CloneNotSupportedException is actually
     * thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public com.a.a.g.d e() {
        return dontAnimate();
    }

    @Override
    public com.a.a.g.d f() {
        return dontTransform();
    }

    @Override
    public com.a.a.g.d g() {
        return centerCrop();
    }

    @Override
    public com.a.a.g.d h() {
        return autoClone();
    }

    @Override
    public com.a.a.g.d i() {
        return lock();
    }

    /**
     * All of these casts assume the base call returns an ImageRequestOptions. Any other type fails
     * here with ClassCastException.
     */
    public ImageRequestOptions sizeMultiplier(float val) {
        return (ImageRequestOptions) super.a(val);
    }

    public ImageRequestOptions diskCacheStrategy(com.a.a.c.b.h diskCacheStrategy) {
        return (ImageRequestOptions) super.b(diskCacheStrategy);
    }

    public ImageRequestOptions priority(i_2 priority) {
        return (ImageRequestOptions) super.a(priority);
    }

    public ImageRequestOptions placeholder(Drawable placeholderDrawable) {
        return (ImageRequestOptions) super.a(placeholderDrawable);
    }

    public ImageRequestOptions placeholder(int resourceId) {
        return (ImageRequestOptions) super.a(resourceId);
    }

    public ImageRequestOptions error(int resourceId) {
        return (ImageRequestOptions) super.b(resourceId);
    }

    public ImageRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestOptions) super.a(useAnimationPool);
    }

    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.a(width, height);
    }

    public ImageRequestOptions signature(com.a.a.c.h key) {
        return (ImageRequestOptions) super.b(key);
    }

    /**
     * The base a() must stay a super call. Calling this.a() would loop back into copy().
     */
    public ImageRequestOptions copy() {
        return (ImageRequestOptions) super.a();
    }

    public <T> ImageRequestOptions set(com.a.a.c.i<T> option, T value) {
        return (ImageRequestOptions) super.a(option, value);
    }

    public ImageRequestOptions decode(Class<?> resourceClass) {
        return (ImageRequestOptions) super.b(resourceClass);
    }

    public ImageRequestOptions encodeFormat(l encodeFormat) {
        return (ImageRequestOptions) super.a(encodeFormat);
    }

    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.e();
    }

    public ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.f();
    }

    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.g();
    }

    /**
     * Takes only Bitmap transforms, while the untyped override a(m) above forwards any transform
     * here.
     */
    public ImageRequestOptions transforms(m<Bitmap> transformation) {
        return (ImageRequestOptions) super.a(transformation);
    }

    public ImageRequestOptions optionalTransform(m<Bitmap> transformation) {
        return (ImageRequestOptions) super.b(transformation);
    }

    /**
     * Ties the transform's type to the resource class, so a mismatched pair does not compile
     * through this method.
     */
    public <T> ImageRequestOptions transform(Class<T> resourceClass, m<T> transformation) {
        return (ImageRequestOptions) super.a(resourceClass, transformation);
    }

    /**
     * Accepts any base options object, not only ImageRequestOptions, and returns this type.
     */
    public ImageRequestOptions apply(com.a.a.g.d options) {
        return (ImageRequestOptions) super.a(options);
    }

    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.h();
    }

    public ImageRequestOptions lock() {
        return (ImageRequestOptions) super.i();
    }
}
