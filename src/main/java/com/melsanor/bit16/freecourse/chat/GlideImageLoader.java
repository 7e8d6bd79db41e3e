/*
 * Implements two a(...) overrides of c that load images with Glide. The first loads into a given
 * ImageView with a placeholder, an error drawable and a target size, and tells the optional
 * callback once the image is ready. The second loads without a view and reports either the image
 * or a failure through its callback. Both first run path through a(path) and use that one string
 * as the Glide model and as the value given to the callback.
 */
package com.melsanor.bit16.freecourse.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.meiqia.meiqiasdk.c.c;
import com.meiqia.meiqiasdk.f.q;

public class GlideImageLoader extends c {

    @Override
    public void a(Activity activity, ImageView imageView, String path, @DrawableRes int loadingResId,
                  @DrawableRes int failResId, int widthPx, int heightPx, a_2 callback) {
        final String fixUrl = a(path);
        // Glide.with(activity) ties the request to that activity's lifecycle. loadingResId shows
        // while loading and failResId on failure, and override asks Glide to decode at widthPx by
        // heightPx.
        Glide.with(activity).load(fixUrl).apply(new RequestOptions().placeholder(loadingResId).error(failResId).override(widthPx, heightPx)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on and put the error drawable into imageView.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                             DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.a(imageView, fixUrl);
                }
                // Returning false lets Glide still set the drawable into imageView after the
                // callback has run.
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void a(Context applicationContext, String path, final b callback) {
        final String fixUrl = a(path);
        // The application context keeps this request independent of any activity's lifecycle, and
        // SimpleTarget receives the drawable instead of a view.
        Glide.with(applicationContext.getApplicationContext()).load(fixUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (callback != null) {
                    callback.a(fixUrl, q.a(resource));
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
                if (callback != null) {
                    // On failure only fixUrl is passed, with no drawable.
                    callback.a(fixUrl);
                }
            }
        });
    }
}
