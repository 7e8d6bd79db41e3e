/*
 * Sends analytics events to the server's blink/log/add endpoint as GET query parameters. Callers
 * get a single shared instance through getInstance and call one of the log overloads. The shorter
 * overloads fill in null target and value and take the operator id from UserSession. The
 * five-argument overload encodes the fields, adds a cached device description, and hands the HTTP
 * call to a Flowable. Inside that Flowable, send builds the URL and headers and runs the request
 * synchronously, so which thread does the network work depends on the schedulers
 * SchedulerTransformers applies.
 */
package com.melsanor.bit16.freecourse.analytics;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.melsanor.bit16.freecourse.App;
import com.melsanor.bit16.freecourse.bean.User;
import com.melsanor.bit16.freecourse.config.ApiConfig;
import com.melsanor.bit16.freecourse.config.UserSession;
import com.melsanor.bit16.freecourse.api2.NetworkModule;
import com.melsanor.bit16.freecourse.util.DeviceUtils;
import com.melsanor.bit16.freecourse.util.HashUtils;
import com.melsanor.bit16.freecourse.util.Logger;
import com.melsanor.bit16.freecourse.util.StringUtils;
import com.melsanor.bit16.freecourse.rx.RxFlowables;
import com.melsanor.bit16.freecourse.rx.SchedulerTransformers;

import io.reactivex.FlowableEmitter;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 事件日志
 */
public class EventLogger {

    private static EventLogger instance;

    private EventLogger() {
    }

    public static EventLogger getInstance() {
        // The outer check skips locking once the instance exists; the inner check, made under the
        // class lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (EventLogger.class) {
                if (instance == null) {
                    instance = new EventLogger();
                }
            }
        }
        return instance;
    }

    /**
     * Built on first use and reused afterwards, so later calls ignore their Context argument.
     */
    private String deviceInfo;

    private String buildDeviceInfo(Context context) {
        if (StringUtils.isEmpty(deviceInfo)) {
            // The device id is hashed before it is sent; the result has the shape
            // uuid:<hash>,system:<product>_<sdk>_<release>,model:<model>,platform:Android,app_version:<version>.
            deviceInfo = "uuid:" + HashUtils.hash(DeviceUtils.getDeviceId(context)) + "," +
                    "system:" + Build.PRODUCT + "_" + Build.VERSION.SDK_INT + "_" + Build.VERSION.RELEASE + "," +
                    "model:" + Build.MODEL + "," +
                    "platform:Android" + "," +
                    "app_version:" + DeviceUtils.getAppVersion(context);
        }
        return deviceInfo;
    }

    public void log(@NonNull LogFunction function, @NonNull LogAction action) {
        log(function, action, null);
    }

    public void log(@NonNull LogFunction function, @NonNull LogAction action, @Nullable String target) {
        log(function, action, target, null);
    }

    public void log(@NonNull LogFunction function, @NonNull LogAction action, @Nullable String target, @Nullable String value) {
        User user = UserSession.getInstance().getUser();
        // Sessions that are not logged in, or that have no user object, log as "-", the same
        // marker encode uses for missing fields.
        final String opt = UserSession.getInstance().isLoggedIn() && user != null ? String.valueOf(user.getId()) : "-";
        log(opt, function, action, target, value);
    }

    /**
     * All six fields are encoded before sending. The caller never learns whether the send
     * succeeded; a failure is only logged.
     */
    public void log(@NonNull String opt, @NonNull LogFunction function, @NonNull LogAction action, @Nullable String target, @Nullable String value) {

        Map<String, String> params = new HashMap<>();
        params.put("opt", encode(opt));
        params.put("function", encode(function.name()));
        params.put("action", encode(action.name()));
        // The device info and all parameters are built on the caller's thread, before the Flowable
        // is created; the lambda only reads the finished map.
        params.put("context", encode(buildDeviceInfo(App.getContext())));
        params.put("target", encode(target));
        params.put("value", encode(value));

        // The stream never emits a value; it either completes after send returns or, if send
        // throws, errors into the logging consumer below.
        RxFlowables.create((FlowableEmitter<Boolean> emitter) -> {
            send(ApiConfig.serverBaseUrl + "blink/log/add", params);
            emitter.onComplete();
        }).compose(new SchedulerTransformers<>())
                .subscribe(done -> {
                }, cause -> Logger.error(cause.getMessage(), cause));
    }

    private String encode(String text) {
        // Null and empty both become "-", so every parameter has a value and send's null check
        // drops none of them; for example "a b\tc" becomes "a_b_c".
        if (TextUtils.isEmpty(text)) {
            return "-";
        }

        text = text.replaceAll(" ", "_");
        text = text.replaceAll("\n", "_");
        text = text.replaceAll("\t", "_");
        return text;
    }

    private void send(String url, Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // HashMap iteration decides the parameter order, so that order is not fixed; each
                // value is URL-encoded as UTF-8 after encode's replacements.
                if (entry.getValue() != null) {
                    sb.append("&").append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        }
        // A length of at least 2 means one or more pairs exist; the leading & is dropped when a
        // new query starts, so ".../add" becomes ".../add?opt=-&...", and it is kept when
        // appending to an existing query.
        if (sb.length() > 1) {
            if (!url.contains("?")) {
                url += "?" + sb.substring(1);
            } else {
                url += sb.toString();
            }
        }
        Headers header = buildHeaders();
        Request request = new Request.Builder().url(url).headers(header)
                .addHeader("Content-Type", "application/x-www-form-urlencoded").get().build();
        //同步请求
        OkHttpClient client = NetworkModule.getOkHttpClient();
        // execute blocks until the response arrives; the response is closed without reading, and
        // its status is not checked, so only an IOException counts as a failure.
        client.newCall(request).execute().close();
    }

    private Headers buildHeaders() {
        // A new header set is built for each send, and all of its values are fixed.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "*/*");
        headers.put("Accept-Language", "zh-CN,zh");
        headers.put("source", "app");
        headers.put("channel", "free_course");
        return Headers.of(headers);
    }
}
