/*
 * Builds one Glide load into an ImageView from either a URL or a drawable resource, choosing a
 * placeholder, a scale transform and an optional shape transform. Callers create it with fromUrl
 * or fromRes, chain setFallbackRes or circleCrop, then call into. into reads the fields in a fixed
 * order: it rewrites the URL, picks the model, applies fresh ImageRequestOptions, sets a
 * placeholder, attaches a listener that reports to callback, and adds transforms. The builder
 * comes from GlideHelper, so it is an ImageRequestBuilder whose setters keep the options typed.
 */
package com.melsanor.bit16.freecourse.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melsanor.bit16.freecourse.R;

public class ImageLoader {
    private static final int CIRCLE_CROP = 2;
    private static final int ROUND_CORNER = 1;
    private String url;
    private String word;
    private Drawable placeholder;
    @DrawableRes
    private int resId = -1;
    @DrawableRes
    private int fallbackRes = 0;
    /**
     * With the default -1 no size query is ever appended, since into requires size above 20.
     */
    private int size = -1;
    private boolean skipPlaceholder = false;
    /**
     * -1 matches neither switch case in into, so no shape transform is added; scaleType -1 falls
     * to CenterCrop.
     */
    private int transformType = -1;
    private int scaleType = -1;
    private int cornerRadius = -1;
    private LoadCallback callback;

    public interface LoadCallback {
        void onResult(boolean success);
    }

    private ImageLoader(String url) {
        this.url = url;
    }

    private ImageLoader(int resId) {
        this.resId = resId;
    }

    public static ImageLoader fromUrl(String url) {
        return new ImageLoader(url);
    }

    public static ImageLoader fromRes(@DrawableRes int resId) {
        return new ImageLoader(resId);
    }

    public ImageLoader setFallbackRes(@DrawableRes int resId) {
        fallbackRes = resId;
        return this;
    }

    public ImageLoader circleCrop() {
        this.transformType = CIRCLE_CROP;
        return this;
    }

    public void into(ImageView view) {
        // An empty string becomes null so a resource given through fromRes can win the model
        // choice below.
        if (TextUtils.isEmpty(url)) {
            url = null;
        } else {
            if (url.startsWith("http")) {
                // Only http URLs with no existing query and size above 20 get a width query; size
                // 100 appends "?imageView2/2/w/100".
                if (size > 20 && !url.contains("?")) {
                    url = url + String.format("?imageView2/2/w/%d", size);
                }
            }
        }
        ImageRequestBuilder<Drawable> builder;
        // fromUrl with an empty URL keeps resId at -1, so null is passed to load.
        if (resId != -1 && url == null) {
            builder = GlideHelper.with(view.getContext()).load(resId);
        } else {
            builder = GlideHelper.with(view.getContext()).load(url);
        }
        builder.apply(new ImageRequestOptions());
        // Placeholder order: explicit drawable, then a letter drawable from word, then
        // fallbackRes, then the default gray drawable.
        if (!skipPlaceholder) {
            if (placeholder != null) {
                builder.placeholder(placeholder);
            } else if (!TextUtils.isEmpty(word)) {
                // The color comes from the untrimmed word, so "Ann " and "Ann" can get different
                // colors.
                int color = ColorPalette.DEFAULT.pickColor(word);
                word = word.trim();
                // Text size scales with the layout width: a width of 140 gives 140 * 24 / 70 = 48.
                int textSize = (view.getLayoutParams().width * 24) / 70;
                if (word.length() > 1) {
                    // Keeps only the last character, so "Alice" draws "e".
                    word = word.substring(word.length() - 1, word.length());
                }
                Drawable textDrawable = TextDrawable.builder().beginConfig()
                        .fontSize(textSize)
                        .endConfig()
                        .build(word, color);
                builder.placeholder(textDrawable);
            } else if (fallbackRes != 0) {
                builder.placeholder(fallbackRes);
            } else {
                builder.placeholder(R.drawable.image_default_gray);
            }
        }
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Exceptions thrown by the callback are swallowed so they never reach Glide's
                // request handling.
                try {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                } catch (Exception ignored) {
                }

                // Returning false lets Glide go on with its own handling of the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                } catch (Exception ignored) {
                }
                return false;
            }
        });

        // scaleType 2 picks FitCenter. Any other value picks CenterCrop.
        switch (scaleType) {
            case 2:
                builder.bitmapTransform(new FitCenter());
                break;
            default:
                builder.bitmapTransform(new CenterCrop());
        }
        // With transformType -1 neither case matches and only the scale transform above is set.
        switch (transformType) {
            case ROUND_CORNER:
                builder.bitmapTransform(new RoundTransform(cornerRadius));
                break;
            case CIRCLE_CROP:
                builder.bitmapTransform(new CircleCrop());
                break;
        }
        builder.into(view);
    }
}
