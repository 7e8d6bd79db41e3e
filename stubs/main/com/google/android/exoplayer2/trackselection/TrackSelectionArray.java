// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), track selections (not reported here).
package com.google.android.exoplayer2.trackselection;

/**
 * Empty here, whereas ExoPlayer's holds track selections.
 */
public class TrackSelectionArray {
}
