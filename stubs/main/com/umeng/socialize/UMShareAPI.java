// Stand-in for the Umeng social SDK's UMShareAPI (not served by any registry): WeChat sign-in.
// It contacts no one: getPlatformInfo answers with the WeChat profile read from a properties file
// (keys openid, unionid, name, gender, profile_image_url), by default stubs/wechat-profile.properties;
// setProfileFile or the system property "wechat.profile" points it at another file.
// No file or no openid in it: the sign-in is cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UMShareAPI {

    public static final String PROFILE_PROPERTY = "wechat.profile";
    private static final String DEFAULT_PROFILE = "stubs/wechat-profile.properties";
    private static final int ACTION_GET_INFO = 2;

    private static volatile String profileFile;
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** Points sign-in at another profile file; null returns to the property or the default. */
    public static void setProfileFile(String path) {
        profileFile = path;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String path = profileFile != null ? profileFile : System.getProperty(PROFILE_PROPERTY, DEFAULT_PROFILE);
        Map<String, String> profile = null;
        IOException failure = null;
        File file = new File(path);
        if (file.isFile()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                Properties properties = new Properties();
                properties.load(reader);
                profile = new HashMap<>();
                for (String key : properties.stringPropertyNames()) {
                    profile.put(key, properties.getProperty(key));
                }
            } catch (IOException e) {
                failure = e;
            }
        }
        final Map<String, String> data = profile;
        final IOException error = failure;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (error != null) {
                listener.onError(platform, ACTION_GET_INFO, error);
            } else if (data == null || data.get("openid") == null) {
                listener.onCancel(platform, ACTION_GET_INFO);
            } else {
                listener.onComplete(platform, ACTION_GET_INFO, data);
            }
        });
    }

    public void release() {
    }
}
