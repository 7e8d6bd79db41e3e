/*
 * The colour setters only record values. notifyChanged turns them into a new round-ended
 * GradientDrawable background, and setEnabled, like each constructor, refreshes the alpha from the
 * enabled state.
 */
package com.melsanor.bit16.freecourse.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text button on a rounded background. Set its fill and stroke colours, then call notifyChanged
 * to draw them. While disabled it is drawn faded.
 */
public class SuTextView extends AppCompatTextView {

    private static final float DISABLED_ALPHA = 0.6f;

    /**
     * Boxed so that null means not set; once a colour is set it stays set, because nothing clears
     * it.
     */
    private Integer gradientDrawableColor;
    private Integer strokeColor;

    public SuTextView(Context context) {
        super(context);
        // The alpha is applied at construction, so a view inflated as disabled starts faded.
        applyEnabledLook();
    }

    public SuTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyEnabledLook();
    }

    public SuTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyEnabledLook();
    }

    public void setGradientDrawableColor(int color) {
        this.gradientDrawableColor = color;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    /**
     * Rebuilds the background from the colours set. Without any colour set the background is
     * left as it is.
     */
    public void notifyChanged() {
        if (gradientDrawableColor == null && strokeColor == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        // A radius larger than half the height gives round ends.
        drawable.setCornerRadius(getResources().getDisplayMetrics().density * 100);
        if (gradientDrawableColor != null) {
            drawable.setColor(gradientDrawableColor);
        }
        if (strokeColor != null) {
            // The stroke is 1dp rounded to whole pixels, so at density 2.75 it is 3 pixels wide.
            drawable.setStroke(Math.round(getResources().getDisplayMetrics().density), strokeColor);
        }
        // The new drawable replaces any background set earlier, including one from the layout.
        setBackground(drawable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyEnabledLook();
    }

    private void applyEnabledLook() {
        setAlpha(isEnabled() ? 1f : DISABLED_ALPHA);
    }
}
