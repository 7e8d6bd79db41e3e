/*
 * Collects the server address, the URLs built on it, the push and chat keys, and the map from
 * screen class to logged page name. Everything is static and fixed when the class loads. The
 * static block fills the route map once, which also loads every listed activity class.
 */
package com.melsanor.bit16.freecourse.config;

import android.app.Activity;

import com.melsanor.bit16.freecourse.ui.WebViewActivity;
import com.melsanor.bit16.freecourse.ui.course.list.CourseListActivity;
import com.melsanor.bit16.freecourse.ui.inclass.InClassActivity;
import com.melsanor.bit16.freecourse.ui.intro.SeriesCourseIntroActivity;
import com.melsanor.bit16.freecourse.ui.launch.LaunchActivity;
import com.melsanor.bit16.freecourse.ui.main.MainActivity;
import com.melsanor.bit16.freecourse.ui.select.SeriesCourseSelectActivity;
import com.melsanor.bit16.freecourse.ui.share.ShareActivity;
import com.melsanor.bit16.freecourse.ui.videoplayer.VideoPlayerActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Server addresses, service keys and the page names of the screens.
 * <p>
 * The server address is read once, when this class loads, from the system property
 * "freecourse.server" (default "http://127.0.0.1:8080/"), so it must be set before the app starts.
 */
public class ApiConfig {

    /**
     * Must stay the first field: API_BASE_URL, serverBaseUrl and vodPlayerUrl read it in their
     * initializers, and Java rejects reading a static field by simple name before its declaration.
     * withSlash makes a property such as "...:9000" end in "/", so the paths below join with
     * exactly one slash.
     */
    private static final String SERVER = withSlash(System.getProperty("freecourse.server", "http://127.0.0.1:8080/"));

    /**
     * Base URL of the REST calls.
     */
    public static final String API_BASE_URL = SERVER;

    /**
     * Base URL of the event log.
     */
    public static final String serverBaseUrl = SERVER;

    /**
     * Page that plays a pseudo-live course; it takes the "uk" and "start" query parameters.
     */
    public static final String vodPlayerUrl = SERVER + "vod/player";

    // Placeholder keys of the push and chat services.
    public static final String pushAppId = "PUSH_APP_ID";
    public static final String pushAppKey = "PUSH_APP_KEY";
    public static final String pushAppSecret = "PUSH_APP_SECRET";
    public static final String messageSecret = "MESSAGE_SECRET";

    /**
     * Page name logged when a screen is entered and left. Screens not listed are not logged
     * here; the phone binding screens log their own pages.
     */
    public static final Map<Class<? extends Activity>, String> activityRouteMap = new HashMap<>();

    static {
        activityRouteMap.put(LaunchActivity.class, "launch");
        activityRouteMap.put(MainActivity.class, "main");
        activityRouteMap.put(SeriesCourseSelectActivity.class, "seriesCourseSelect");
        activityRouteMap.put(SeriesCourseIntroActivity.class, "seriesCourseIntro");
        activityRouteMap.put(CourseListActivity.class, "courseList");
        activityRouteMap.put(InClassActivity.class, "inClass");
        activityRouteMap.put(VideoPlayerActivity.class, "videoPlayer");
        activityRouteMap.put(ShareActivity.class, "share");
        activityRouteMap.put(WebViewActivity.class, "webview");
    }

    private static String withSlash(String url) {
        // Adds a slash only when one is missing, so a value already ending in "/" is kept as is
        // and never gets two. getProperty with a default never returns null, so url is never null
        // here.
        return url.endsWith("/") ? url : url + "/";
    }
}
