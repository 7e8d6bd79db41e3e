package com.melsanor.bit16.freecourse.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.a.a.e_2;
import com.a.a.k;
import com.a.a.l;
import com.a.a.m;

/**
 * Builder whose option setters keep working with ImageRequestOptions. The untyped overrides
 * forward to the named methods, which call super and cast back to this builder type.
 */
public class ImageRequestBuilder<TranscodeType> extends k<TranscodeType> {
    @Override
    public k a(com.a.a.g.c targetListener) {
        return listener(targetListener);
    }

    @Override
    public k a(com.a.a.g.d requestOptions) {
        return apply(requestOptions);
    }

    @Override
    public k a(m transitionOptions) {
        return transition(transitionOptions);
    }

    @Override
    public k a(Object model) {
        return load(model);
    }

    @Override
    public k b() {
        return copy();
    }

    /**
     * Delegates to copy(), so a clone is an ImageRequestBuilder and the declared exception is
     * never thrown.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Package-private. Instances come from ImageRequestManager.as.
     */
    ImageRequestBuilder(e_2 Glide, l requestManager, Class<TranscodeType> transcodeClass) {
        super(Glide, requestManager, transcodeClass);
    }

    /**
     * If a() is already ImageRequestOptions, the typed call is chained on it. Otherwise b is first
     * wrapped in a fresh ImageRequestOptions, so earlier settings carry over before the
     * placeholder is added.
     */
    public ImageRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).placeholder(drawable);
        } else {
            b = new ImageRequestOptions().apply(b).placeholder(drawable);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> placeholder(int id) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).placeholder(id);
        } else {
            b = new ImageRequestOptions().apply(b).placeholder(id);
        }
        return this;
    }

    /**
     * Uses the same wrap-or-chain rule as placeholder. Each call goes through transforms() on the
     * current options.
     */
    public ImageRequestBuilder<TranscodeType> bitmapTransform(com.a.a.c.m<Bitmap> transformation) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).transforms(transformation);
        } else {
            b = new ImageRequestOptions().apply(b).transforms(transformation);
        }
        return this;
    }

    /**
     * These casts require the base call to return this same builder type. Anything else throws
     * ClassCastException.
     */
    public ImageRequestBuilder<TranscodeType> apply(com.a.a.g.d requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    public ImageRequestBuilder<TranscodeType> transition(m<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.a(transitionOptions);
    }

    public ImageRequestBuilder<TranscodeType> listener(com.a.a.g.c<TranscodeType> targetListener) {
        return (ImageRequestBuilder<TranscodeType>) super.a(targetListener);
    }

    public ImageRequestBuilder<TranscodeType> load(Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.a(model);
    }

    public ImageRequestBuilder<TranscodeType> copy() {
        return (ImageRequestBuilder<TranscodeType>) super.b();
    }
}
