// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), the helpers the app uses.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;

public final class Util {

    public static String getUserAgent(Context context, String applicationName) {
        // ExoPlayer's user agent also carries the app version and an ExoPlayerLib part; this one
        // omits both.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    public static int getAudioUsageForStreamType(int streamType) {
        return streamType == AudioManager.STREAM_MUSIC ? AudioAttributes.USAGE_MEDIA : AudioAttributes.USAGE_UNKNOWN;
    }

    public static int getAudioContentTypeForStreamType(int streamType) {
        return streamType == AudioManager.STREAM_MUSIC ? AudioAttributes.CONTENT_TYPE_MUSIC : AudioAttributes.CONTENT_TYPE_UNKNOWN;
    }
}
