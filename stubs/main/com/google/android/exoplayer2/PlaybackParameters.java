// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), playback parameters (never changed here).
package com.google.android.exoplayer2;

/**
 * Empty here; ExoPlayer's holds playback speed and pitch.
 */
public class PlaybackParameters {
}
