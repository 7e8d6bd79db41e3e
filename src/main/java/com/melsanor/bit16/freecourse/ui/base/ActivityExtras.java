/*
 * Wraps the extras bundle of an Intent and reads single values from it with an unchecked cast to
 * the caller's type. A failed lookup is logged and yields null or the given default instead of
 * throwing.
 */
package com.melsanor.bit16.freecourse.ui.base;

import android.content.Intent;
import android.os.Bundle;

import com.melsanor.bit16.freecourse.util.Logger;

public class ActivityExtras {
    private Bundle bundle;

    public ActivityExtras(Intent intent) {
        this.bundle = intent.getExtras();
    }

    public <T> T getValue(String key) {
        T value = null;
        if (bundle != null) {
            try {
                value = (T) bundle.get(key);
            } catch (ClassCastException ex) {
                Logger.error(ex.getMessage(), ex);
            }
        }
        return value;
    }

    /**
     * If the key is present but mapped to null, this returns null, not defVal, because containsKey
     * decides the branch.
     */
    public <T> T getValue(String key, T defVal) {
        if (bundle != null) {
            try {
                if (bundle.containsKey(key)) {
                    defVal = (T) bundle.get(key);
                }
            } catch (Exception ex) {
                Logger.error(ex.getMessage(), ex);
            }
        }
        return defVal;
    }
}
