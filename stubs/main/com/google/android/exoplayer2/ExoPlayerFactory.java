// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), creates the player.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    /**
     * Ignores both arguments and returns a bare player, unlike ExoPlayer's factory, which builds
     * it with default renderers and load control around the given track selector.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
