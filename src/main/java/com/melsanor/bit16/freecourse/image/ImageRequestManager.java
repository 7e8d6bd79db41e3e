package com.melsanor.bit16.freecourse.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.a.a.d.m;
import com.a.a.e_2;
import com.a.a.k;
import com.a.a.l;

/**
 * Request manager whose builders are ImageRequestBuilder instances. The untyped overrides forward
 * to the typed methods.
 */
public class ImageRequestManager extends l {

    @Override
    public k a(Class resourceClass) {
        return as(resourceClass);
    }

    @Override
    public k a(Object model) {
        return load(model);
    }

    @Override
    public k g() {
        return asBitmap();
    }

    @Override
    public k h() {
        return asDrawable();
    }

    /**
     * Takes the same three arguments as the base constructor and passes them through unchanged.
     */
    public ImageRequestManager(e_2 glide, com.a.a.d.h lifecycle, m treeNode) {
        super(glide, lifecycle, treeNode);
    }

    /**
     * Builds the ImageRequestBuilder directly instead of calling the base method, so the result
     * type is guaranteed.
     */
    public <ResourceType> ImageRequestBuilder<ResourceType>
    as(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(this.a, this, resourceClass);
    }

    /**
     * Relies on the base g() and h() returning an ImageRequestBuilder. Otherwise these casts throw
     * ClassCastException.
     */
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.g();
    }

    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.h();
    }

    public ImageRequestBuilder<Drawable> load(Object model) {
        return (ImageRequestBuilder<Drawable>) super.a(model);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void a(@NonNull com.a.a.g.d options) {
        // Options that are already ImageRequestOptions are passed through as the same object, not
        // copied.
        if (options instanceof ImageRequestOptions) {
            super.a(options);
        } else {
            // Wrap other options so the applied options are always ImageRequestOptions.
            super.a(new ImageRequestOptions().apply(options));
        }
    }
}
