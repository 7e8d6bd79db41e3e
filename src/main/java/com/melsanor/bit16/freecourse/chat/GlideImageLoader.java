package com.melsanor.bit16.freecourse.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.a.a.c.b.o;
import com.a.a.e_2;
import com.a.a.g.a.f;
import com.a.a.g.a.h;
import com.a.a.g.d;
import com.meiqia.meiqiasdk.c.c;
import com.meiqia.meiqiasdk.f.q;

/**
 * Image loader given to the chat SDK in MeiqiaChat.initMeiqiaSdk. Both methods compute the URL
 * once with a(path) and report that string, not the raw path, to the callback.
 */
public class GlideImageLoader extends c {

    @Override
    public void a(Activity activity, ImageView imageView, String path, @DrawableRes int loadingResId,
                  @DrawableRes int failResId, int widthPx, int heightPx, a_2 callback) {
        final String fixUrl = a(path);
        e_2.a(activity).a(fixUrl).a(new d().a(loadingResId).b(failResId).a(widthPx, heightPx)).a(new com.a.a.g.c<Drawable>() {
            @Override
            public boolean a(@Nullable o e, Object model, h<Drawable> target, boolean isFirstResource) {
                // Returns false here and below. A failed load never reaches the callback.
                return false;
            }

            @Override
            public boolean a(Drawable resource, Object model, h<Drawable> target,
                             com.a.a.c.a_2 dataSource, boolean isFirstResource) {
                // The callback may be null and is skipped in every branch.
                if (callback != null) {
                    callback.a(imageView, fixUrl);
                }
                return false;
            }
        }).a(imageView);
    }

    @Override
    public void a(Context applicationContext, String path, final b callback) {
        final String fixUrl = a(path);
        // Always built from the application context, even when another context is passed.
        e_2.b(applicationContext.getApplicationContext()).a(fixUrl).a(new f<Drawable>() {
            @Override
            public void a(Drawable resource, com.a.a.g.b.b<? super Drawable> transition) {
                if (callback != null) {
                    callback.a(fixUrl, q.a(resource));
                }
            }

            @Override
            public void c(@Nullable Drawable placeholder) {
                // This branch reports only fixUrl, with no image.
                if (callback != null) {
                    callback.a(fixUrl);
                }
            }
        });
    }
}
