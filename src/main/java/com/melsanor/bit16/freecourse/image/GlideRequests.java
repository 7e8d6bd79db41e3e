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
 * Request manager whose builders are GlideRequest instances.
 */
public class GlideRequests extends RequestManager {

    /**
     * Takes the same three arguments as the base constructor and passes them through unchanged.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        super(glide, lifecycle, treeNode);
    }

    /**
     * Builds the GlideRequest directly instead of calling the base method, so the result
     * type is guaranteed.
     */
    public <ResourceType> GlideRequest<ResourceType>
    as(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(this.glide, this, resourceClass);
    }

    /**
     * Relies on the base asBitmap() and asDrawable() returning a GlideRequest. Otherwise
     * these casts throw ClassCastException.
     */
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    public GlideRequest<Drawable> load(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Options that are already GlideOptions are passed through as the same object, not
        // copied.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            // Wrap other options so the applied options are always GlideOptions.
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }
}
