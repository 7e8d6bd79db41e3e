// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), a holder (MediaPlayer measures nothing for the app).
package com.google.android.exoplayer2.upstream;

/**
 * No getBitrateEstimate here, unlike ExoPlayer's meter.
 */
public class DefaultBandwidthMeter {
}
