// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), a holder (MediaPlayer selects tracks itself).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {
    public static class Factory {
        /**
         * The meter is ignored here, unlike ExoPlayer.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
