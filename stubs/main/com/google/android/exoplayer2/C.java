// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), constants the app uses.
package com.google.android.exoplayer2;

import android.media.AudioManager;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class C {
    public static final int STREAM_TYPE_MUSIC = AudioManager.STREAM_MUSIC;

    /**
     * Lists only the music stream, unlike ExoPlayer's StreamType, which admits the other Android
     * stream types as well.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STREAM_TYPE_MUSIC})
    public @interface StreamType {
    }
}
