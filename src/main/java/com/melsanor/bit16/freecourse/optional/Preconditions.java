/*
 * Throws NullPointerException carrying String.valueOf of the message when the reference is null,
 * else returns it; a null message gives "null".
 */
package com.melsanor.bit16.freecourse.optional;

import android.support.annotation.Nullable;

public final class Preconditions {

    public static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
        if (reference == null)
            throw new NullPointerException(String.valueOf(errorMessage));
        else
            return reference;
    }

}
