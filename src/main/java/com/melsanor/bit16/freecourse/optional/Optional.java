/*
 * Holds either a value or nothing; fromNullable wraps a non-null reference in Present and maps
 * null to absent(). The package-private constructor keeps subclasses inside this package.
 */
package com.melsanor.bit16.freecourse.optional;

import android.support.annotation.Nullable;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {

    public abstract T or(T defaultValue);

    Optional() {
    }

    public static <T> Optional<T> absent() {
        return Absent.instance();
    }

    public static <T> Optional<T> fromNullable(@Nullable T nullableReference) {
        return nullableReference == null
                ? Optional.<T>absent()
                : new Present<T>(nullableReference);
    }

}
