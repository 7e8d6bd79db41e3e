/*
 * Maps any object to one color from a fixed list by its hash code, so objects with equal hash
 * codes get the same color. DEFAULT holds ten opaque ARGB colors.
 */
package com.melsanor.bit16.freecourse.image;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ColorPalette {
    public static final ColorPalette DEFAULT = ColorPalette.create(Arrays.asList(
            0xFFFF7182, 0xFFFFC561, 0xFFFF9F7C, 0xFF92CF72, 0xFF6E90F2, 0xFF7DC9F7,
            0xFF8F84DF, 0xFFBA9388, 0xFFAB7CC7, 0xFFBFB876
    ));

    private final List<Integer> colors;
    private final Random random;

    public static ColorPalette create(List<Integer> colors) {
        return new ColorPalette(colors);
    }

    private ColorPalette(List<Integer> colors) {
        this.colors = colors;
        this.random = new Random(System.currentTimeMillis());
    }

    public int pickColor(Object source) {
        // An empty list returns a fixed color instead of reaching the modulo by zero below.
        if (colors.size() < 1) {
            return 0xFFFF7182;
        }
        int hashCode = source.hashCode();
        int index;
        // Math.abs(Integer.MIN_VALUE) stays negative, so that hash goes to index 0; otherwise a
        // hash of -7 with ten colors gives index 7.
        index = hashCode == Integer.MIN_VALUE
                ? 0
                : Math.abs(hashCode) % colors.size();
        return colors.get(index);
    }
}
