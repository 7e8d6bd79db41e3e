/*
 * Writes log lines tagged with the caller's simple class name, method and line number. debug,
 * error and warn each check their level flag, then take a fixed frame of the current stack through
 * getCallerStackTrace and turn it into the tag with formatLocation. The message then goes to
 * printer when one is set, or to android.util.Log otherwise.
 */
package com.melsanor.bit16.freecourse.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class Logger {

    public static void setEnabled(boolean enabled) {
        // Switches all six flags together; debug, error and warn each read only their own flag.
        debugEnabled = enabled;
        errorEnabled = enabled;
        infoEnabled = enabled;
        verboseEnabled = enabled;
        warnEnabled = enabled;
        assertEnabled = enabled;
    }

    public interface LogPrinter {

        void debug(String tag, String message);

        void debug(String tag, String message, Throwable throwable);

        void error(String tag, String message, Throwable throwable);

        void warn(String tag, String message, Throwable throwable);

    }

    private static boolean debugEnabled = true;
    private static boolean errorEnabled = true;
    private static boolean infoEnabled = true;
    private static boolean verboseEnabled = true;
    private static boolean warnEnabled = true;
    private static boolean assertEnabled = true;

    private static LogPrinter printer;

    public static void debug(String message) {
        if (debugEnabled) {
            // The tag is built only when the level is enabled, since walking the stack has a cost.
            String tag = formatLocation(getCallerStackTrace());
            if (printer != null) {
                printer.debug(tag, message);
            } else {
                Log.d(tag, message);
            }
        }
    }

    public static void debug(String message, Throwable t) {
        if (debugEnabled) {
            String tag = formatLocation(getCallerStackTrace());
            if (printer != null) {
                printer.debug(tag, message, t);
            } else {
                Log.d(tag, message, t);
            }
        }
    }

    public static void error(String message, Throwable t) {
        if (errorEnabled) {
            String tag = formatLocation(getCallerStackTrace());
            if (printer != null) {
                printer.error(tag, message, t);
            } else {
                Log.e(tag, message, t);
            }
        }
    }

    public static void warn(String message, Throwable t) {
        if (warnEnabled) {
            String tag = formatLocation(getCallerStackTrace());
            if (printer != null) {
                printer.warn(tag, message, t);
            } else {
                Log.w(tag, message, t);
            }
        }
    }

    // index 4 is the code that called the public logging method
    public static StackTraceElement getCallerStackTrace() {
        // The depth is fixed. Calling this from anywhere other than directly inside debug, error
        // or warn, or adding a wrapper method in between, makes the tag name the wrong frame.
        return Thread.currentThread().getStackTrace()[4];
    }

    public static String formatLocation(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        // Keeps the simple name: "a.b.MainActivity" becomes "MainActivity". A name with no dot
        // gives lastIndexOf −1, so the whole name is kept.
        className = className.substring(className.lastIndexOf(".") + 1);

        String methodName = stackTraceElement.getMethodName();
        int lineNumber = stackTraceElement.getLineNumber();

        // Produces for example "MainActivity.onCreate(L:42)"; the number is negative when the
        // frame carries no line information.
        String location = String.format(Locale.getDefault(), "%s.%s(L:%d)", className, methodName, lineNumber);
        String customTag = "";
        if (!TextUtils.isEmpty(customTag)) {
            location = ":" + location;
        }
        return location;
    }
}
