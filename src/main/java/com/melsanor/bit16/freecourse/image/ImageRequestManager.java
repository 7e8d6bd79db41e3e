/*
 * Makes Glide's request manager hand out ImageRequestBuilder instances and hold
 * ImageRequestOptions, so the typed chain used by ImageLoader keeps its types from load through
 * into.
 */
package com.melsanor.bit16.freecourse.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager whose builders are ImageRequestBuilder instances.
 */
public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        super(glide, lifecycle, treeNode);
    }

    /**
     * Each builder made here shares this manager and its Glide instance; the casts in asBitmap,
     * asDrawable and load rely on the base methods building through this override.
     */
    public <ResourceType> ImageRequestBuilder<ResourceType>
    as(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(this.glide, this, resourceClass);
    }

    /**
     * Relies on the base asBitmap() and asDrawable() returning an ImageRequestBuilder. Otherwise
     * these casts throw ClassCastException.
     */
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * ImageLoader uses this single overload for both URL strings and drawable resource ids.
     */
    public ImageRequestBuilder<Drawable> load(Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Options already of this type are stored as given, with no copy.
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Wrap other options so the applied options are always ImageRequestOptions.
            super.setRequestOptions(new ImageRequestOptions().apply(options));
        }
    }
}
