// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), the timeline passed with onTimelineChanged; the duration comes from the player.
package com.google.android.exoplayer2;

/**
 * Empty here, unlike ExoPlayer's abstract Timeline, which describes windows and periods.
 */
public class Timeline {
}
