// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), a holder (MediaPlayer loads the data itself).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    /**
     * All arguments are ignored, unlike ExoPlayer.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
    }
}
