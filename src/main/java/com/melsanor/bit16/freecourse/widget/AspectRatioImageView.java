/*
 * onMeasure lets the normal measurement run first, then replaces the height with one derived from
 * the measured width and the drawable's intrinsic size.
 */
package com.melsanor.bit16.freecourse.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * An image view whose height follows its width by the image's aspect ratio, when the width is
 * fixed and the height is not.
 */
public class AspectRatioImageView extends AppCompatImageView {

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        // A missing drawable, or one with no intrinsic size such as a plain colour, keeps the
        // normal measurement.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
                || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int width = getMeasuredWidth();
        // Multiplying before dividing keeps integer precision: a width of 300 with a 400 by 200
        // image gives 300 * 200 / 400 = 150.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        // resolveSize keeps the result within an AT_MOST bound, so a derived 150 under an
        // at-most-100 spec becomes 100.
        setMeasuredDimension(width, View.resolveSize(height, heightMeasureSpec));
    }
}
