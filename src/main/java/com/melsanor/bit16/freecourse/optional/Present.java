/*
 * Non-empty Optional that holds one reference and bases equality, hashing and text on it.
 */
package com.melsanor.bit16.freecourse.optional;

import android.support.annotation.Nullable;

final class Present<T> extends Optional<T> {

    private static final long serialVersionUID = 0L;

    private final T reference;

    Present(T reference) {
        this.reference = reference;
    }

    @Override
    public T or(T defaultValue) {
        // A null default is refused here even though this method always returns the held
        // reference.
        Preconditions.checkNotNull(defaultValue, "use Optional.orNull() instead of Optional.or(null)");
        return reference;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (object instanceof Present) {
            Present<?> other = (Present<?>) object;
            // Two Present instances are equal when their references are equal; any other type is
            // never equal.
            return this.reference.equals(other.reference);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The nonzero offset keeps this hash from ever equalling the reference's own hash.
        return 0x598df91c + reference.hashCode();
    }

    @Override
    public String toString() {
        return "Optional.of(" + reference + ")";
    }

}
