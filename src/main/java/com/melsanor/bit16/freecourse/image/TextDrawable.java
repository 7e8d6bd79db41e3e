/*
 * The Builder only carries an optional font size into the private constructor. build then fixes
 * the text and the oval's fill colour, and draw paints the oval and lays the text over its centre
 * at whatever bounds the drawable has been given.
 */
package com.melsanor.bit16.freecourse.image;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A letter drawn in white, centred on a round shape of the given colour. Used as the placeholder
 * of an image that has a word but no picture yet.
 */
public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    /**
     * A value of zero or less means the size is worked out again from the bounds on every draw.
     */
    private final int fontSize;

    private TextDrawable(Builder builder, String text, int color) {
        super(new OvalShape());
        this.text = text;
        this.fontSize = builder.fontSize;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Centre alignment makes the x passed to drawText the text's midpoint.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        // The oval is drawn first so the text lands on top of it.
        super.draw(canvas);
        Rect bounds = getBounds();
        // Without a set size the text takes half the shape's shorter side.
        int size = fontSize > 0 ? fontSize : Math.min(bounds.width(), bounds.height()) / 2;
        textPaint.setTextSize(size);
        // The baseline is shifted so the glyphs' vertical middle sits on the centre: with ascent
        // -30 and descent 8 the baseline ends up 11 below centerY.
        float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.centerX(), y, textPaint);
    }

    /**
     * builder().beginConfig().fontSize(n).endConfig().build(text, color).
     */
    public static class Builder {
        private int fontSize = -1;

        public Builder beginConfig() {
            return this;
        }

        public Builder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable build(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
