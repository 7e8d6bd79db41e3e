/*
 * Sets up process-wide state when the process starts and keeps a static stack of activities that
 * screens push and pop themselves. onCreate stores the application context first, so the logging
 * switch, chat, push and analytics calls after it find it set, as does any later App.getContext
 * caller.
 */
package com.melsanor.bit16.freecourse;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.melsanor.bit16.freecourse.chat.MeiqiaChat;
import com.melsanor.bit16.freecourse.push.PushManager;
import com.melsanor.bit16.freecourse.util.DeviceUtils;
import com.melsanor.bit16.freecourse.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The application: holds the app context and the stack of live activities, and starts the chat,
 * push and analytics services.
 */
public class App extends Application {

    /**
     * Placeholder key for the analytics service.
     */
    private static final String UMENG_APP_KEY = "UMENG_APP_KEY";

    /**
     * Prefix of the push alias; the user id is appended to it.
     */
    private static final String PUSH_ACCOUNT = "free_";

    /**
     * Null until onCreate runs; getContext returns it as is.
     */
    private static Context context;

    /**
     * Activities in the order they were created; the last one is the top.
     */
    private static final LinkedList<Activity> activities = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Logger.setEnabled(AppConfig.logEnabled);

        MeiqiaChat.init(this);

        PushManager.getInstance().init(this, PUSH_ACCOUNT);
        PushManager.getInstance().register();

        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, UMENG_APP_KEY,
                DeviceUtils.getChannel(this, "default")));
    }

    public static Context getContext() {
        return context;
    }

    public static void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public static void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes the top n activities, e.g. 2 closes the current screen and the one below it.
     */
    public static void popActivity(int n) {
        // Stops early on an empty stack: with [A, B, C] and n = 5, C, B and A are finished and the
        // loop ends. An n of 0 or less finishes nothing.
        for (int i = 0; i < n && !activities.isEmpty(); i++) {
            activities.removeLast().finish();
        }
    }

    public static void clearAllActivity() {
        // Copied and cleared before finishing, so the loop never iterates the shared list while
        // finish runs, and a removal from it meanwhile cannot break the loop.
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }
}
