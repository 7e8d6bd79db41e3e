package com.melsanor.bit16.freecourse.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Builder whose option setters keep working with GlideOptions. The named methods call super
 * and cast back to this builder type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Delegates to copy(), so a clone is a GlideRequest.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return copy();
    }

    /**
     * Package-private. Instances come from GlideRequests.as.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    /**
     * If getMutableOptions() is already GlideOptions, the typed call is chained on it.
     * Otherwise requestOptions is first wrapped in a fresh GlideOptions, so earlier settings
     * carry over before the placeholder is added.
     */
    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).placeholder(drawable);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).placeholder(drawable);
        }
        return this;
    }

    public GlideRequest<TranscodeType> placeholder(int id) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).placeholder(id);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).placeholder(id);
        }
        return this;
    }

    /**
     * Uses the same wrap-or-chain rule as placeholder. Each call goes through transform() on the
     * current options.
     */
    public GlideRequest<TranscodeType> bitmapTransform(Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).transform(transformation);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).transform(transformation);
        }
        return this;
    }

    /**
     * These casts require the base call to return this same builder type. Anything else throws
     * ClassCastException.
     */
    public GlideRequest<TranscodeType> apply(RequestOptions requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> targetListener) {
        return (GlideRequest<TranscodeType>) super.listener(targetListener);
    }

    public GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    public GlideRequest<TranscodeType> copy() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
