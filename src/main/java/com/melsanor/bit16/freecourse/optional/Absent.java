/*
 * A single shared instance serves every type parameter, since it stores no value whose type could
 * conflict; or returns the default only after a non-null check.
 */
package com.melsanor.bit16.freecourse.optional;

/**
 * The one Optional that holds no reference.
 */
final class Absent<T> extends Optional<T> {

    private static final long serialVersionUID = 0L;

    private static final Absent<Object> INSTANCE = new Absent<>();

    @SuppressWarnings("unchecked")
    static <T> Optional<T> instance() {
        return (Optional<T>) INSTANCE;
    }

    @Override
    public T or(T defaultValue) {
        return Preconditions.checkNotNull(defaultValue, "use Optional.orNull() instead of Optional.or(null)");
    }
}
