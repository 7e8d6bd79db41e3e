/*
 * Changes the status-bar appearance of a window. setStatusBarTransparent makes the bar
 * transparent, with content drawn under it, on API 21 and later, and leaves older windows
 * unchanged. applyStatusBarDarkMode asks for dark status-bar icons by trying setMiuiDarkIcon, then
 * setMeizuDarkIcon, then the API 23 light-status flag. The two vendor methods work only through
 * reflection and return false whenever a lookup or call throws.
 */
package com.melsanor.bit16.freecourse.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    public static void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        setStatusBarTransparent(window);
    }

    public static void setStatusBarTransparent(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flags are cleared because while they are set the window ignores
            // setStatusBarColor. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, added below, is also needed
            // for that color to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays content out from the top of the screen,
            // behind the now transparent bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
    }

    /**
     * Returns which path applied: 0 none, 1 setMiuiDarkIcon, 2 setMeizuDarkIcon, 3 the API 23+
     * light-status flag, 4 a black bar on API 21-22 when no reflective call succeeded. On API 23+
     * the result is 3 even when a reflective call succeeded.
     */
    public static int applyStatusBarDarkMode(Window window) {
        int result = 0;
        if (window != null) {
            // The vendor methods are tried in order, and the second runs only when the first
            // returns false.
            if (setMiuiDarkIcon(window, true)) {
                result = 1;
            } else if (setMeizuDarkIcon(window, true)) {
                result = 2;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setSystemUiVisibility replaces the whole flag set. Flags set earlier, such as
                // LAYOUT_STABLE from setStatusBarTransparent, are dropped, and only these two
                // remain.
                window.getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                result = 3;
            } else if (result == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Below API 23 there is no light-status-bar flag, so without dark vendor icons the
                // bar is painted black.
                window.setStatusBarColor(Color.BLACK);
                result = 4;
            }
        }
        return result;
    }

    /**
     * set status bar light mode
     *
     * @return if version is not meizu, return false
     */
    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag =
                        WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);

                // The bit comes from a static field, hence the null receiver, and the current
                // flags come from this window's own LayoutParams. With bit 4 and flags 1, dark
                // gives 5 and light gives 1.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);

                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changing lp alone does not update the window; setAttributes applies the new
                // flags.
                window.setAttributes(lp);
                // A missing field or a failed access jumps to the catch, leaving result false.
                result = true;
            } catch (Exception ignore) {
            }
        }
        return result;
    }

    public static boolean setMiuiDarkIcon(Window window, boolean isDarkIcon) {
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // For a static field the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Both calls pass the same flag as the second argument and differ only in the
                // first: the flag turns dark icons on, 0 turns them off.
                if (isDarkIcon) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);
                }
                // True means only that the reflective call went through without throwing.
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }
}
