/*
 * Subclass of Glide's RequestOptions that re-declares option setters to return
 * ImageRequestOptions, so chains started from ImageRequestBuilder and ImageRequestManager keep
 * this type without a cast at each step. Every method hands the work to RequestOptions and only
 * narrows the result. The casts hold because the base setters return this object or a clone of it,
 * and clone here yields this subclass through copy. ImageLoader creates one per load and the
 * builder then extends it with placeholder and transform calls.
 */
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
public final class ImageRequestOptions extends RequestOptions {

    /**
     * Returns copy(), so a clone is an ImageRequestOptions.
     */
    @Override
    public ImageRequestOptions clone() {
        return copy();
    }

    public ImageRequestOptions sizeMultiplier(float val) {
        return (ImageRequestOptions) super.sizeMultiplier(val);
    }

    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    public ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    public ImageRequestOptions placeholder(Drawable placeholderDrawable) {
        return (ImageRequestOptions) super.placeholder(placeholderDrawable);
    }

    /**
     * ImageLoader reaches this overload for fallbackRes and the default gray drawable.
     */
    public ImageRequestOptions placeholder(int resourceId) {
        return (ImageRequestOptions) super.placeholder(resourceId);
    }

    /**
     * Sets the resource Glide shows when the load fails.
     */
    public ImageRequestOptions error(int resourceId) {
        return (ImageRequestOptions) super.error(resourceId);
    }

    public ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * Fixes the decoded size in pixels instead of taking the target view's size.
     */
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    /**
     * The key joins the cache key, so a new key makes Glide load again instead of using cached
     * data.
     */
    public ImageRequestOptions signature(Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    /**
     * The base clone() must stay a super call. Calling this.clone() would loop back into copy().
     */
    public ImageRequestOptions copy() {
        return (ImageRequestOptions) super.clone();
    }

    public <T> ImageRequestOptions set(Option<T> option, T value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    public ImageRequestOptions decode(Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    /**
     * Chooses how the source is scaled down while decoding.
     */
    public ImageRequestOptions downsample(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    /**
     * Drops transforms set earlier on these options.
     */
    public ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    /**
     * Takes only Bitmap transforms.
     */
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    /**
     * Applied only where the resource type supports it, instead of failing on other types.
     */
    public ImageRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * Binds the transform to one resource class instead of only to Bitmap.
     */
    public <T> ImageRequestOptions transform(Class<T> resourceClass, Transformation<T> transformation) {
        return (ImageRequestOptions) super.transform(resourceClass, transformation);
    }

    /**
     * Merges the given options onto this one; the builder and manager use it to wrap plain
     * RequestOptions.
     */
    public ImageRequestOptions apply(RequestOptions options) {
        return (ImageRequestOptions) super.apply(options);
    }

    /**
     * Later setter calls then work on a clone, whose type still passes the casts above.
     */
    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    /**
     * Freezes these options so later setter calls on them are refused unless auto-clone is on.
     */
    public ImageRequestOptions lock() {
        return (ImageRequestOptions) super.lock();
    }
}
