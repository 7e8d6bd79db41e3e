package com.melsanor.bit16.freecourse.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast = null;
    // Bound to the main looper, so the cancel runs whichever thread first loads the class.
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable r = new Runnable() {
        public void run() {
            toast.cancel();
        }
    };

    private static void showToast(Context context, CharSequence content, int duration) {
        if (context != null) {
            handler.removeCallbacks(r);
            // 0 (LENGTH_SHORT) becomes 1000 ms and 1 (LENGTH_LONG) becomes 3000 ms. Any other
            // value is used as milliseconds.
            switch (duration) {
                case Toast.LENGTH_SHORT:
                    duration = 1000;
                    break;
                case Toast.LENGTH_LONG:
                    duration = 3000;
                    break;
            }
            // The toast is reused, so only the first application context is kept and later calls
            // just change the text.
            if (toast != null) {
                toast.setText(content);
            } else {
                toast = Toast.makeText(context.getApplicationContext(), content, duration);
            }
            handler.postDelayed(r, duration);
            toast.show();
        }
    }

    public static void showToast(Context context, CharSequence content) {
        showToast(context, content, Toast.LENGTH_SHORT);
    }
}
