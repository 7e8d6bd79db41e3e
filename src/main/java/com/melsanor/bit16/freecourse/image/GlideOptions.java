package com.melsanor.bit16.freecourse.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Gives named methods typed to this class. Each named method calls the super version and casts the
 * result. The named methods must call super, not this. Otherwise they call themselves forever.
 */
public final class GlideOptions extends RequestOptions {

    /**
     * Returns copy(), so a clone is a GlideOptions.
     */
    @Override
    public GlideOptions clone() {
        return copy();
    }

    /**
     * All of these casts assume the base call returns a GlideOptions. Any other type fails
     * here with ClassCastException.
     */
    public GlideOptions sizeMultiplier(float val) {
        return (GlideOptions) super.sizeMultiplier(val);
    }

    public GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    public GlideOptions placeholder(Drawable placeholderDrawable) {
        return (GlideOptions) super.placeholder(placeholderDrawable);
    }

    public GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    public GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    public GlideOptions signature(Key key) {
        return (GlideOptions) super.signature(key);
    }

    /**
     * The base clone() must stay a super call. Calling this.clone() would loop back into copy().
     */
    public GlideOptions copy() {
        return (GlideOptions) super.clone();
    }

    public <T> GlideOptions set(Option<T> option, T value) {
        return (GlideOptions) super.set(option, value);
    }

    public GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    /**
     * Takes only Bitmap transforms.
     */
    public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    public GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    /**
     * Ties the transform's type to the resource class, so a mismatched pair does not compile
     * through this method.
     */
    public <T> GlideOptions transform(Class<T> resourceClass, Transformation<T> transformation) {
        return (GlideOptions) super.transform(resourceClass, transformation);
    }

    /**
     * Accepts any base options object, not only GlideOptions, and returns this type.
     */
    public GlideOptions apply(RequestOptions options) {
        return (GlideOptions) super.apply(options);
    }

    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }
}
